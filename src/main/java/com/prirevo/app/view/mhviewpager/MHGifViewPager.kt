/*
 * Shows an image pager whose height follows its pages. setData installs a MHGifPagerAdapter and an
 * empty height slot for each item. bindSource scales each loaded image to the screen width, sizes
 * its view and records its height. While the user scrolls, the page-change listener blends the
 * pager height between neighbouring pages, falling back to page 0's height for pages not yet
 * bound. A scroller swapped in by reflection sets the paging duration, and heights are stored only
 * after setData has created the array.
 */
package com.prirevo.app.view.mhviewpager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.calrolix.lib.base.util.DisplayUtil
import kotlin.math.ceil

class MHGifViewPager<T> : ViewPager {
    /**
     * Each assignment installs a new scroller with this duration; the initial 1000 is applied in
     * both constructors.
     */
    var mFixedDuration = 1000
        set(value) {
            field = value
            setScrollerSpeed(value)
        }
    private var mAdapter: MHGifPagerAdapter<T>? = null
    private var mListener: MHViewPageListener<T>? = null
    /**
     * One height per page, 0 until that page is bound; null until setData accepts a non-empty
     * list.
     */
    private var heightArray: IntArray? = null

    /**
     * Height of page 0 once it is bound; while it is 0 the scroll listener leaves the pager height
     * alone.
     */
    private var defHeight = 0


    constructor(context: Context) : super(context) {
        if (mFixedDuration > 0) {
            setScrollerSpeed(mFixedDuration)
        }
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                val heightArray = heightArray
                // The last page has no next page, so i + 1 would be out of range; the height then
                // stays at its last blended value.
                if (heightArray != null && i != heightArray.size - 1) {
                    if (defHeight != 0) {
                        // blend the pager height between the current and the next page
                        val currentHeight =
                            if (heightArray[i] == 0) defHeight else heightArray[i]
                        val nextHeight =
                            if (heightArray[i + 1] == 0) defHeight else heightArray[i + 1]
                        // Linear blend by the scroll offset v: for a current height of 600, a next
                        // height of 800 and v = 0.25, this gives 600*0.75 + 800*0.25 = 650.
                        val newHeight = currentHeight * (1 - v) + nextHeight * v
                        layoutParams.height = newHeight.toInt()
                        // Reassigning the same params goes through setLayoutParams, which requests
                        // a new layout so the new height is applied.
                        layoutParams = layoutParams
                    }
                }
            }

            override fun onPageSelected(i: Int) {
                // Only selection is forwarded; mListener stays null until setData succeeds.
                mListener?.onPageSelected(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (mFixedDuration > 0) {
            setScrollerSpeed(mFixedDuration)
        }
        // Same height-blending listener as in the one-argument constructor.
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                val heightArray: IntArray? = heightArray
                if (heightArray != null && i != heightArray.size - 1) {
                    if (defHeight != 0) {
                        // blend the pager height between the current and the next page
                        val currentHeight =
                            if (heightArray[i] == 0) defHeight else heightArray[i]
                        val nextHeight =
                            if (heightArray[i + 1] == 0) defHeight else heightArray[i + 1]
                        val newHeight = currentHeight * (1 - v) + nextHeight * v
                        layoutParams.height = newHeight.toInt()
                        layoutParams = layoutParams
                    }
                }
            }

            override fun onPageSelected(i: Int) {
                mListener?.onPageSelected(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * Adds rather than replaces, so a listener passed here runs alongside the internal height
     * listener.
     */
    override fun setOnPageChangeListener(listener: OnPageChangeListener) {
        addOnPageChangeListener(listener)
    }

    fun setData(backgroundResource: Int, data: MutableList<T>, listener: MHViewPageListener<T>) {
        // An empty list is ignored, leaving any previous adapter, heights and listener in place.
        if (data.isNotEmpty()) {
            mAdapter  =  MHGifPagerAdapter(backgroundResource, data, listener)
            adapter = mAdapter
            // A fresh array of zeros, so heights from an earlier list are dropped.
            heightArray = IntArray(data.size)
            mListener = listener
        }
    }

    fun bindSource(position: Int, image: ImageView, drawable: Drawable) {
        var width = drawable.intrinsicWidth
        var height = drawable.intrinsicHeight
        // A zero dimension skips scaling, and setSourceHeights then ignores a zero height.
        if (width != 0 && height != 0) {
            // For a positive height the second term is negative, so scale is width over screen
            // width: a 540x300 image on a 1080 px screen gives scale 0.5 and becomes 1080x600,
            // with ceil rounding any fraction up.
            val scale = Math.max(width.toFloat() / DisplayUtil.getScreenWidth().toFloat(), height / (-2).toFloat())
            width = ceil((width / scale).toDouble()).toInt()
            height = ceil((height / scale).toDouble()).toInt()
        }
        setSourceHeights(width, height, position)
        val layoutParams = image.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        image.setImageDrawable(drawable)
        // Clears the adapter's placeholder background once the image is set.
        image.setBackgroundResource(0)
    }

    fun bindSource(position: Int, image: ImageView, drawable: Bitmap) {
        Log.i("setScrollerSpeed", "position $position")
        // Same scaling as the Drawable overload, but based on the bitmap's pixel size.
        var width = drawable.width
        var height = drawable.height
        if (width != 0 && height != 0) {
            val scale = Math.max(width.toFloat() / DisplayUtil.getScreenWidth().toFloat(), height / (-2).toFloat())
            width = ceil((width / scale).toDouble()).toInt()
            height = ceil((height / scale).toDouble()).toInt()
        }
        setSourceHeights(width, height, position)
        val layoutParams = image.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        image.setImageBitmap(drawable)
        image.setBackgroundResource(0)
    }

    private fun setSourceHeights(width: Int, height: Int, position: Int) {
        Log.d("setScrollerSpeed", "setSourceHeights position $position")
        // Stores only positive heights at positions inside the array; before setData the size
        // reads as 0 and nothing is stored.
        if (height > 0 && heightArray?.size?:0 > 0 && heightArray?.size?:0 > position) {
            heightArray!![position] = height
            // Only the first positive bind of page 0 sets defHeight and resizes the pager itself;
            // later binds of page 0 update only the array.
            if (position == 0 && defHeight == 0) {
                defHeight = height
                val layoutParams = layoutParams
                layoutParams.width = width
                layoutParams.height = height
                setLayoutParams(layoutParams)
            }
        }
    }

    // swaps ViewPager's private scroller for one with a fixed paging duration
    private fun setScrollerSpeed(fixedDuration: Int) {
        try {
            // Reaches ViewPager's private scroller field; any failure, such as the field not being
            // found, is printed and the current scroller stays.
            var field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field[this] = FixedSpeedScroller(context, fixedDuration)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
