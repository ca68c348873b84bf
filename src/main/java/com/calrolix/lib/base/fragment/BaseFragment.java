package com.calrolix.lib.base.fragment;

import com.prirevo.app.glide.UIHandlerUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FixMemLeak;

public class BaseFragment extends LifeCircleMvpFragment {


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FixMemLeak.fixLeak(LibApplication.getInstance().getApplication());

    }

    protected void showLoadingDialogDelayed() {
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                // getContext() is read when the runnable runs, 300 ms after posting, not when it
                // is posted.
                LibApplication.getInstance().showLoadingDialog(getContext());
            }
        }, 300);
    }

    protected void showLoadingDialog() {
        LibApplication.getInstance().showLoadingDialog(getContext());
    }

    protected void dismissLoadingDialog() {
        LibApplication.getInstance().dismissLoadingDialog(getContext());
    }

    protected void dismissLoadingDialogDelayed() {
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                LibApplication.getInstance().dismissLoadingDialog(getContext());
            }
        }, 300);
    }
}
