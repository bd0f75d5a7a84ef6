/*
 * Adapter for the tab row that keeps one selected position and redraws every tab when it changes.
 * A tap goes through onItemClick to setSelected, which stores the position, rebinds all rows and
 * then calls onTabSelected, so the host's content follows. Each bind compares its own position
 * with the selection to pick the title size and whether the line shows.
 */
package idioms.ui.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrofen.game.R
import com.dorrofen.game.app.AppAdapter
import com.hjq.base.BaseAdapter

/**
 * Tab titles: the selected tab's title is larger and shows its sliding line. Selecting a tab
 * hands its position to [onTabSelected].
 */
class TabAdapter(context: Context, private val onTabSelected: (Int) -> Unit) : AppAdapter<String>(context),
    SlidingTabHost, BaseAdapter.OnItemClickListener {

    /**
     * Starts at 0 and isn't range-checked; a position past the data leaves no tab highlighted.
     */
    private var selectedPosition = 0

    init {
        setOnItemClickListener(this)
    }

    fun setSelected(position: Int) {
        selectedPosition = position
        // Rebinds every row, since both the old and the new tab change how they look.
        notifyDataSetChanged()
        onTabSelected(position)
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) = setSelected(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = ViewHolder()

    inner class ViewHolder : AppViewHolder(R.layout.home_tab_item), TabViews {

        override fun onBindView(position: Int) {
            val selected = position == selectedPosition
            TabTitleViewGetter(this)()?.let {
                it.text = getItem(position)
                // Set in pixels; HomeActivityTest checks the result against getDimension of sp_15
                // or sp_14.
                val size = if (selected) TextSize15Getter(this@TabAdapter)() else TextSize14Getter(this@TabAdapter)()
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            }
            // INVISIBLE rather than GONE keeps the line's space, so the tabs don't shift when the
            // selection moves.
            SlidingLineViewGetter(this)()?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }
}
