package idioms.ui.adapter

import android.widget.TextView
import com.dorrofen.game.R

/**
 * get the tab title view in the tab view
 * core function is [TabTitleViewGetter.invoke]
 */
internal class TabTitleViewGetter(private val tabViews: TabViews) : () -> TextView? {

    override fun invoke(): TextView? {
        // Looks up again on every call; callers must handle a null result.
        return tabViews.findViewById(R.id.tv_tab_sliding_title)
    }

}
