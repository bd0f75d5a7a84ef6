package idioms.ui.adapter

import com.dorrofen.game.R

/**
 * get the text size with [R.dimen.sp_14] shape
 * core function is [TextSize14Getter.invoke]
 */
internal class TextSize14Getter(private val host: SlidingTabHost) : () -> Int {

    override fun invoke(): Int {
        // Pixel value, truncated: 14sp at scale 1.5 gives 21.
        return host.resources.getDimension(R.dimen.sp_14).toInt()
    }

}
