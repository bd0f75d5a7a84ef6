/*
 * Shows a list of text cells and keeps one selected position, letting an optional listener accept
 * or refuse each tap before the selection moves. Each cell's background depends on its item's type
 * and on the selection. An accepted tap rebinds the whole list so that both the old and the new
 * selected cell redraw.
 */
package idioms.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter.OnItemClickListener;
import com.dorrofen.game.R;

import com.dorrofen.game.app.AppAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdiomsPlayAdapter extends AppAdapter<IdiomsPlayAdapter.IdiomsInfo> implements OnItemClickListener {

    private OnIdiomsListener listener;
    /**
     * Starts at 0 by Java default, so the first cell is drawn as selected until a tap or
     * setSelectedPosition changes it.
     */
    private int selectedPosition;

    public IdiomsPlayAdapter(Context context) {
        super(context);
        // The adapter handles its own item taps, so onItemClick is the only path by which the UI
        // changes the selection.
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // A tap on the already selected cell does nothing and causes no rebind.
        if (selectedPosition == position){
            return;
        }
        if (listener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }
        // A false result leaves the selection and the backgrounds as they are. True moves the
        // selection, say from 0 to 3, and rebinds every row so that cell 0 loses and cell 3 gains
        // the chosen background.
        if (listener.onIdiomsItemSelected(position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * This only stores the index, and the list is not redrawn until the caller notifies the
     * adapter.
     */
    public final void setSelectedPosition(int index) {
        this.selectedPosition = index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final void setOnIdiomsListener(OnIdiomsListener listener) {
        this.listener = listener;
    }


    public interface OnIdiomsListener {

        boolean onIdiomsItemSelected(int wordIndex);
    }


    public static final class IdiomsInfo {

        private final String text;

        /**
         * Unlike text, this is mutable, and a new type shows only after that row is rebound.
         */
        private Integer type;

        public IdiomsInfo(String text, Integer type) {
            this.text = text;
            this.type = type;
        }

        public final String getText() {
            return this.text;
        }

        public final Integer getType() {
            return this.type;
        }

        public final void setType(Integer type) {
            this.type = type;
        }
    }


    public final class ViewHolder extends AppAdapter<IdiomsPlayAdapter.IdiomsInfo>.AppViewHolder {
        /**
         * Looked up by id on first use, then reused on later binds of this holder.
         */
        private final Lazy<TextView> textView = LazyKt.lazy(new TextViewInitializer());

        public ViewHolder() {
            super(R.layout.play_idioms_item);
        }

        private final TextView getTextView() {
            return this.textView.getValue();
        }

        @Override
        public void onBindView(int position) {
            TextView labelView = this.getTextView();
            if (labelView != null) {
                IdiomsInfo info = IdiomsPlayAdapter.this.getItem(position);
                labelView.setText(info == null ? null : info.getText());
            }
            // The item and type are checked for null before the comparison because unboxing a null
            // Integer throws. A null item or a null type gets the fixed background.
            IdiomsInfo item = IdiomsPlayAdapter.this.getItem(position);
            // Type 0 items show the selection state, all others the fixed background
            if (item != null && item.getType() != null && item.getType() == 0) {
                // With selectedPosition 2, a type 0 item at 2 gets play_bg_choose, and a type 0
                // item at 3 gets play_bg_normal.
                if (selectedPosition == position) {
                    TextView chosenView = this.getTextView();
                    if (chosenView != null) {
                        chosenView.setBackground(IdiomsPlayAdapter.this.getResources().getDrawable(R.mipmap.play_bg_choose));
                        return;
                    }
                } else {
                    TextView normalView = this.getTextView();
                    if (normalView != null) {
                        normalView.setBackground(IdiomsPlayAdapter.this.getResources().getDrawable(R.mipmap.play_bg_normal));
                        return;
                    }
                }
            } else {
                TextView rightView = this.getTextView();
                if (rightView != null) {
                    rightView.setBackground(IdiomsPlayAdapter.this.getResources().getDrawable(R.mipmap.play_bg_right));
                }
            }
        }

        final class TextViewInitializer extends Lambda<TextView> implements Function0<TextView> {

            TextViewInitializer() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return ViewHolder.this.findViewById(R.id.atv_idioms_item);
            }
        }
    }



}
