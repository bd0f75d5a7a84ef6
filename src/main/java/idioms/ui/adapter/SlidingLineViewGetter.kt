package idioms.ui.adapter

import android.view.View
import com.dorrofen.game.R

/**
 * get the sliding line view in the tab view
 * core function is [SlidingLineViewGetter.invoke]
 */
internal class SlidingLineViewGetter(private val tabViews: TabViews) : () -> View? {

    override fun invoke(): View? {
        // Looks up again on every call; callers must handle a null result.
        return tabViews.findViewById(R.id.v_tab_sliding_line)
    }

}
