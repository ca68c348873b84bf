/*
 * Holds the logged-in user's data in memory as one process-wide instance, backed by the login bean
 * stored through AppMmkvUtils. initContext loads the persisted bean, and the getters then read
 * member fields from it. Most update methods change the in-memory member and then call
 * saveUserInfo, which writes the whole bean back. logout discards the bean, clears the remembered
 * page names and persists an empty bean, so isLogin depends only on the token held at that moment.
 */
package com.calrolix.livelib.live.login;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.livelib.live.common.net.TCHTTPMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存和修改当前登录用户的信息
 */
public class TCUserMgr {
    public static final String TAG = "TCUserMgr";
    private Context mContext;
    private long mSdkAppID = 0;
    private String mUserSig = "";
    /**
     * getCosInfo returns this same object every time, so field writes made by one caller are seen
     * by every later caller.
     */
    public static class CosInfo{
        //腾讯cos，图床参数
        public String bucket = "";    //桶号
        public String appID = "";     //appid
        public String secretID = "";  //secretID
        public String region = "";    //地区缩写
    }

    /**
     * -1 until setUserSex assigns a value; it is kept only in memory and never persisted.
     */
    private int mSex = -1;//性别
    private CosInfo mCosInfo = new CosInfo();

    //记录提示过的页面
    private List<String> clickedPageNameList = new ArrayList<>();

    /**
     * True only after initContext has found a persisted bean; it is never reset to false, not even
     * by logout.
     */
    private boolean hasInitContext;
    // 登录信息
    private LoginBean mLoginBean = new LoginBean();
    private TCUserMgr() {
    }

    public CosInfo getCosInfo(){
        return mCosInfo;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily, and the JVM makes that creation thread-safe.
     */
    private static class TCUserMgrHolder {
        private static TCUserMgr instance = new TCUserMgr();
    }

    public static TCUserMgr getInstance() {
        return TCUserMgrHolder.instance;
    }

    /**
     * Keeps the application context rather than the passed one. If nothing is stored, the current
     * bean stays in place and hasInitContext is left unchanged.
     */
    public void initContext(Context context) {
        mContext = context.getApplicationContext();
        LoginBean loginBean = AppMmkvUtils.getInstance().getLoginBean();
        if (loginBean != null) {
            this.mLoginBean = loginBean;
            hasInitContext = true;
        }
    }

    /**
     * 是否登录
     *
     * @return token 不为空时为 true
     */
    public boolean isLogin() {
        // A null or "" token counts as logged out.
        return !TextUtils.isEmpty(getUserToken());
    }


    public boolean hasInitContext() {
        return hasInitContext;
    }



    public String getUserSign() {
        return mUserSig;
    }

    public String getUserToken() {
        return mLoginBean.getToken();
    }

    //修改token值
    public void setUserToken(String token) {
        mLoginBean.setToken(token);
    }

    public String getUserId() {
        return mLoginBean.getMember().getId();
    }

    public String getNickname() {
        return mLoginBean.getMember().getNickname();
    }

    public List<String> getClickedPageNameList() {
        return clickedPageNameList;
    }

    /**
     * A null or empty array does nothing; otherwise each name is removed in turn.
     */
    public void removeClickedPageName(String... pageNames) {
        if (pageNames != null && pageNames.length > 0) {
            for (int i = 0; i < pageNames.length; i++) {
                removeClickedPageName(pageNames[i]);
            }
        }
    }

    /**
     * Entries are matched with the current user id appended. For example, "home" with id "42"
     * looks for "home42". Only the first matching entry is removed; the loop does nothing when the
     * entry is absent.
     */
    private void removeClickedPageName(String pageName) {
        pageName = pageName + getInstance().getUserId();
        for (int i = 0; i < clickedPageNameList.size(); i++) {
            if (clickedPageNameList.contains(pageName)) {
                clickedPageNameList.remove(pageName);
                return;
            }
        }
    }

    /**
     * 用户地址
     *
     * @return 地址含有 ",," 时返回空字符串
     */
    public String getUserAddress() {
        // An address such as "A,,B", which contains an empty part, is reported as "". Null or
        // empty addresses are returned unchanged.
        String userAddress = mLoginBean.getMember().getAddress();
        if (!TextUtils.isEmpty(userAddress) && userAddress.contains(",,")) {
            return "";
        }
        return userAddress;
    }

    /**
     * 用户等级
     */
    public String getLevelName() {
        return mLoginBean.getMember().getLevelName();
    }


    /**
     * 用户等级名字
     */
    public String getLevelLabel() {
        return mLoginBean.getMember().getLevelLabel();
    }

    /**
     * 是否是淘宝首单会员
     */
    public String getIsFirstShop() {
        return mLoginBean.getMember().getIsFirstShop();
    }

    /**
     * 是否设置过淘宝农场寄送地址
     */
    public String getIsSetUpShop() {
        return mLoginBean.getMember().getIsSetUpShop();
    }


    public String getNewBagStoreRulesLevelName() {
        return mLoginBean.getMember().getNewBagStoreRulesLevelName();
    }

    public String getNewBagRulesLevelName() {
        return mLoginBean.getMember().getNewBagRulesLevelName();
    }

    public String getUserPhone() {
        // A null phone number is mapped to "" so that callers never receive null.
        return mLoginBean.getMember().getPhone() == null ? "" : mLoginBean.getMember().getPhone();
    }


    public String getReferrerId() {//推荐人会员id
        return mLoginBean.getMember().getReferrerId() == null ? "" : mLoginBean.getMember().getReferrerId();
    }

    //用户淘宝备案id
    public String getTaoBaoSpecialId() {
        return mLoginBean.getMember().getSpecialId();
    }

    //用户淘宝渠道Id
    public String getTaoBaoChannelId() {
        return mLoginBean.getMember().getChannelId();
    }

    //会员费id
    public String getMemberFeeRuleId() {
        return mLoginBean.getMember().getMemberFeeRuleId();
    }

    public String getMemberId() {
        return mLoginBean.getMember().getId();
    }

    //SN验证码
    public String getSnNo() {
        return mLoginBean.getMember().getSn();
    }

    //用戶头像
    public String getAvatar() {
        return mLoginBean.getMember().getAvatar();
    }

    public int getUserSex() {
        return mSex;
    }

    /**
     * Only updates mSex in memory; nothing is saved or sent from here.
     */
    public void setUserSex(int sex, final TCHTTPMgr.Callback callback) {
        mSex = sex;

    }


    public long getSDKAppID() {
        return mSdkAppID;
    }


    //用户信息
    public LoginBean getLoginBean() {
        return mLoginBean;
    }

    public void logout() {
        clearUserInfo();
    }

    //修改用户头像
    public void updateUserAvatar(String avatar) {

        // If the bean or its member is null, nothing is changed, but the current bean is still
        // re-saved; saveUserInfo ignores a null bean.
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setAvatar(avatar);
        }
        saveUserInfo(mLoginBean);
    }

    //修改用户昵称
    public void updateUserNickName(String nickName) {
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setNickname(nickName);
        }
        saveUserInfo(mLoginBean);
    }

    //修改用户昵称、微信号
    public void updateUserNickNameWx(String nickName, String weChatNum) {
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setNickname(nickName);
            mLoginBean.getMember().setWeChatNum(weChatNum);
        }
        saveUserInfo(mLoginBean);
    }

    //修改用户地址
    public void updateUserAddress(String address) {
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setAddress(address);
        }
        saveUserInfo(mLoginBean);
    }

    //修改用户微信号
    public void updateUserWx(String wx) {
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setWeChatNum(wx);

        }
        saveUserInfo(mLoginBean);
    }

    /**
     * 修改用户信息
     *
     * @param channelId      用户淘宝渠道Id
     * @param specialId      用户淘宝备案id
     * @param name           用户名称
     * @param memberFeeRuleId 会员费充值规则id
     * @param referrerId     推荐人会员id
     */
    public void updateUserInfo(String channelId, String specialId, String name, String memberFeeRuleId, String referrerId) {
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setChannelId(channelId);
            mLoginBean.getMember().setSpecialId(specialId);
            mLoginBean.getMember().setNickname(name);
            mLoginBean.getMember().setMemberFeeRuleId(memberFeeRuleId);
            mLoginBean.getMember().setReferrerId(referrerId);
        }
        saveUserInfo(mLoginBean);
    }

    //新会员红包购买的rule_id
    public String getNewBagRuleId() {
        return mLoginBean.getNewBagRuleId();
    }

    //新会员红包的 level_id
    public String getNewBagLevelId() {
        return mLoginBean.getNewBagLevelId();
    }

    //新会员红包的rule别名
    public String getNewBagRuleLabel() {
        return mLoginBean.getNewBagRuleLabel();
    }

    //新会员红包的等级名称
    public String getNewBagLevelLabel() {
        return mLoginBean.getNewBagLevelLabel();
    }

    //修改新手礼包的数据
    public void updateNewBagInfo(String newBagRuleId, String newBagRuleLabel, String newBagLevelId, String newBagLevelLabel) {
        // Unlike the other update methods, this one does not call saveUserInfo. The values stay in
        // memory until a later save writes the whole bean.
        if (mLoginBean != null) {
            mLoginBean.setNewBagRuleId(newBagRuleId);
            mLoginBean.setNewBagRuleLabel(newBagRuleLabel);
            mLoginBean.setNewBagLevelId(newBagLevelId);
            mLoginBean.setNewBagLevelLabel(newBagLevelLabel);

        }
    }

    //首次设置淘宝信息
    public void updateTaoBaoInfo(String channelId, String specialId) {

        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setChannelId(channelId);
            mLoginBean.getMember().setSpecialId(specialId);
        }
        saveUserInfo(mLoginBean);
    }

    //修改淘宝额温信息
    public void updateStoreCompanyInfo(String newlevelName, String isFirstShop, String isSetUpShop, String newBagStoreRulesLevelName,
                                       String newBagRulesLevelName) {
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setLevelLabel(newlevelName);
            mLoginBean.getMember().setNewBagRulesLevelName(newBagRulesLevelName);
            mLoginBean.getMember().setNewBagStoreRulesLevelName(newBagStoreRulesLevelName);
            mLoginBean.getMember().setIsFirstShop(isFirstShop);
            mLoginBean.getMember().setIsSetUpShop(isSetUpShop);
        }
        saveUserInfo(mLoginBean);
    }

    //取消淘宝备案信息
    public void cancelTaoBaoAuthInfo() {
        if (mLoginBean != null && mLoginBean.getMember() != null) {
            mLoginBean.getMember().setChannelId("");
            mLoginBean.getMember().setSpecialId("");
        }
        saveUserInfo(mLoginBean);
    }


    //保存用户原始信息
    public void saveUserInfo(LoginBean mLoginBean) {
        // A null bean is ignored, so the current in-memory bean and the stored copy both stay as
        // they are.
        if (mLoginBean == null) {
            return;
        }

        // The parameter shadows the field, so the instance must be referenced explicitly. The
        // passed object becomes the shared bean, and later mutations of it by the caller affect
        // this manager.
        this.mLoginBean = mLoginBean;

        AppMmkvUtils.getInstance().saveLoginBean(mLoginBean);
    }

    //清除用户保存的信息
    private void clearUserInfo() {
        //退出登录清空保存在外面的一些数据
        clickedPageNameList.clear();

        // Writing a fresh bean, not removing the key, means a later initContext loads this empty
        // bean instead of the previous login.
        this.mLoginBean = new LoginBean();
        AppMmkvUtils.getInstance().saveLoginBean(mLoginBean);
    }
}
