/*
 * LazyFragment base with a checkIsInitData flag and an empty checkListEmpty hook, which the two
 * list fragments above override.
 */
package com.prirevo.app.ui.fragment;

import com.calrolix.lib.base.fragment.LazyFragment;

public abstract class BaseCheckListEmptyFragment extends LazyFragment {

    protected boolean checkIsInitData = false;


    public void checkListEmpty() {

    }
}
