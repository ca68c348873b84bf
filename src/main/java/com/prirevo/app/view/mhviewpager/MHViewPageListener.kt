/*
 * Callbacks a pager uses to report page selection and to fill each page's view.
 */
package com.prirevo.app.view.mhviewpager

import android.view.View

interface MHViewPageListener<T> {
    fun onPageSelected(position: Int)
    fun onSetData(view: View?,data:T,position:Int)
}
