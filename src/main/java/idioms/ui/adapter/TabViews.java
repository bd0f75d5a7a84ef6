package idioms.ui.adapter;

import android.view.View;

/**
 * The views of one tab, looked up by id.
 */
public interface TabViews {

    <V extends View> V findViewById(int id);
}
