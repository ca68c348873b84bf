/*
 * Supplies one HGifImageView page per list item, each as wide as the pager and as tall as its
 * content, and hands every new view with its item and position to the listener to fill. Pages are
 * removed from the container when the pager discards them.
 */
package com.prirevo.app.view.mhviewpager

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.prirevo.app.view.HGifImageView

class MHGifPagerAdapter<T>(val backgroundResource: Int, val datas: MutableList<T>,  val listener: MHViewPageListener<T> ) :
    PagerAdapter() {

    override fun getCount(): Int {
        return  datas.size
    }

    /**
     * instantiateItem returns the view itself as the page key, so comparing identity is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * The background resource is a placeholder shown until content arrives. The view is added to
     * the container before onSetData runs, so the listener can already read and change its layout
     * params.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
       val imageview =  HGifImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundResource(backgroundResource)
        }
       container.addView(imageview, LayoutParams(MATCH_PARENT,WRAP_CONTENT));
        listener.onSetData(imageview, datas[position],position)
        return imageview
    }

    /**
     * Removes the same view that instantiateItem returned as the page key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }


}
