/*
 * Declares one callback for a single tap in a fragment.
 */
package com.prirevo.app.callback;

public interface OnFragmentInteractionListener {

    void onSingleTapClick();
}
