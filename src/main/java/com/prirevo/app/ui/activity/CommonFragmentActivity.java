/*
 * Hosts a single page chosen by an integer flag from the launching Intent, shown in a ViewPager
 * under a header whose layout and status-bar style come from a header-type extra. initBundleData
 * copies the extras into fields, and initLayoutId and initData then read those fields, so both
 * rely on it having run first. initView binds the header views, sets the title and share button,
 * and registers with EventBus so a RefreshTitleEvent can replace the title later; onDestroy undoes
 * that registration. Back presses go first to the Jzvd video player and reach the activity only
 * when the player does not consume them.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshTitleEvent;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.fragment.ActPromotionListFragment;
import com.prirevo.app.ui.fragment.DepositIncomeExpensesDetailFragment;
import com.prirevo.app.ui.fragment.DepositRechargeRecordFragment;
import com.prirevo.app.ui.fragment.LiveRedEnvelopeResultFragment;
import com.prirevo.app.ui.fragment.MoreHotListFragment;
import com.prirevo.app.ui.fragment.MoreKillListFragment;
import com.prirevo.app.ui.fragment.MoreSelfSecKillListFragment;
import com.prirevo.app.ui.fragment.NewRetailFragment;
import com.prirevo.app.ui.fragment.PromotionJdSaleListFragment;
import com.prirevo.app.ui.fragment.PromotionSaleListFragment;
import com.prirevo.app.ui.fragment.PurchasingZonePrdListFragment;
import com.prirevo.app.ui.fragment.ReferrerGradeFragment;
import com.prirevo.app.ui.fragment.SalePrdListFragment;
import com.prirevo.app.ui.fragment.ShopkeeperGiftBagFragment;
import com.prirevo.app.ui.fragment.TermGradeFragment;
import com.prirevo.app.ui.fragment.TutorVisitCardFragment;
import com.prirevo.app.ui.fragment.WalletBillFragment;
import com.prirevo.app.ui.fragment.WalletRechargeRecordFragment;
import com.prirevo.app.ui.fragment2.CustomizationListFragment;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Generic container activity: callers pick the content with KEY_ACTIVITY_FLAG and the header style
 * with KEY_HEADER_TYPE, plus optional title, share and value extras.
 */
public class CommonFragmentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Flag values run 0 to 19 with no constant for 6; a flag with no matching case in initData
     * leaves the pager without any fragment.
     */
    public static final String KEY_ACTIVITY_FLAG = "key_activity_flag";
    public static final int ACTIVITY_FLAG_MORE_KILL = 0;
    public static final int ACTIVITY_FLAG_MORE_HOT = 1;
    public static final int ACTIVITY_FLAG_REFERRER_GRADE = 2;
    public static final int ACTIVITY_FLAG_TERM_GRADE = 3;
    public static final int ACTIVITY_FLAG_TUTOR_VISIT_CARD = 4;
    public static final int ACTIVITY_FLAG_NEW_RETAIL = 5;
    public static final int ACTIVITY_FLAG_SHOPKEEPER_GIFT_BAG = 7;
    public static final int ACTIVITY_FLAG_PURCHASING_ZONE = 8;
    public static final int ACTIVITY_FLAG_DEPOSIT_RECHARGE_RECORD = 9;
    public static final int ACTIVITY_FLAG_DEPOSIT_INCOME_EXPENSES = 10;
    public static final int ACTIVITY_FLAG_PROMOTION_SALE = 11;
    public static final int ACTIVITY_FLAG_PROMOTION_JD_SALE = 12;
    public static final int ACTIVITY_FLAG_MORE_SELF_SEC_KILL = 13;
    public static final int ACTIVITY_FLAG_SALE_PRD_LIST = 14;
    public static final int ACTIVITY_FLAG_ACT_PROMOTION_PRD_LIST = 15;
    public static final int ACTIVITY_FLAG_LIVE_RED_ENVELOPE_RESULT = 16;
    public static final int ACTIVITY_FLAG_WALLET_RECHARGE_RECORD = 17;
    public static final int ACTIVITY_FLAG_WALLET_BILL = 18;
    public static final int ACTIVITY_FLAG_CUSTOMIZATION = 19;
    /**
     * A missing or unrecognised header type falls through to the else branch of initLayoutId,
     * giving the red default layout.
     */
    public static final String KEY_HEADER_TYPE = "key_header_type";
    public static final int HEADER_TYPE_RED = 0;
    public static final int HEADER_TYPE_WHITE = 1;
    public static final int HEADER_TYPE_TRANS = 2;
    public static final int HEADER_TYPE_EMPTY = 3;

    /**
     * Starts with a fixed title, but initBundleData assigns the share-title extra here before the
     * share icon can be clicked.
     */
    private String mHeaderShareTitle = "悦月领品牌";

    private BasePagerAdapter mSectionsPagerAdapter;
    private int mActivityFlag = 0;
    private int mHeaderType = 0;
    private String mTitle;
    private String mHeaderShareLink;
    /**
     * Filled by initData with at most one fragment and handed to the pager adapter, so the pager
     * shows one page or none.
     */
    private List<LazyFragment> lazyFragments = new ArrayList<>();

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private ViewPager vpCommonListFragment;
    /**
     * Multipurpose extra: initData passes it as the resource for the promotion sale page and as
     * the red packet id for the live red envelope result page.
     */
    private String mValue;
    /**
     * Read only by the new retail, shopkeeper gift bag and purchasing zone cases in initData.
     */
    private String mCategoryId;
    private AppCompatImageView ic_header_share;

    @Override
    public void initBundleData(Intent intent) {
        mTitle = intent.getStringExtra("key_activity_title");
        mHeaderShareLink = intent.getStringExtra("key_activity_header_share_link");
        mHeaderShareTitle = intent.getStringExtra("key_activity_header_share_title");
        // When the Intent carries no flag, the more-kill list is shown.
        mActivityFlag = intent.getIntExtra(KEY_ACTIVITY_FLAG, ACTIVITY_FLAG_MORE_KILL);
        mHeaderType = intent.getIntExtra(KEY_HEADER_TYPE, HEADER_TYPE_RED);
        mCategoryId = intent.getStringExtra("key_category_id");
        mValue = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        // Each branch sets up ImmersionBar before returning its layout, so the status-bar colour
        // and font shade match the header; the white and transparent headers get a coloured bar
        // with dark font, the empty-header layout only dark font.
        if (mHeaderType == HEADER_TYPE_WHITE) {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
            return R.layout.activity_common_fragment_white_header;
        } else if (mHeaderType == HEADER_TYPE_TRANS) {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.bg_activity_content).statusBarDarkFont(true).init();
            return R.layout.activity_common_fragment_trans_header;
        } else if (mHeaderType == HEADER_TYPE_EMPTY) {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
            return R.layout.activity_common_fragment_not_header;
        } else {
            ImmersionBar.with(this).fitsSystemWindows(false).init();
            return R.layout.activity_common_fragment;
        }
    }

    @Override
    protected void initView() {
        // Must stay paired with the unregister in onDestroy; without this call onEventRefreshTitle
        // never receives events.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        vpCommonListFragment = findViewById(R.id.vpCommonListFragment);
        ic_header_share = findViewById(R.id.ic_header_share);
        // An empty or missing title keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(mTitle)) {
            ViewUtil.setText(tv_header_title, mTitle);
        }
        // The share icon is shown and given a click handler only when a share link was supplied.
        if (!TextUtils.isEmpty(mHeaderShareLink)) {
            //显示分享图标
            ViewUtil.showViews(ic_header_share);
            ic_header_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built with the share title, a fixed description, null in the third argument
                    // and the link; the new dialog is not stored or referenced again here.
                    new ShareDialog(CommonFragmentActivity.this,
                            mHeaderShareTitle,
                            "悦月领，让消费变免费",
                            null,
                            mHeaderShareLink,
                            2
                    );
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Maps the flag to one fragment; a few cases pass an extra to the fragment before adding
        // it (category id, resource or red packet id), the rest use a no-argument constructor.
        switch (mActivityFlag) {
            case ACTIVITY_FLAG_MORE_KILL:
                //更多秒杀
                lazyFragments.add(new MoreKillListFragment());
                break;
            case ACTIVITY_FLAG_MORE_HOT:
                //更多热卖
                lazyFragments.add(new MoreHotListFragment());
                break;
            case ACTIVITY_FLAG_REFERRER_GRADE:
                //推荐人等级
                lazyFragments.add(new ReferrerGradeFragment());
                break;
            case ACTIVITY_FLAG_TERM_GRADE:
                lazyFragments.add(new TermGradeFragment());
                break;
            case ACTIVITY_FLAG_TUTOR_VISIT_CARD:
                //导师的名片
                lazyFragments.add(new TutorVisitCardFragment());
                break;
            case ACTIVITY_FLAG_NEW_RETAIL:
                NewRetailFragment newRetailFragment = new NewRetailFragment();
                newRetailFragment.setCategoryId(mCategoryId);
                lazyFragments.add(newRetailFragment);
                break;
            case ACTIVITY_FLAG_SHOPKEEPER_GIFT_BAG:
                //店长礼包
                ShopkeeperGiftBagFragment shopkeeperGiftBagFragment = ShopkeeperGiftBagFragment.newInstance(mCategoryId);
                lazyFragments.add(shopkeeperGiftBagFragment);
                break;
            case ACTIVITY_FLAG_PURCHASING_ZONE:
                //采购专区-更多
                PurchasingZonePrdListFragment purchasingZonePrdListFragment = new PurchasingZonePrdListFragment();
                purchasingZonePrdListFragment.setCategoryId(mCategoryId);
                lazyFragments.add(purchasingZonePrdListFragment);
                break;
            case ACTIVITY_FLAG_DEPOSIT_RECHARGE_RECORD:
                //保证金-充值记录
                lazyFragments.add(new DepositRechargeRecordFragment());
                break;
            case ACTIVITY_FLAG_DEPOSIT_INCOME_EXPENSES:
                //保证金-收支明细
                lazyFragments.add(new DepositIncomeExpensesDetailFragment());
                break;
            case ACTIVITY_FLAG_PROMOTION_SALE:
                //领品牌专场
                PromotionSaleListFragment promotionSaleListFragment = new PromotionSaleListFragment();
                promotionSaleListFragment.setResource(mValue);
                lazyFragments.add(promotionSaleListFragment);
                break;
            case ACTIVITY_FLAG_PROMOTION_JD_SALE:
                //领品牌京东专场
                lazyFragments.add(new PromotionJdSaleListFragment());
                break;
            case ACTIVITY_FLAG_MORE_SELF_SEC_KILL:
                //自营秒杀更多
                lazyFragments.add(new MoreSelfSecKillListFragment());
                break;
            case ACTIVITY_FLAG_SALE_PRD_LIST:
                //特卖更多
                lazyFragments.add(new SalePrdListFragment());
                break;
            case ACTIVITY_FLAG_ACT_PROMOTION_PRD_LIST:
                //活动促销更多
                lazyFragments.add(new ActPromotionListFragment());
                break;
            case ACTIVITY_FLAG_LIVE_RED_ENVELOPE_RESULT:
                //直播红包结果
                LiveRedEnvelopeResultFragment liveRedEnvelopeResultFragment = new LiveRedEnvelopeResultFragment();
                liveRedEnvelopeResultFragment.setRedPacketId(mValue);
                lazyFragments.add(liveRedEnvelopeResultFragment);
                break;
            case ACTIVITY_FLAG_WALLET_RECHARGE_RECORD:
                //钱包-充值记录
                lazyFragments.add(new WalletRechargeRecordFragment());
                break;
            case ACTIVITY_FLAG_WALLET_BILL:
                //钱包-我的账单
                lazyFragments.add(new WalletBillFragment());
                break;
            case ACTIVITY_FLAG_CUSTOMIZATION:
                //定制
                lazyFragments.add(new CustomizationListFragment());
                break;
            // Unknown flags add nothing, so the adapter below is built over an empty list.
            default:
                break;
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpCommonListFragment.setAdapter(mSectionsPagerAdapter);
        // Keeps every page alive off screen; with one fragment the limit is 1, and ViewPager
        // raises values below 1 to its default.
        vpCommonListFragment.setOffscreenPageLimit(lazyFragments.size());
        // Always opens on the first page, which with a single fragment is the only one.
        vpCommonListFragment.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        // findViewById returns null when the chosen layout has no back button, so the listener is
        // attached only if the view exists.
        if (fl_header_back != null) {
            fl_header_back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so other ids are ignored.
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            onClickBack();
        }
    }

    /**
     * 返回键交给 onBackPressed 处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held-down back key is acted on; returning true consumes it so
        // the system does not run its own back handling too.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player handled the press itself, for example
        // by leaving full screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * The header back button skips the video-player check in onBackPressed; it hides the soft
     * keyboard, using the pager as the view reference, and then closes the activity.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(vpCommonListFragment);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still stops title events from reaching an activity
        // that is being destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefreshTitle(RefreshTitleEvent refreshTitleEvent) {
        // Null events and empty titles are ignored, so the header keeps its current text.
        if (refreshTitleEvent != null && !TextUtils.isEmpty(refreshTitleEvent.getTitle())) {
            ViewUtil.setText(tv_header_title, refreshTitleEvent.getTitle());
        }
    }

}
