/*
 * Abstract base fragment adding a checkIsInitData flag and an empty checkListEmpty hook.
 */
package com.prirevo.app.ui.fragment;

import com.calrolix.lib.base.fragment.BaseFragment;

public abstract class CheckListEmptyFragment extends BaseFragment {

    protected boolean checkIsInitData;

    public void checkListEmpty() {

    }
}
