/*
 * Wraps a Dialog built with a fixed style. showContentView sizes and attaches a content view, and
 * show and dismiss then control whether it appears. The type code picks the content size as
 * fractions of the screen, and the dialog is made non-cancelable, with back, menu and home key
 * events consumed. showContentView must be called before show, because that is where the content
 * is added.
 */
package idioms.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorrofen.game.R;

public class BaseDialog {
    public Context context;
    public Dialog dialog;
    public View.OnClickListener clickListener;

    public BaseDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog_style);
    }

    public void showContentView(View view, int type) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The screen size in pixels, used below to scale the content view.
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 600;
        lp.height = 800;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Type 1 gives 70% width with wrapped height, and type 6 gives 90% width by 70% height.
        // Type 91 gives 80% width with wrapped height, type 92 gives 80% by 60%, and any other
        // type gives 90% width with wrapped height. On a 1080 by 1920 screen, type 92 gives 864 by
        // 1152.
        LinearLayout.LayoutParams layoutParams = type == 1 ? new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.7F), ViewGroup.LayoutParams.WRAP_CONTENT) :
                type == 6 ? new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.9F), (int) (dm.heightPixels * 0.7F)) :
                        type == 91 ? new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.8F), ViewGroup.LayoutParams.WRAP_CONTENT) :
                            type == 92 ? new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.8F), (int) (dm.heightPixels * 0.6F)) :
                        new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.9F), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.addContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(type != 6);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes these keys, so pressing back does not close the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME;
            }
        });
        dialog.setCancelable(false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void show() {
        if (dialog != null) {
            // A dialog cannot be shown for an activity that is finishing, so show returns without
            // doing anything in that case.
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            dialog.show();
        }
    }
}
