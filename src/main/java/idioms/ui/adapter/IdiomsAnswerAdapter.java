/*
 * Grid adapter for the option strings: each holder uses the play_idioms_item layout, and binding
 * sets the cell's text to the string at that position.
 */
package idioms.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrofen.game.R;
import com.dorrofen.game.app.AppAdapter;

/**
 * The options of a level, one per cell.
 */
public final class IdiomsAnswerAdapter extends AppAdapter<String> {

    public IdiomsAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * An inner class, so each holder reaches the adapter's getItem and its current list.
     */
    public final class ViewHolder extends AppViewHolder {

        public ViewHolder() {
            super(R.layout.play_idioms_item);
        }

        @Override
        public void onBindView(int position) {
            // Looked up again on every bind rather than kept in the holder.
            TextView textView = findViewById(R.id.atv_idioms_item);
            textView.setText(getItem(position));
        }
    }
}
