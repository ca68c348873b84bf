/*
 * Shows the outcome of a live-stream red envelope: the sender's avatar, name and message sit in a
 * header above a list of grab records, with the current user's amount and a summary tip. initViews
 * finds the views and builds the header, and initData wires the adapter with that header. It then
 * either requests the data by redPacketId when the network is up, or falls back to a bean handed
 * over through FlashIntentUtils. Both paths end in setDataInfo, which picks the best record,
 * builds the tip and fills the list, so setRedPacketId must be called before initData for the
 * network path to run.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveGetRedPacketBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RedEnvelopeResultPresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter2.RedPacketRecordAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.List;

/**
 * Acts as the view for RedEnvelopeResultPresenter, whose results come back through getDataSuccess
 * or onError.
 */
public class LiveRedEnvelopeResultFragment extends LazyFragment implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;

    private AppCompatImageView iv_live_red_envelope_avatar;
    private TextView tv_live_red_envelope_name;
    private TextView tv_live_red_envelope_desc;
    private AppCompatImageView ivRedEnvelopeTopImage;

    private View headerView;
    private ConstraintLayout clRedEnvelopeAmount;
    private LinearLayout llGoMoneyPacket;
    private TextView tvRedEnvelopeTip;
    private TextView tvRedEnvelopeAmount;


    private LinearLayoutManager layoutManage;
    private RecyclerView rvRedPacketRecord;
    private RedPacketRecordAdapter mAdapter;

    private IAppStringContract.IPresenter mRedEnvelopeResultPresenter;
    /**
     * Fallback data, used only when no network request is made.
     */
    private LiveGetRedPacketBean mTempLiveGetRedPacketBean;
    /**
     * When null or empty, initData skips the network request.
     */
    private String redPacketId;

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        fl_header_back = rootView.findViewById(R.id.fl_header_back);

        rvRedPacketRecord = rootView.findViewById(R.id.rvRedPacketRecord);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvRedPacketRecord);

        iv_live_red_envelope_avatar = rootView.findViewById(R.id.iv_live_red_envelope_avatar);

        ivRedEnvelopeTopImage = rootView.findViewById(R.id.ivRedEnvelopeTopImage);

        initHeaderView();

        return rootView;
    }

    private void initHeaderView() {
        LayoutInflater inflater = getLayoutInflater();
        // rvRedPacketRecord must already be found, which is why initViews calls this only after
        // its findViewById.
        ViewGroup parentViewGroup = (ViewGroup) rvRedPacketRecord.getParent();
        // The parent is passed only so the header gets matching layout params; attachToRoot is
        // false because the adapter, not the layout, attaches it as a header.
        headerView = inflater.inflate(R.layout.header_live_red_envelope_result_info, parentViewGroup, false);

        tvRedEnvelopeAmount = headerView.findViewById(R.id.tvRedEnvelopeAmount);
        clRedEnvelopeAmount = headerView.findViewById(R.id.clRedEnvelopeAmount);
        llGoMoneyPacket = headerView.findViewById(R.id.llGoMoneyPacket);

        tvRedEnvelopeTip = headerView.findViewById(R.id.tvRedEnvelopeTip);

        tv_live_red_envelope_name = headerView.findViewById(R.id.tv_live_red_envelope_name);
        tv_live_red_envelope_desc = headerView.findViewById(R.id.tv_live_red_envelope_desc);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_red_envelope_result;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mRedEnvelopeResultPresenter = new RedEnvelopeResultPresenter(this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvRedPacketRecord.setLayoutManager(layoutManage);

        mAdapter = new RedPacketRecordAdapter();

        // The header is added before setAdapter, so the first layout already includes it.
        mAdapter.addHeaderView(headerView);

        rvRedPacketRecord.setAdapter(mAdapter);

        mTempLiveGetRedPacketBean = FlashIntentUtils.getInstance().getExtraData(LiveGetRedPacketBean.class);

        // Both conditions are needed for the remote path; otherwise the handed-over bean is shown,
        // and only in that branch is the top image loaded here.
        if (AliUtil.isNetworkConnected() && !TextUtils.isEmpty(redPacketId)) {
            showLoadingDialog();
            mRedEnvelopeResultPresenter.getData(1, redPacketId);
        } else if (mTempLiveGetRedPacketBean != null) {
            GlideUtil.load(getContext(), R.drawable.bg_live_red_envelope_win_top, ivRedEnvelopeTopImage);
            setDataInfo(mTempLiveGetRedPacketBean);
        }
    }

    private void setDataInfo(LiveGetRedPacketBean liveGetRedPacketBean) {
        if (liveGetRedPacketBean == null) {
            return;
        }

        LiveGetRedPacketBean.RedPacketInfoPOBean redPacketInfoPOBean = liveGetRedPacketBean.getRedPacketInfoPO();

        if (redPacketInfoPOBean != null) {
            // Header fields are filled only when the info part exists; the record list is handled
            // independently below.
            GlideUtil.loadCircle(getContext(), redPacketInfoPOBean.getLiveImgUrl(), iv_live_red_envelope_avatar, R.drawable.bg_default_user_icon);

            ViewUtil.setText(tv_live_red_envelope_name, redPacketInfoPOBean.getLiveNickName(), "发出的红包");

            ViewUtil.setText(tv_live_red_envelope_desc, redPacketInfoPOBean.getRedPacketContent());
        }

        if (ListUtil.isNotEmpty(liveGetRedPacketBean.getRedPacketRecordPOS())) {

            List<LiveGetRedPacketBean.RedPacketRecordPOSBean> redPacketRecordPOS = liveGetRedPacketBean.getRedPacketRecordPOS();

            int bestUserIndex = -1;

            long tempTime = -1;
            float tempBestRedEnvelopeAmount = -1;

            // Best record: highest amount, ties go to the lowest id
            for (int i = 0; i < redPacketRecordPOS.size(); i++) {
                LiveGetRedPacketBean.RedPacketRecordPOSBean redPacketRecordBean = redPacketRecordPOS.get(i);

                String amountStr = redPacketRecordBean.getAmount();

                float amount = ParseUtil.parseFloat(amountStr);

                long id = ParseUtil.parseLong(redPacketRecordBean.getId());
                if (i == 0) {
                    tempBestRedEnvelopeAmount = amount;
                    tempTime = ParseUtil.parseLong(redPacketRecordBean.getId());
                    bestUserIndex = i;
                } else {
                    if (amount > tempBestRedEnvelopeAmount) {
                        tempBestRedEnvelopeAmount = amount;
                        tempTime = id;
                        bestUserIndex = i;
                    } else if (amount == tempBestRedEnvelopeAmount) {
                        if (id < tempTime) {
                            tempBestRedEnvelopeAmount = amount;
                            tempTime = id;
                            bestUserIndex = i;
                        }
                    }
                }

                // When a record belongs to the logged-in member, that amount is shown; if several
                // match, the last one wins.
                if (StringUtil.equals(redPacketRecordBean.getMemberId(), TCUserMgr.getInstance().getMemberId())) {
                    ViewUtil.setText(tvRedEnvelopeAmount, amountStr);
                    ViewUtil.showViews(clRedEnvelopeAmount);
                }
            }

            StringBuilder redEnvelopeTip = new StringBuilder();

            if (redPacketInfoPOBean != null) {
                // The envelope counts as fully grabbed once the record count reaches the parsed
                // total. With a total of 5, five records give the sold-out text with the spend
                // time as h:m:s, and three records give the 3/5 claimed form.
                if (redPacketRecordPOS.size() >= ParseUtil.parseLong(redPacketInfoPOBean.getTotalPacket())) {
                    int useSpendTime = ParseUtil.parseInt(redPacketInfoPOBean.getSpendTime());

                    redEnvelopeTip.append(ParseUtil.parseLong(redPacketInfoPOBean.getTotalPacket())).append("个红包").append("，")
                            .append(DateUtil.secToHms(useSpendTime)).append("被抢光");

                    // The best flag is set only when every packet is taken, so a partly claimed
                    // envelope marks no record.
                    if (bestUserIndex >= 0) {
                        redPacketRecordPOS.get(bestUserIndex).setBest(true);
                    }
                } else {
                    redEnvelopeTip.append("已领取").append(redPacketRecordPOS.size()).append("/").append(ParseUtil.parseLong(redPacketInfoPOBean.getTotalPacket())).append("个红包");
                }

                ViewUtil.setText(tvRedEnvelopeTip, redEnvelopeTip.toString());
            }

            // The adapter receives the same list, now carrying the best flag.
            mAdapter.setList(redPacketRecordPOS);

            ViewUtil.showViews(tvRedEnvelopeTip);
        } else {
            // With no records, only the tip is hidden; the header info set above stays.
            ViewUtil.goneViews(tvRedEnvelopeTip);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Only the dialog is closed, and the views keep whatever they showed before.
        dismissLoadingDialog();
    }

    @Override
    public void getDataSuccess(Object object, int RequestCode) {
        dismissLoadingDialog();
        // The cast assumes the presenter delivers a LiveGetRedPacketBean; RequestCode is not
        // checked.
        LiveGetRedPacketBean liveGetRedPacketBean = (LiveGetRedPacketBean) object;
        setDataInfo(liveGetRedPacketBean);
    }


    @Override
    protected void initListener() {
        // llGoMoneyPacket lives in the header, so this relies on initHeaderView having set it.
        fl_header_back.setOnClickListener(this);

        llGoMoneyPacket.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llGoMoneyPacket) {
            PlatformUtil.goStorePerformance();
        } else if (view.getId() == R.id.fl_header_back) {
            getActivity().finish();
        }
    }
}
