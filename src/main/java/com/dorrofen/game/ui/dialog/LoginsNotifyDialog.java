/*
 * Builds the dialog text from HTML and rewires every link, so a tap calls an OnUrlClick method
 * instead of opening the address. The link's visible text picks the method: text containing 服务协议
 * goes to the service agreement, and any other link goes to the privacy policy. The URL listener
 * is read at tap time, so setting it after construction still works. Cancel and agree share one
 * handler that closes the dialog first.
 */
package com.dorrofen.game.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrofen.game.R;

import idioms.ui.dialog.BaseDialog;

/**
 * 用户协议和隐私政策对话框：链接交给 OnUrlClick，取消和同意先关闭对话框再交给 clickListener
 */
public class LoginsNotifyDialog extends BaseDialog implements View.OnClickListener {

    private OnUrlClick urlClickListener;

    public LoginsNotifyDialog(Context context, String html) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.logins_notify_dialog, null);
        // Copied into a builder because the spans are swapped below, and a Spanned can't be
        // edited.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        // Each link opens its page through the listener instead of the address in the text.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Decided once per link from its shown text; for example, a link reading 《服务协议》 sets
            // this to true.
            boolean manuals = text.subSequence(start, end).toString().contains("服务协议");
            // The URLSpan is removed so only the ClickableSpan below reacts to a tap.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlClickListener == null) {
                        return;
                    }
                    if (manuals) {
                        urlClickListener.onServiceAgreementClick();
                    } else {
                        urlClickListener.onPrivacyPolicyClick();
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView content = view.findViewById(R.id.tv_notify_content);
        content.setText(text);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.ln_cancle).setOnClickListener(this);
        view.findViewById(R.id.ln_agree).setOnClickListener(this);
        // Type 1 gives the content a width of 280 dp and a wrapped height, as BaseDialogTest
        // checks.
        showContentView(view, 1);
    }

    public void setUrlClickListener(OnUrlClick listener) {
        this.urlClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses before forwarding; the listener tells cancel from agree by the view's id.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public interface OnUrlClick {

        /** 《服务协议》 */
        void onServiceAgreementClick();

        /** 《隐私政策》 */
        void onPrivacyPolicyClick();
    }
}
