/*
 * Lazy-page base fragment that gives subclasses a checkIsInitData flag and a checkListEmpty hook
 * that does nothing by default.
 */
package com.prirevo.app.ui.fragment;

import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;

public abstract class BaseCheckEmptyFragment extends AbstractLazyPageFragment {

    protected boolean checkIsInitData = false;


    public void checkListEmpty() {

    }
}
