package idioms.ui.adapter

import com.dorrofen.game.R

/**
 * get the text size with [R.dimen.sp_15] shape
 * core function is [TextSize15Getter.invoke]
 */
internal class TextSize15Getter(private val host: SlidingTabHost) : () -> Int {

    override fun invoke(): Int {
        // Pixel value, truncated: 15sp at scale 1.75 gives 26.25, so 26.
        return host.resources.getDimension(R.dimen.sp_15).toInt()
    }

}
