/*
 * Binds a multi-type RecyclerView list for a business introduction card: a banner image row, a
 * product introduction row with two text fields, and left or right styled rows that each hold four
 * text fields plus an icon and an image. A single edit flag, switched through refreshDataStatus,
 * decides whether fields are enabled and whether images can be picked. Picked images are not
 * uploaded here; their local paths are handed, with the row position and a fragment, to the
 * registered CardUpLoadCallBack. Typed text is kept in per-field SparseArrays keyed by row
 * position. One shared TextWatcher per field kind is added when a row is attached and removed when
 * it is detached, and it saves into the slot of the row whose field last took focus. On each bind
 * the cached text, when present, wins over the bean's own value, and the isBindingText flag keeps
 * those programmatic setText calls out of the caches.
 */
package com.prirevo.app.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.VisitingCardBean;
import com.prirevo.app.callback.CardUpLoadCallBack;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.fragment.BaseVisitingCardFragment;
import com.prirevo.app.util.AppChooseSingleImageUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;

import java.util.List;

/**
 * 商品介绍数据适配器
 */
public class BusinessIntroductionAdapter extends BaseMultiItemQuickAdapter<VisitingCardBean.BusinessIntrosBean, BaseViewHolder> {

    private static final String TAGS = "BusinessIntroductionAdapter";
    /**
     * banner图
     */
    private static final int TYPE_BANNER = 1;

    /**
     * 商品介绍内容区域
     */
    private static final int TYPE_PRODUCT_INTRODUCE = 2;

    /**
     * 左侧内容盒子
     */
    private static final int TYPE_LEFT_STYLE = 3;

    /**
     * 右侧内容盒子
     */
    private static final int TYPE_RIGHT_STYLE = 4;

    public static final String KEY_ITEM_IMAGE_URL = "KEY_ITEM_IMAGE_URL";

    /**
     * Activity used to create the image chooser on its first click; the adapter holds it for its
     * whole lifetime.
     */
    private Activity activity;

    /**
     * Fragment passed back unchanged as the last argument of every upload callback; it is set
     * together with the callback in setCardUpLoadCallBack.
     */
    private BaseVisitingCardFragment callBackFragment;

    /**
     * Edit mode flag read on every bind; it is false by default, so rows start read-only until
     * refreshDataStatus(true) rebinds them.
     */
    private boolean isModifyStatus = false;

    /**
     * Created lazily on the first image click and then shared by the banner, icon and image
     * pickers.
     */
    private AppChooseSingleImageUtil mAppChooseSingleImageUtil;

    /**
     * Text typed into the product introduction title and subtitle, keyed by row position; an entry
     * replaces the bean's value the next time that position is bound.
     */
    private SparseArray<String> textAryIntroTitle = new SparseArray<>();
    private SparseArray<String> textAryIntroSmallTitle = new SparseArray<>();

    /**
     * Text typed into the four fields of left or right rows, keyed by row position like the arrays
     * above; this adapter never writes the edited text back into the bean.
     */
    private SparseArray<String> textAryLabel = new SparseArray<>();
    private SparseArray<String> textAryTitle = new SparseArray<>();
    private SparseArray<String> textAryDesc = new SparseArray<>();
    private SparseArray<String> textAryContent = new SparseArray<>();

    /**
     * 接口访问接口回调
     */
    private CardUpLoadCallBack mCardUpLoadCallBack;

    /**
     * Each addItemType call maps a type value to a layout, and the base adapter inflates the
     * layout matching the type each item reports; left and right rows get different layouts but
     * share one binder in convert.
     */
    public BusinessIntroductionAdapter(Activity activity, List<VisitingCardBean.BusinessIntrosBean> data) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_BANNER, R.layout.item_business_banner_view);
        addItemType(TYPE_PRODUCT_INTRODUCE, R.layout.item_business_prd_introduce_view);

        // 左右结构存在 （取对应数据结构）
        addItemType(TYPE_LEFT_STYLE, R.layout.item_business_left_view);
        addItemType(TYPE_RIGHT_STYLE, R.layout.item_business_right_view);

    }


    /**
     * Stores the flag and rebinds every row, because enabled state, click handling and the banner
     * URL view's visibility are set only during binding.
     */
    public void refreshDataStatus(boolean isModifyStatus) {
        this.isModifyStatus = isModifyStatus;
        // 刷新全部item的编辑状态
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitingCardBean.BusinessIntrosBean item) {
        // This index keys the cached-text arrays and the focus fields, and the click and focus
        // listeners created below capture it, so it is also the position later reported to the
        // upload callback.
        int itemPosition = getItemPosition(item);
        // Types 3 and 4 fall through to the same binder; any other type is left unbound.
        switch (helper.getItemViewType()) {
            case TYPE_BANNER:
                // banner图

                setBannerContent(helper, item, itemPosition);

                break;

            case TYPE_PRODUCT_INTRODUCE:
                // 商品介绍区域

                setProIntroContent(helper, item, itemPosition);

                break;
            case TYPE_LEFT_STYLE:
            case TYPE_RIGHT_STYLE: {
                // 商品属性盒子（左右结构赋值相同）
                setLabelsContent(helper, item, itemPosition);
            }
            break;

            default:
                break;
        }
    }

    /**
     * banner图展示
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setBannerContent(BaseViewHolder helper, VisitingCardBean.BusinessIntrosBean item, int position) {
        // Tags the hidden URL view with the current banner URL and loads the image; in edit mode
        // it also makes the banner open a cropping picker.
        AppCompatImageView ivBusinessBanner = helper.getView(R.id.ivBusinessBanner);

        View bannerImageUrlView = helper.getView(R.id.vBannerImageUrl);
        // 处理提交参数
        bannerImageUrlView.setTag(item.banner);

        GlideUtil.load(helper.itemView.getContext(), item.banner, ivBusinessBanner, R.drawable.bg_image_default);
        // In edit mode the URL view is shown and a click opens the picker with crop enabled at the
        // sw_px_355 by sw_px_159 size; outside edit mode the listener is removed.
        if (isModifyStatus) {

            ViewUtil.showViews(bannerImageUrlView);
            ivBusinessBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAppChooseSingleImageUtil == null) {
                        mAppChooseSingleImageUtil = new AppChooseSingleImageUtil(activity);
                    }
                    mAppChooseSingleImageUtil.show(true,
                            ResourceUtil.getPx(R.dimen.sw_px_355),
                            ResourceUtil.getPx(R.dimen.sw_px_159),
                            new OnImageResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onImageResult(List<LocalMedia> result) {
                                    // Without a registered callback the picked image is dropped;
                                    // the path comes from getImageResultPath and may be empty.
                                    if (mCardUpLoadCallBack!=null){
                                        mCardUpLoadCallBack.upLoadBanner(getImageResultPath(result), position,callBackFragment);
                                    }
                                }

                                @Override
                                public void onImageCancel() {
                                    if (mCardUpLoadCallBack!=null){
                                        mCardUpLoadCallBack.cancelUpLoadImage();
                                    }
                                }
                            });

                }
            });
        } else {

            // Clearing the listener matters because a recycled holder may still carry the one set
            // while editing.
            ViewUtil.goneViews(bannerImageUrlView);
            ivBusinessBanner.setOnClickListener(null);
        }

    }

    /**
     * 商品街介绍区域编辑视图切换
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setProIntroContent(BaseViewHolder helper, VisitingCardBean.BusinessIntrosBean item, int position) {
        EditText etPrdIntroduceTitle = helper.getView(R.id.etPrdIntroduceTitle);
        EditText etPrdIntroduceSmallTitle = helper.getView(R.id.etPrdIntroduceSmallTitle);

        // Only the enabled state changes between modes; both fields stay visible either way.
        if (isModifyStatus) {
            ViewUtil.setEnabled(etPrdIntroduceTitle,etPrdIntroduceSmallTitle);

        } else {

            ViewUtil.setDisEnabled(etPrdIntroduceTitle,etPrdIntroduceSmallTitle);

        }
        // A non-empty cached string for this position wins. A null or empty one falls back to the
        // bean's introTitle, so text the user cleared to empty shows the bean value again after a
        // rebind.
        String introTitle = StringUtil.getString(position,textAryIntroTitle);

        // Raised before both setText calls and lowered after the second. If the row is already
        // attached with its watchers, this keeps these writes from being stored under the focused
        // position, which may belong to another row.
        isBindingText = true;
        ViewUtil.setText(etPrdIntroduceTitle, TextUtils.isEmpty(introTitle) ? item.introTitle : introTitle);
        // Focus only records which row is being edited; the shared watcher relies on this value to
        // pick its SparseArray slot.
        etPrdIntroduceTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etIntroTitleFocusPos = position;
                }
            }
        });


        String introSmallTitle = StringUtil.getString(position,textAryIntroSmallTitle);
        ViewUtil.setText(etPrdIntroduceSmallTitle, TextUtils.isEmpty(introSmallTitle) ? item.introSmallTitle : introSmallTitle);
        isBindingText = false;

        etPrdIntroduceSmallTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etIntroSmallTitleFocusPos = position;
                }
            }
        });
    }



    /**
     * 左右结构存在  （取对应数据结构）
     * @param helper
     * @param position
     */
    private void setLabelsContent(BaseViewHolder helper,VisitingCardBean.BusinessIntrosBean intrusData,int position){


        EditText etCardItemLabel = helper.getView(R.id.etCardItemLabel);
        //添加ID
        etCardItemLabel.setTag(intrusData.getId());


        EditText etCardItemTitle = helper.getView(R.id.etCardItemTitle);
        //添加会员ID
        etCardItemTitle.setTag(intrusData.getMemberId());


        EditText etCardItemDesc = helper.getView(R.id.etCardItemDesc);
        EditText etCardItemContent = helper.getView(R.id.etCardItemContent);
        // The content field is tagged with the bean's own getPosition value, which is separate
        // from the adapter position used everywhere else in this method.
        etCardItemContent.setTag(intrusData.getPosition());


        AppCompatImageView ivCardItemIcon = helper.getView(R.id.ivCardItemIcon);
        AppCompatImageView ivCardItemImage = helper.getView(R.id.ivCardItemImage);

        // Each focus listener stores this row's position for its field kind. For example, focusing
        // the title in row 5 sets etTitleFocusPos to 5, and later title edits are saved at key 5
        // of textAryTitle.
        etCardItemLabel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etLabelFocusPos = position;
                }
            }
        });
        etCardItemTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etTitleFocusPos = position;
                    LogUtils.e(TAGS,"etTitleFocusPos焦点选中-"+etTitleFocusPos);
                }
            }
        });
        etCardItemDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etDescFocusPos = position;
                }
            }
        });
        etCardItemContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etContentFocusPos  = position;
                }
            }
        });


        // 点击选择图标
        ivCardItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAppChooseSingleImageUtil == null) {
                    mAppChooseSingleImageUtil = new AppChooseSingleImageUtil(activity);
                }
                // The icon picker is opened with the single-argument show, without the crop size
                // passed for the banner and the item image; its result goes to upLoadIcon.
                mAppChooseSingleImageUtil.show(new OnImageResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onImageResult(List<LocalMedia> result) {
                        if (mCardUpLoadCallBack!=null){
                            mCardUpLoadCallBack.upLoadIcon(getImageResultPath(result), position,callBackFragment);
                        }
                    }

                    @Override
                    public void onImageCancel() {
                        if (mCardUpLoadCallBack!=null){
                            mCardUpLoadCallBack.cancelUpLoadImage();
                        }
                    }
                });


            }
        });
        // Both image click listeners are installed on every bind; edit mode only toggles
        // clickability and background below.
        ivCardItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAppChooseSingleImageUtil == null) {
                    mAppChooseSingleImageUtil = new AppChooseSingleImageUtil(activity);
                }
                // Crop is enabled at sw_px_78 by sw_px_156 for the item image, whose result goes
                // to upLoadImage.
                mAppChooseSingleImageUtil.show(true,
                        ResourceUtil.getPx(R.dimen.sw_px_78),
                        ResourceUtil.getPx(R.dimen.sw_px_156),
                        new OnImageResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onImageResult(List<LocalMedia> result) {
                                if (mCardUpLoadCallBack!=null){
                                    mCardUpLoadCallBack.upLoadImage(getImageResultPath(result),position,callBackFragment);
                                }
                            }

                            @Override
                            public void onImageCancel() {
                                if (mCardUpLoadCallBack!=null){
                                    mCardUpLoadCallBack.cancelUpLoadImage();
                                }
                            }
                        });
            }
        });

        // Edit mode enables the four fields, makes both images clickable and uses the enable
        // background selector; read mode reverses all three.
        if (isModifyStatus) {
            ViewUtil.setClickable(ivCardItemIcon,ivCardItemImage);
            ivCardItemIcon.setBackgroundResource(R.drawable.rich_edit_bg_selector_enable);
            ivCardItemImage.setBackgroundResource(R.drawable.rich_edit_bg_selector_enable);
            ViewUtil.setEnabled(etCardItemLabel, etCardItemTitle, etCardItemDesc, etCardItemContent);

        } else {
            ViewUtil.setDisClickable(ivCardItemIcon,ivCardItemImage);
            ViewUtil.setDisEnabled(etCardItemLabel, etCardItemTitle, etCardItemDesc, etCardItemContent);
            ivCardItemIcon.setBackgroundResource(R.drawable.rich_edit_bg_selector_normal);
            ivCardItemImage.setBackgroundResource(R.drawable.rich_edit_bg_selector_normal);
        }

        // 限定内容最大长度
        ViewUtil.setTextLengthFilter(etCardItemLabel,4);
        ViewUtil.setTextLengthFilter(etCardItemTitle,12);
        ViewUtil.setTextLengthFilter(etCardItemDesc,24);
        ViewUtil.setTextLengthFilter(etCardItemContent,126);

        // 内容赋值
        isBindingText = true;
        // Same cache-or-bean rule as the introduction row; the description field falls back to the
        // bean's small title.
        String label = StringUtil.getString(position,textAryLabel);
        ViewUtil.setText(etCardItemLabel, TextUtils.isEmpty(label) ?intrusData.getLabel():label);

        String title = StringUtil.getString(position,textAryTitle);
        ViewUtil.setText(etCardItemTitle, TextUtils.isEmpty(title) ?intrusData.getTitle():title);

        String desc = StringUtil.getString(position,textAryDesc);
        ViewUtil.setText(etCardItemDesc, TextUtils.isEmpty(desc) ?intrusData.getSmallTitle():desc);

        String content = StringUtil.getString(position,textAryContent);
        ViewUtil.setText(etCardItemContent, TextUtils.isEmpty(content) ?intrusData.getContent():content);
        // Lowered only after all four fields are set, so attached watchers skip every write
        // between the two assignments.
        isBindingText = false;



        // 内容显示
        GlideUtil.load(helper.itemView.getContext(), intrusData.getIcon(), ivCardItemIcon, R.drawable.bg_image_default);
        GlideUtil.load(helper.itemView.getContext(), intrusData.getImg(), ivCardItemImage, R.drawable.bg_image_default);


        // 处理提交参数

        View imageUrlView = helper.getView(R.id.vImageUrl);
        // The hidden views keep the bean's current image and icon URLs as tags, refreshed on each
        // bind.
        imageUrlView.setTag(intrusData.getImg());

        View iconUrlView = helper.getView(R.id.vIconUrl);
        iconUrlView.setTag(intrusData.getIcon());

    }


    /**
     * 获取选中图片的本地路径
     *
     * @param photos
     */
    private String getImageResultPath(List<LocalMedia> photos) {
        // Only the first picked item is used. A cropped path wins over a compressed one, which
        // wins over the original, so an item that is both cut and compressed yields its cut path.
        // No item or a null path yields an empty string, never null.
        LocalMedia item = ListUtil.getItem(photos, 0);
         String path = null;
        if (item != null){
            if (item.isCut()) {
                path = item.getCutPath();
            }else if (item.isCompressed()){
                path = item.getCompressPath();
            }else {
                path = item.getPath();
            }
        }
        return path == null?"":path;
    }


    /**
     * 单个item显示时绑定输入监听
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Attach is where the shared watchers are hooked, so only on-screen fields report edits. A
        // first bind runs before attach with no watcher present; the isBindingText guard covers
        // rebinds of rows that are already attached.
        super.onViewAttachedToWindow(holder);
        /**
         * 显示
         */
        if (holder.getItemViewType() == TYPE_LEFT_STYLE|| holder.getItemViewType() == TYPE_RIGHT_STYLE){
            LogUtils.e(TAGS, "显示item=" + holder.getLayoutPosition());
            EditText etCardItemLabel = holder.getView(R.id.etCardItemLabel);
            etCardItemLabel.addTextChangedListener(textWatcherLabel);

            EditText etCardItemTitle = holder.getView(R.id.etCardItemTitle);
            etCardItemTitle.addTextChangedListener(textWatcherTitle);
            //编辑框直接弹出软键盘
            if (etTitleFocusPos == holder.getLayoutPosition()){
                // If this row held the title focus when it scrolled away, focus returns to its
                // title and the cursor goes to the end of the text.
                etCardItemTitle.requestFocus();//获取焦点 光标出现
                etCardItemTitle.setSelection(etCardItemTitle.getText().length()); //将光标移至文字末尾
            }
            EditText etCardItemDesc = holder.getView(R.id.etCardItemDesc);
            etCardItemDesc.addTextChangedListener(textWatcherDesc);
            EditText etCardItemContent = holder.getView(R.id.etCardItemContent);
            etCardItemContent.addTextChangedListener(textWatcherContent);
        }else if (holder.getItemViewType() == TYPE_PRODUCT_INTRODUCE){
            LogUtils.e(TAGS, "显示item=" + holder.getLayoutPosition());
            EditText etPrdIntroduceTitle = holder.getView(R.id.etPrdIntroduceTitle);

            etPrdIntroduceTitle.addTextChangedListener(textWatcherIntroTitle);

            //编辑框直接弹出软键盘
            if (etTitleFocusPos == holder.getLayoutPosition()){
                // Restoring focus follows the same rule as for label rows, comparing
                // etTitleFocusPos with this row's layout position.
                etPrdIntroduceTitle.requestFocus();//获取焦点 光标出现
                etPrdIntroduceTitle.setSelection(etPrdIntroduceTitle.getText().length()); //将光标移至文字末尾
            }
            EditText etPrdIntroduceSmallTitle = holder.getView(R.id.etPrdIntroduceSmallTitle);
            etPrdIntroduceSmallTitle.addTextChangedListener(textWatcherIntroSmallTitle);

        }
    }


    /**
     * Last position whose field of each kind gained focus, or -1 until one has; each watcher saves
     * under this key, so a change that arrives before any focus is stored under key -1.
     */
    private int etIntroTitleFocusPos = -1;
    private int etIntroSmallTitleFocusPos = -1;

    private int etLabelFocusPos = -1;
    private int etTitleFocusPos = -1;
    private int etDescFocusPos = -1;
    private int etContentFocusPos = -1;

    /**
     * True while a row's texts are being set during binding, so the shared watchers skip
     * those changes.
     */
    private boolean isBindingText = false;


    /**
     * All six watchers share one shape: they ignore changes made during binding and otherwise
     * store the full current text at the last focused position for their field kind. Each is a
     * single instance shared by all rows and cannot tell which row fired, which is why the focus
     * fields exist.
     */
    private TextWatcher textWatcherIntroTitle = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isBindingText) {
                return;
            }
            LogUtils.e(TAGS, "etIntroTitleFocusPos=" + etIntroTitleFocusPos + ",save=" + s.toString());
            // put replaces any earlier text for that key, so the array keeps only the latest full
            // string per row.
            textAryIntroTitle.put(etIntroTitleFocusPos, s.toString());


        }
    };
    private TextWatcher textWatcherIntroSmallTitle = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isBindingText) {
                return;
            }
            LogUtils.e(TAGS, "etIntroTitleSmallFocusPos=" + etIntroSmallTitleFocusPos + ",save=" + s.toString());
            textAryIntroSmallTitle.put(etIntroSmallTitleFocusPos, s.toString());


        }
    };


    /**
     * Title edits; etTitleFocusPos is also what attach and detach use to restore focus and hide
     * the keyboard.
     */
    private TextWatcher textWatcherTitle = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isBindingText) {
                return;
            }
            LogUtils.e(TAGS, "etTitleFocusPos=" + etTitleFocusPos + ",save=" + s.toString());
            textAryTitle.put(etTitleFocusPos, s.toString());
        }
    };


    private TextWatcher textWatcherDesc = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isBindingText) {
                return;
            }
            LogUtils.e(TAGS, "etDescFocusPos=" + etDescFocusPos + ",save=" + s.toString());
            textAryDesc.put(etDescFocusPos, s.toString());


        }
    };


    private TextWatcher textWatcherLabel = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isBindingText) {
                return;
            }
            LogUtils.e(TAGS, "etLabelFocusPos=" + etLabelFocusPos + ",save=" + s.toString());
            textAryLabel.put(etLabelFocusPos, s.toString());


        }
    };


    /**
     * Content edits, limited by the length filter set in setLabelsContent.
     */
    private TextWatcher textWatcherContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isBindingText) {
                return;
            }
            LogUtils.e(TAGS, "etContentFocusPos=" + etContentFocusPos + ",save=" + s.toString());
            textAryContent.put(etContentFocusPos, s.toString());


        }
    };

    /**
     * 单个item隐藏时解除输入监听
     *
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Removal pairs with the add on attach. A field that is attached again then carries only
        // one copy of each watcher, and an off-screen or recycled field stops writing into the
        // caches.
        super.onViewDetachedFromWindow(holder);

        if (holder.getItemViewType() == TYPE_LEFT_STYLE|| holder.getItemViewType() == TYPE_RIGHT_STYLE){
            LogUtils.e(TAGS, "隐藏item=" + holder.getLayoutPosition());
            EditText etCardItemLabel = holder.getView(R.id.etCardItemLabel);
            etCardItemLabel.removeTextChangedListener(textWatcherLabel);
            // Focus is cleared as each field leaves the screen, but the focus position fields are
            // left unchanged, which lets attach restore focus later.
            etCardItemLabel.clearFocus();

            EditText etCardItemTitle = holder.getView(R.id.etCardItemTitle);
            etCardItemTitle.removeTextChangedListener(textWatcherTitle);
            etCardItemTitle.clearFocus();


            EditText etCardItemDesc = holder.getView(R.id.etCardItemDesc);
            etCardItemDesc.removeTextChangedListener(textWatcherDesc);
            etCardItemDesc.clearFocus();


            EditText etCardItemContent = holder.getView(R.id.etCardItemContent);
            etCardItemContent.removeTextChangedListener(textWatcherContent);
            etCardItemContent.clearFocus();

            // When the row owning the title focus leaves the screen, the keyboard is hidden if the
            // input method service reports itself active. etTitleFocusPos stays set, so the title
            // regains focus when the row is attached again.
            if (etTitleFocusPos == holder.getLayoutPosition()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //软键盘是否存在，存在则关闭软键盘
                if (imm.isActive()) {
                    KeyboardUtil.hideKeyboard(etCardItemTitle);
                }

            }
        }else if (holder.getItemViewType() == TYPE_PRODUCT_INTRODUCE){
            LogUtils.e(TAGS, "隐藏item=" + holder.getLayoutPosition());
            EditText etPrdIntroduceTitle = holder.getView(R.id.etPrdIntroduceTitle);
            etPrdIntroduceTitle.removeTextChangedListener(textWatcherIntroTitle);
            etPrdIntroduceTitle.clearFocus();
            EditText etPrdIntroduceSmallTitle = holder.getView(R.id.etPrdIntroduceSmallTitle);
            etPrdIntroduceSmallTitle.removeTextChangedListener(textWatcherIntroSmallTitle);
            etPrdIntroduceSmallTitle.clearFocus();

            // The introduction row applies the same keyboard rule through its own title field.
            if (etTitleFocusPos == holder.getLayoutPosition()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //软键盘是否存在，存在则关闭软键盘
                if (imm.isActive()) {
                    KeyboardUtil.hideKeyboard(etPrdIntroduceTitle);
                }
            }

        }
    }

    /**
     * Until this is called, picked images reach no one; the fragment stored alongside is passed
     * back in each upload call.
     */
    public void setCardUpLoadCallBack(CardUpLoadCallBack mCardUpLoadCallBack,BaseVisitingCardFragment callBackFragment) {
        this.mCardUpLoadCallBack = mCardUpLoadCallBack;
        this.callBackFragment = callBackFragment;
    }
}
