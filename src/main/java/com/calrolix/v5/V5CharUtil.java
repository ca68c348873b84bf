/*
 * Configures the V5 customer-service client SDK and opens its chat screen for one of three chat
 * types. initConfig registers the app with V5ClientAgent. An initV5Chat overload, or a resetV5Chat
 * overload that first clears the done flag, fills the shared V5ClientConfig with user details and
 * stores the article fields. startChatActivity then launches the chat screen with listeners
 * attached. The connect callback reads char_Type and the stored article fields, transfers the
 * session to the fixed agent ID and, for product and order chats, sends the stored article.
 */
package com.calrolix.v5;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.prirevo.app.R;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.callback.V5InitCallback;
import com.v5kf.client.lib.entity.V5ArticleBean;
import com.v5kf.client.lib.entity.V5ArticlesMessage;
import com.v5kf.client.lib.entity.V5ControlMessage;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.ChatActivityFuncIconClickListener;
import com.v5kf.client.ui.callback.OnChatActivityListener;
import com.v5kf.client.ui.callback.OnURLClickListener;
import com.v5kf.client.ui.callback.UserWillSendMessageListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class V5CharUtil {
    private Context context;
    /**
     * Set by the caller from the CHAR_TYPE_ constants; with any other value the connect callback
     * does nothing.
     */
    private int char_Type;//聊天类型
    public static final int ZH_YG_KF_ID = 196240;//客服ID

    public static final int CHAR_TYPE_DEFAULT = 0;
    public static final int CHAR_TYPE_PRD = 1;
    public static final int CHAR_TYPE_ORDER = 2;

    /**
     * Once true, later initV5Chat calls only refresh the article fields and skip SDK
     * configuration; the resetV5Chat overloads clear it to force a full pass.
     */
    private boolean isInitV5ChatSuccess = false;//V5是否初始化完成

    private String mV5Title;
    private String mV5PicUrl;
    private String mV5ClickUrl;
    private String mV5Desc;

    private ClickLinkTypeArticleCallBack clickLinkTypeArticleCallBack;

    /**
     * Starts true so that startChatActivity refuses to open the chat until some initV5Chat call
     * has finished; both the early-return path and the full path set it false, and nothing sets it
     * true again.
     */
    private boolean doingInitV5Chat = true;


    public V5CharUtil(Context context, int char_Type) {
        this.context = context;
        this.char_Type = char_Type;
    }


    /**
     * 重置并重新初始化V5Chat
     */
    public void resetV5Chat(String title, String imageUrl, String clickUrl, String description,
                            String browse, String price,
                            String openId, String nickName, String phone, String avatar) {
        // Clearing the flag first makes the ten-argument initV5Chat rebuild the configuration with
        // the new user details instead of returning early.
        isInitV5ChatSuccess = false;
        initV5Chat(title, imageUrl, clickUrl, description, browse, price, openId, nickName, phone, avatar);
    }


    public void initV5Chat(String title, String imageUrl, String clickUrl, String description,
                           String openId, String nickName, String phone, String avatar) {
        // Passes null for browse and price, so neither of those entries is added to the user-info
        // JSON.
        initV5Chat(title, imageUrl, clickUrl, description,
                null, null,
                openId, nickName, phone, avatar);
    }


    public void resetV5Chat(String openId, String nickName, String phone, String avatar) {
        isInitV5ChatSuccess = false;
        initV5Chat(openId, nickName, phone, avatar);
    }

    public void initV5Chat(String openId, String nickName, String phone, String avatar) {
        // All article fields become null here, so a product or order chat would build its
        // connect-time article from null fields.
        initV5Chat(null, null, null, null, null, null, openId, nickName, phone, avatar);
    }


    public void resetV5Chat(String title, String imageUrl, String clickUrl, String description,
                            String openId, String nickName, String phone, String avatar) {
        isInitV5ChatSuccess = false;
        initV5Chat(title, imageUrl, clickUrl, description, openId, nickName, phone, avatar);
    }


    public void initV5Chat(String title, String imageUrl, String clickUrl,
                           String description, String browse, String price,
                           String openId, String nickName, String phone, String avatar) {
        Log.d("v5 setOpenId", this.context + " 开始配置V5Chat " + openId);
        // The article fields are overwritten before the early-return check, so a repeated call
        // with new product data still changes what the connect callback sends.
        mV5Title = title;
        mV5PicUrl = imageUrl;
        mV5ClickUrl = clickUrl;
        mV5Desc = description;
        if (isInitV5ChatSuccess) {
            doingInitV5Chat = false;
            return;
        }
        // USE_HTTPS and SOCKET_TIMEOUT are static fields, so they apply process-wide; the
        // heartbeat interval works out to 30 * 1000 = 30000 ms.
        V5ClientConfig config = V5ClientConfig.getInstance(this.context);
        V5ClientConfig.USE_HTTPS = true; //使用HTTPS连接
        V5ClientConfig.SOCKET_TIMEOUT = 20000; //设置连接超时时间
        config.setHeartBeatEnable(true);
        config.setHeartBeatTime(30 * 1000); //心跳包间隔时间(毫秒)

        //设置调试信息输出, 以及日志级别
        config.setShowLog(true);
        config.setLogLevel(4);

         /*用户基本信息*/
        config.setNickname(nickName); //用户昵称
        config.setGender(0); //用户性别
        config.setAvatar(avatar); //用户头像地址
        config.setVip(0); //用户等级
        config.setOpenId(openId); //设置用户身份

        // The phone entry is put unconditionally (org.json drops a key whose value is null), while
        // browse and price are added only when non-empty.
        JSONObject user_info = new JSONObject();
        try {
            user_info.put("手机号", phone);
            if (!TextUtils.isEmpty(browse)){//浏览商品
                user_info.put("浏览商品", browse);
            }
            if (!TextUtils.isEmpty(price)){//价格
                user_info.put("价格", price);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        config.setUserInfo(user_info);

        // Both flags are set even when the JSON step threw, so the configuration counts as done
        // either way.
        isInitV5ChatSuccess = true;
        doingInitV5Chat = false;
    }

    /**
     * Registered on the agent singleton in startChatActivity; only the connect and serving-status
     * callbacks do any work.
     */
    private OnChatActivityListener mChatActivityListener = new OnChatActivityListener() {

        @Override
        public void onChatActivityCreate(ClientChatActivity activity) {

        }

        @Override
        public void onChatActivityStart(ClientChatActivity activity) {

        }

        @Override
        public void onChatActivityConnect(ClientChatActivity activity) {
            Log.d("V5CharUtil", "<onChatActivityConnect>");

            // Each of the three known types first requests human service from ZH_YG_KF_ID, then
            // sends a control message whose text is "0 " plus that ID, for example "0 196240".
            switch (char_Type) {
                case CHAR_TYPE_DEFAULT:
                    V5ClientAgent.getInstance().transferHumanService(0, ZH_YG_KF_ID);//转人工客服
                    V5ClientAgent.getInstance().sendMessage(new V5ControlMessage(4, 2,
                            "0 " + ZH_YG_KF_ID), null);
                    break;
                case CHAR_TYPE_PRD:
                    V5ClientAgent.getInstance().transferHumanService(0, ZH_YG_KF_ID);//转人工客服
                    V5ClientAgent.getInstance().sendMessage(new V5ControlMessage(4, 2,
                            "0 " + ZH_YG_KF_ID), null);
                    //发送初始化时传入的图文内容
                    V5ArticlesMessage articleMessage = new V5ArticlesMessage();
                    ArrayList<V5ArticleBean> articleBeanList = new ArrayList<>();
                    // Uses the fields stored by the most recent initV5Chat call before the
                    // connection, so later calls do not alter an article already sent.
                    articleBeanList.add(new V5ArticleBean(mV5Title, mV5PicUrl, mV5ClickUrl, mV5Desc));
                    articleMessage.setArticles(articleBeanList);
                    V5ClientAgent.getInstance().sendMessage(articleMessage, null);
                    break;
                case CHAR_TYPE_ORDER:
                    V5ClientAgent.getInstance().transferHumanService(0, ZH_YG_KF_ID);//转人工客服
                    V5ClientAgent.getInstance().sendMessage(new V5ControlMessage(4, 2, "0 " + ZH_YG_KF_ID), null);
                    //发送初始化时传入的图文内容
                    V5ArticlesMessage articleMessage1 = new V5ArticlesMessage();
                    ArrayList<V5ArticleBean> articleBeanList1 = new ArrayList<>();
                    articleBeanList1.add(new V5ArticleBean(mV5Title, mV5PicUrl, mV5ClickUrl, mV5Desc));
                    articleMessage1.setArticles(articleBeanList1);
                    V5ClientAgent.getInstance().sendMessage(articleMessage1, null);
                    break;
            }

        }

        @Override
        public void onChatActivityServingStatusChange(ClientChatActivity activity, V5ClientAgent.ClientServingStatus status) {
            // The queue state reuses the robot title, and the worker state reads its title from
            // the app's string resources; unlisted states leave the title unchanged.
            switch (status) {
                case clientServingStatusRobot:
                    activity.setChatTitle("机器人服务中");
                    break;
                case clientServingStatusQueue:
                    //排队中
                    activity.setChatTitle("机器人服务中");
                    break;
                case clientServingStatusWorker:
                    //客服服务中
                    activity.setChatTitle(activity.getResources().getString(R.string.v5_chat_title));
                    break;
                case clientServingStatusInTrust:
                    //机器人托管中
                    activity.setChatTitle("机器人托管中");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onChatActivityReceiveMessage(ClientChatActivity activity, V5Message v5Message) {

        }

        @Override
        public void onChatActivityStop(ClientChatActivity activity) {

        }

        @Override
        public void onChatActivityDestroy(ClientChatActivity activity) {

        }
    };


    /**
     * 初始化V5Chat聊天 配置信息
     */
    public void initConfig(final String fileProvider) {
        // A static field, so the value applies process-wide; it is assigned before the agent is
        // initialised.
        V5ClientConfig.FILE_PROVIDER = fileProvider;
        // App 身份初始化
        V5ClientAgent.init(context, "YOUR_SITE_ID",
                "YOUR_APP_ID",
                new V5InitCallback() {
                    @Override
                    public void onSuccess(String tmpToken) {
                        Log.i("V5ClientAgent", "onSuccess");
                    }

                    // The error is ignored, so nothing here tells the caller that registration
                    // failed.
                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * 打开客服聊天界面
     */
    public void startChatActivity() {
        // Until initV5Chat has completed, the call only shows a toast through the ToastUtils
        // singleton and returns without opening anything.
        if (doingInitV5Chat) {
            ToastUtils.getInstance(context).show("正在初始化...");
            return;
        }
        Bundle bundle = new Bundle(); //通过设置bundle的值，自定义聊天界面

        // Ten messages load both when the chat opens and on each pull-to-refresh.
        bundle.putInt("numOfMessagesOnRefresh", 10); //下拉加载显示消息条数
        bundle.putInt("numOfMessagesOnOpen", 10); //打开聊天界面后初次加载消息条数

        bundle.putBoolean("enableVoice", true); // 开启录音按钮
        bundle.putBoolean("showAvatar", true); // 聊天界面显示头像
        // The SDK takes the open mode as the enum's ordinal integer rather than the enum itself.
        bundle.putInt("clientOpenMode", V5ClientAgent.ClientOpenMode.clientOpenModeDefault.ordinal());

        // Listeners are attached to the agent singleton right after the launch call; apart from
        // the shared chat-activity listener, each call creates new anonymous listener objects.
        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(context, bundle); //开启聊天界面
        V5ClientAgent.getInstance().setChatActivityListener(mChatActivityListener); //设置聊天界面监听器

        //用户发送消息前的回调，原样返回消息
        V5ClientAgent.getInstance().setUserWillSendMessageListener(new UserWillSendMessageListener() {
            @Override
            public V5Message onUserWillSendMessage(V5Message message) {
                // Messages pass through unchanged.
                return message;
            }
        });

        //自定义url点击处理事件
        V5ClientAgent.getInstance().setURLClickListener(new OnURLClickListener() {

            @Override
            public boolean onURLClick(Context context, V5ClientAgent.ClientLinkType clientLinkType, String url) {
                //返回true则代表已处理url
                switch (clientLinkType) {
                    case clientLinkTypeArticle:
                        return true;
                    case clientLinkTypeURL:
                        return true;
                    default:
                        return false;
                }

            }
        });

        //自定义面板按钮回调，点击v5_icon_worker时转人工客服
        V5ClientAgent.getInstance().setChatActivityFuncIconClickListener(new ChatActivityFuncIconClickListener() {
            @Override
            public boolean onChatActivityFuncIconClick(String buttonName) {
                //点击转人工客服按钮
                if (buttonName.equals("v5_icon_worker")) {
                    V5ClientAgent.getInstance().transferHumanService(0, ZH_YG_KF_ID);
                    return true;
                }

                return false; //不拦截，执行默认操作
            }
        });
    }

    /**
     * Callback type with a single no-argument method for article-link clicks.
     */
    public interface ClickLinkTypeArticleCallBack {
        void onClickLinkTypeArticle();
    }

}
