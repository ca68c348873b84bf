/*
 * Shows a bottom-sheet dialog where the shopper picks one option per product spec and a quantity,
 * then reports the chosen SKU through OnSkuDialogCallback. setData fills the header from
 * PrdDetailData, preselects the options of the lowest-priced SKU, and builds one SkuListViewHolder
 * per spec. Every selection, preset or tapped, goes through onItemSelectedClick, which joins the
 * chosen options into a bracketed name and looks it up among the SkuBean names to load price,
 * image, stock and a server hint. The quantity buttons, text watcher, IME done action and submit
 * button each enforce part of the rule that the quantity stays between buyLimited (or 1) and the
 * matched stock. setData must run first, because the stock, selection map and spec count it fills
 * are read by every quantity handler.
 */
package com.prirevo.app.sku;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.sku.bean.ProductData;
import com.prirevo.app.sku.bean.Sku;
import com.prirevo.app.sku.bean.SkuBean;
import com.prirevo.app.sku.bean.SkuHintBean;
import com.prirevo.app.sku.bean.SkuSelectedItem;
import com.prirevo.app.sku.bean.SpecsBean;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.viewholder.SkuListViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductSkuDialog extends Dialog {
    private static final float NO_SKU_ALPHA = 0.4f;
    private Context context;
    private ConstraintLayout clDialogSkuBg;
    private TextView tvSkuPrdName;
    private AppCompatImageView ivSkuImage;
    private TextView tvSkuMarketPrice;
    private RecyclerView rvSpecsList;
    private TextView btnSubmit;
    private TextView tvSkuQuantity;
    private TextView tvSkuSalePrice;
    private ImageView ivSkuLogo;
    private TextView btnSkuQuantityMinus;
    private TextView btnSkuQuantityPlus;
    private EditText etSkuQuantityInput;
    private TextView tvSkuQuantityLabel;
    private TextView tvSkuHint;
    private LinearLayoutManager layoutManager;
    private BaseRVAdapter mBaseAdapter;
    private PrdDetailData mPrdDetailData;
    /**
     * Prices, name and id of the SKU last matched in onItemSelectedClick; they stay empty strings
     * until a match, and they keep the last match after an option is cancelled.
     */
    private String mResultPrice = "";
    private String mResultMarketPrice = "";
    private String mResultGroupPrice = "";
    private String mResultSkuName = "";
    private String mResultSkuId = "";
    /**
     * Stock of the matched SKU, which is the upper bound for the quantity field; it stays 0 until
     * a SKU matches, so before that the plus button only reports no stock.
     */
    private long mResultSkuNum = 1L;
    private long mSkuCount = 0;
    private OnSkuDialogCallback mCallback;
    private List<SpecsBean> mSpecsList;
    private List<SkuBean> mSkuBeanList;
    private boolean isAddCart;
    private boolean isGroup;
    private boolean isOnlyChooseSku;
    private String buyLimited;
    private String priceFormat;
    public boolean isHaveSelect;
    private ProductData product;
    private List<Sku> skuList;
    private Disposable mDisposable;
    private View vSkuBgClick;
    /**
     * Number of specs counted in setData; submit accepts the selection only when
     * mapSelectedSkuItem holds this many entries, meaning one chosen option per spec.
     */
    private int skuTypeCount = 0;
    /**
     * Maps a spec name to its formatted "name/value" text. Insertion order fixes the order of
     * parts in the name that onItemSelectedClick assembles, and re-putting an existing key keeps
     * its original slot.
     */
    private LinkedHashMap<String, String> mapSelectedSkuItem = new LinkedHashMap();

    public void setSpecsList(List<SpecsBean> mSpecsList) {
        this.mSpecsList = mSpecsList;
    }

    /**
     * Builds the whole view tree at construction time, so every widget field is non-null before
     * any setter below is called.
     */
    public ProductSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.initView();
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Uses the shared bottom-dialog style. The callback is stored after initView, which is fine
     * because the listeners read mCallback only when they fire.
     */
    public ProductSkuDialog(Context context, OnSkuDialogCallback mCallback) {
        this(context, R.style.CommonBottomDialogStyle);
        this.mCallback = mCallback;
    }

    /**
     * Inflates the layout, wires all listeners and sets it as the window content. Data fields are
     * still empty at this point; the handlers rely on setData having filled them before the user
     * interacts.
     */
    private void initView() {
        View content = View.inflate(this.context, R.layout.dialog_sku, null);
        this.clDialogSkuBg = (ConstraintLayout) content.findViewById(R.id.clDialogSkuBg);
        this.vSkuBgClick = content.findViewById(R.id.vSkuBgClick);
        this.tvSkuMarketPrice = (TextView) content.findViewById(R.id.tvSkuMarketPrice);
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the market price is drawn crossed out next to
        // the sale price.
        this.tvSkuMarketPrice.getPaint().setFlags(16);
        this.rvSpecsList = (RecyclerView) content.findViewById(R.id.rvSpecsList);
        this.btnSubmit = (TextView) content.findViewById(R.id.btn_submit);
        this.ivSkuLogo = (ImageView) content.findViewById(R.id.iv_sku_logo);
        this.tvSkuHint = (TextView) content.findViewById(R.id.tvSkuHint);
        this.tvSkuQuantityLabel = (TextView) content.findViewById(R.id.tv_sku_quantity_label);
        this.tvSkuQuantity = (TextView) content.findViewById(R.id.tv_sku_quantity);
        this.btnSkuQuantityMinus = (TextView) content.findViewById(R.id.btn_sku_quantity_minus);
        this.etSkuQuantityInput = (EditText) content.findViewById(R.id.etSkuQuantityInput);
        this.tvSkuSalePrice = (TextView) content.findViewById(R.id.tvSkuSalePrice);
        this.tvSkuPrdName = (TextView) content.findViewById(R.id.tvSkuPrdName);
        this.btnSkuQuantityPlus = (TextView) content.findViewById(R.id.btn_sku_quantity_plus);
        this.ivSkuImage = (AppCompatImageView) content.findViewById(R.id.ivSkuImage);
        Window window = this.getWindow();
        this.layoutManager = new LinearLayoutManager(this.getContext());
        // 1 is RecyclerView VERTICAL, which stacks the spec rows top to bottom.
        this.layoutManager.setOrientation(1);
        this.rvSpecsList.setLayoutManager(this.layoutManager);
        this.mBaseAdapter = new BaseRVAdapter();
        this.rvSpecsList.setAdapter(this.mBaseAdapter);
        window.setContentView(content);
        // Any listener, even an empty one, makes the view clickable, so it consumes its own taps
        // instead of passing them to the views beneath it.
        this.vSkuBgClick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // A tap that reaches the outer background closes the dialog.
        this.clDialogSkuBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProductSkuDialog.this.dismiss();
            }
        });
        // Decrements the quantity, with the floor set by buyLimited when one is given and by 1
        // otherwise. Example with buyLimited "3": a field of 5 becomes 4, and a field of 3 stays 3
        // and shows the minimum toast. Nothing changes until at least one option is selected or
        // while the field is empty.
        this.btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ProductSkuDialog.this.mapSelectedSkuItem.size() == 0) {
                    ToastUtils.getInstance().show("请选择规格参数");
                } else {
                    String s = ProductSkuDialog.this.etSkuQuantityInput.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    long mNum = ParseUtil.parseLong(s);
                    // This checks <= rather than <, so reaching the minimum resets the field to
                    // buyLimited and shows the toast instead of going below it.
                    if (!TextUtils.isEmpty(ProductSkuDialog.this.buyLimited) && mNum <= ParseUtil.parseLong(ProductSkuDialog.this.buyLimited)) {
                        ProductSkuDialog.this.etSkuQuantityInput.setText(ProductSkuDialog.this.buyLimited);
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(ParseUtil.parseLong(ProductSkuDialog.this.buyLimited));
                        ToastUtils.getInstance().show(ProductSkuDialog.this.buyLimited + "件起售");
                    } else if (mNum > 1L) {
                        --mNum;
                        String count = String.valueOf(mNum);
                        ProductSkuDialog.this.etSkuQuantityInput.setText(count);
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(mNum);
                    } else {
                        ToastUtils.getInstance().show("最少购买一件哦");
                        ProductSkuDialog.this.etSkuQuantityInput.setText(String.valueOf(1));
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(1L);
                    }
                }
            }
        });
        // Increments the quantity up to the matched stock. No stock forces the field to 0; a
        // non-positive value resets it to 1; a value at or above stock is clamped to stock with
        // the max-count toast. Example: with stock 5, a field of 4 becomes 5, and a further press
        // shows the toast and keeps it at 5.
        this.btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ProductSkuDialog.this.mapSelectedSkuItem.size() == 0) {
                    ToastUtils.getInstance().show("请选择规格参数");
                } else {
                    String s = ProductSkuDialog.this.etSkuQuantityInput.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    long mNum = ParseUtil.parseLong(s);
                    if (ProductSkuDialog.this.mSkuCount <= 0L) {
                        ToastUtils.getInstance().show("暂无库存");
                        ProductSkuDialog.this.etSkuQuantityInput.setText(String.valueOf(0));
                        ProductSkuDialog.this.updateQuantityOperator(0L);
                    } else if (mNum <= 0L) {
                        ToastUtils.getInstance().show("最少购买一件哦");
                        ProductSkuDialog.this.etSkuQuantityInput.setText(String.valueOf(1));
                        ProductSkuDialog.this.updateQuantityOperator(1L);
                    } else if (mNum < ProductSkuDialog.this.mSkuCount) {
                        ++mNum;
                        String count = String.valueOf(mNum);
                        ProductSkuDialog.this.etSkuQuantityInput.setText(count);
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(mNum);
                    } else {
                        ProductSkuDialog.this.showMaxBuyCountToast();
                        ProductSkuDialog.this.etSkuQuantityInput.setText(String.valueOf(ProductSkuDialog.this.mSkuCount));
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(ProductSkuDialog.this.mSkuCount);
                    }
                }
            }
        });
        // Runs on every edit, including setText calls made by this class. It caps typed values at
        // mSkuCount and updates the button alphas. The lower bound is only applied later by the
        // done action and by submit.
        this.etSkuQuantityInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long num = ParseUtil.parseLong(s.toString());
                // setText here re-enters onTextChanged with the capped value, which is not above
                // mSkuCount, so the nesting stops after one level. Example: with stock 0, setting
                // "1" is rewritten to "0" with a toast.
                if (num > ProductSkuDialog.this.mSkuCount) {
                    ProductSkuDialog.this.etSkuQuantityInput.setText(String.valueOf(ProductSkuDialog.this.mSkuCount));
                    ProductSkuDialog.this.etSkuQuantityInput.requestFocus();
                    ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                    ToastUtils.getInstance().show("最多购买" + ProductSkuDialog.this.mSkuCount + "件");
                }

                // The minus button is dimmed when the value is at or below buyLimited, or below 1
                // when there is no limit.
                if (TextUtils.isEmpty(ProductSkuDialog.this.buyLimited) || num > ParseUtil.parseLong(ProductSkuDialog.this.buyLimited)) {
                    if (num > 0L) {
                        ProductSkuDialog.this.btnSkuQuantityMinus.setAlpha(1.0F);
                    } else {
                        ProductSkuDialog.this.btnSkuQuantityMinus.setAlpha(0.4F);
                    }
                } else {
                    ProductSkuDialog.this.btnSkuQuantityMinus.setAlpha(0.4F);
                }

                if (num >= ProductSkuDialog.this.mSkuCount) {
                    ProductSkuDialog.this.btnSkuQuantityPlus.setAlpha(0.4F);
                } else {
                    ProductSkuDialog.this.btnSkuQuantityPlus.setAlpha(1.0F);
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Normalises typed input when the keyboard's done action fires (actionId 6 is
        // EditorInfo.IME_ACTION_DONE); other actions are ignored. The checks run in order: below
        // buyLimited resets to the limit, non-positive resets to 1, 1 stays 1, at or above stock
        // clamps to stock, and anything else is kept.
        this.etSkuQuantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != 6) {
                    return false;
                } else {
                    String codeStr = ProductSkuDialog.this.etSkuQuantityInput.getText().toString();
                    long mNum = ParseUtil.parseLong(codeStr);
                    if (!TextUtils.isEmpty(ProductSkuDialog.this.buyLimited) && mNum < ParseUtil.parseLong(ProductSkuDialog.this.buyLimited)) {
                        ProductSkuDialog.this.etSkuQuantityInput.setText(ProductSkuDialog.this.buyLimited);
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(ParseUtil.parseLong(ProductSkuDialog.this.buyLimited));
                        ToastUtils.getInstance().show(ProductSkuDialog.this.buyLimited + "件起售");
                    } else if (mNum <= 0L) {
                        ProductSkuDialog.this.etSkuQuantityInput.setText(String.valueOf(1));
                        ProductSkuDialog.this.etSkuQuantityInput.requestFocus();
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ToastUtils.getInstance().show("最少购买一件哦");
                    } else if (mNum <= Long.parseLong("1")) {
                        ProductSkuDialog.this.etSkuQuantityInput.setText("1");
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(1L);
                    } else if (mNum >= ProductSkuDialog.this.mSkuCount) {
                        String count = String.valueOf(ProductSkuDialog.this.mSkuCount);
                        ProductSkuDialog.this.etSkuQuantityInput.setText(count);
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(ProductSkuDialog.this.mSkuCount);
                    } else {
                        ProductSkuDialog.this.etSkuQuantityInput.setText(codeStr);
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(mNum);
                    }

                    // Returning false leaves the action unconsumed, so the system still applies
                    // its default handling for done.
                    return false;
                }
            }
        });
        // Confirms the choice. Rapid repeat taps are dropped by ButtonUtil. The checks run in
        // order: below buyLimited resets the field; an incomplete selection, meaning fewer entries
        // than skuTypeCount, shows a toast; and a quantity outside 1..mSkuCount clamps to stock.
        // Only when all pass does the callback receive a SkuSelectedItem and the dialog close.
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    long mNum = ParseUtil.parseLong(ProductSkuDialog.this.etSkuQuantityInput.getText().toString());
                    if (!TextUtils.isEmpty(ProductSkuDialog.this.buyLimited) && mNum < ParseUtil.parseLong(ProductSkuDialog.this.buyLimited)) {
                        ProductSkuDialog.this.etSkuQuantityInput.setText(ProductSkuDialog.this.buyLimited);
                        ProductSkuDialog.this.etSkuQuantityInput.setSelection(ProductSkuDialog.this.etSkuQuantityInput.getText().length());
                        ProductSkuDialog.this.updateQuantityOperator(ParseUtil.parseLong(ProductSkuDialog.this.buyLimited));
                        ToastUtils.getInstance().show(ProductSkuDialog.this.buyLimited + "件起售");
                    } else if (ProductSkuDialog.this.skuTypeCount == ProductSkuDialog.this.mapSelectedSkuItem.size()) {
                        if (mNum > 0L && mNum <= ProductSkuDialog.this.mSkuCount) {
                            if (ProductSkuDialog.this.mCallback != null) {
                                // The last argument is true here and false for the automatic
                                // report in onItemSelectedClick, which lets the receiver tell a
                                // confirmed submit from a preset selection.
                                SkuSelectedItem item = new SkuSelectedItem(ProductSkuDialog.this.mResultPrice, ProductSkuDialog.this.mResultGroupPrice, ProductSkuDialog.this.mResultSkuName, ProductSkuDialog.this.mResultSkuId, mNum, ProductSkuDialog.this.isAddCart, ProductSkuDialog.this.isOnlyChooseSku, ProductSkuDialog.this.mResultMarketPrice, true);
                                ProductSkuDialog.this.mCallback.onSelectSkuItem(item);
                            }

                            ProductSkuDialog.this.dismiss();
                        } else {
                            ProductSkuDialog.this.showMaxBuyCountToast();
                            ProductSkuDialog.this.etSkuQuantityInput.setText(String.valueOf(ProductSkuDialog.this.mSkuCount));
                            ProductSkuDialog.this.updateQuantityOperator(ProductSkuDialog.this.mSkuCount);
                        }
                    } else {
                        ToastUtils.getInstance().show("请选择规格参数");
                    }
                }

            }
        });
    }

    /**
     * Shared toast for hitting the upper bound. A stock of zero or less gets the no-stock message,
     * and positive stock gets "at most N".
     */
    private void showMaxBuyCountToast() {
        if (this.mSkuCount <= 0L) {
            ToastUtils.getInstance().show("暂无库存");
        } else {
            ToastUtils.getInstance().show("最多购买" + this.mSkuCount + "件");
        }

    }

    public void isAddCart(boolean isAddCart) {
        this.isAddCart = isAddCart;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    /**
     * Switches the displayed sale price between the stored group and regular prices of the matched
     * SKU. Before any match both are empty strings.
     */
    public void setGroup(boolean group) {
        this.isGroup = group;
        if (group) {
            ViewUtil.setPriceText(this.tvSkuSalePrice, this.mResultGroupPrice);
        } else {
            ViewUtil.setPriceText(this.tvSkuSalePrice, this.mResultPrice);
        }

    }

    /**
     * Stores the minimum purchase and prefills the field with it. A later SKU match in
     * onItemSelectedClick writes "1" back into the field whenever stock is 0 or more, and submit
     * or the done action then restore the minimum.
     */
    public void setBuyLimited(String buyLimited) {
        this.buyLimited = buyLimited;
        if (!TextUtils.isEmpty(buyLimited)) {
            ViewUtil.setText(this.etSkuQuantityInput, buyLimited);
            this.btnSkuQuantityMinus.setAlpha(0.4F);
        }

    }

    public void isOnlyChooseSku(boolean isChooseOnlySku) {
        this.isOnlyChooseSku = isChooseOnlySku;
    }

    /**
     * Finds the cheapest SKU (group price when isGroup) and splits its name into spec to option
     * pairs. Example: the name ["Color-Sky-Blue","Size-L"] loses its quotes and brackets, splits
     * on commas, then each part splits on "-": the first piece is the key and the rest rejoin with
     * "-", giving Color to Sky-Blue and Size to L. On a price tie, indexOf picks the first SKU.
     */
    private LinkedHashMap<String, String> getMinPriceSkuMap(List<SkuBean> mSkuBeanList) {
        LinkedHashMap<String, String> map = new LinkedHashMap();
        if (ListUtil.isEmpty(mSkuBeanList)) {
            return map;
        } else {
            List<Double> priceList = new ArrayList();

            int index;
            for (index = 0; index < mSkuBeanList.size(); ++index) {
                if (this.isGroup) {
                    priceList.add(ParseUtil.parseDouble(mSkuBeanList.get(index).getGroupPrice()));
                } else {
                    priceList.add(ParseUtil.parseDouble(mSkuBeanList.get(index).getPrice()));
                }
            }

            // The list cannot be empty here because the empty case returned above, so
            // Collections.min does not throw NoSuchElementException.
            Double min = Collections.min(priceList);
            SkuBean item = ListUtil.getItem(mSkuBeanList, priceList.indexOf(min));
            String mark = item.getName().replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", "");
            String[] nameOptionPairs = ListUtil.doSplit(mark, ",");

            for (index = 0; index < nameOptionPairs.length; ++index) {
                String[] pairParts = ListUtil.doSplit(nameOptionPairs[index], "-");
                String key = "";
                String value = "";
                StringBuilder originKeyValue = new StringBuilder();
                int j;
                if (pairParts.length > 0) {
                    key = pairParts[0];
                }

                // Rebuilds values that themselves contained "-", for example pieces [Color, Sky,
                // Blue] becoming "Sky-Blue". The trailing dash added by the loop is removed
                // afterwards.
                if (pairParts.length > 2) {
                    for (j = 0; j < pairParts.length; ++j) {
                        if (j > 0) {
                            originKeyValue.append(pairParts[j]);
                            originKeyValue.append("-");
                        }
                    }

                    if (originKeyValue.length() > 1) {
                        originKeyValue.deleteCharAt(originKeyValue.length() - 1);
                    }

                    value = originKeyValue.toString();
                } else if (pairParts.length > 1) {
                    value = pairParts[1];
                }

                // A pair without "-" maps its key to an empty value, and a repeated key keeps only
                // the last value.
                map.put(key, value);
            }

            return map;
        }
    }

    /**
     * Fills the header with product-level name, prices and image, then preselects options and
     * builds the spec rows. A null product returns before anything is set. Spec rows and
     * preselection happen only when both lists are non-empty; otherwise the dialog shows just the
     * header, skuTypeCount stays 0 and the quantity is capped at 0 stock.
     */
    public void setData(PrdDetailData prdDetailData, List<SkuBean> skuBeanList, List<SpecsBean> specsList, boolean isGroup) {
        if (prdDetailData == null) {
            return;
        }
        this.isGroup = isGroup;
        this.mPrdDetailData = prdDetailData;
        this.mSkuBeanList = skuBeanList;
        this.priceFormat = this.context.getString(R.string.comm_price_format);
        if (PrdUtil.isNewRetailPrd(prdDetailData.providerId)) {
            ViewUtil.showViews(this.tvSkuHint);
        }

        // Called before any SKU matches, while mSkuCount is still 0, so both quantity buttons
        // start dimmed until a match loads stock.
        this.updateQuantityOperator(1L);
        ViewUtil.setText(this.tvSkuPrdName, this.mPrdDetailData.goodsName);
        ViewUtil.setText(this.tvSkuMarketPrice, String.format(this.priceFormat, new Object[]{this.mPrdDetailData.marketPrice}));//市场价
        ViewUtil.setText(this.tvSkuSalePrice, String.format(this.priceFormat, new Object[]{this.mPrdDetailData.salePrice}));//销售价
        this.setSkuImage(this.mPrdDetailData.goodsImageUrl);
        List<SpecsBean> newSpecsList = new ArrayList();
        if (!ListUtil.isEmpty(skuBeanList) && !ListUtil.isEmpty(specsList)) {
            // preselect the options of the cheapest SKU
            Map<String, String> minPriceMap = this.getMinPriceSkuMap(skuBeanList);
            List<SkuListViewHolder> list = new ArrayList();
            boolean haveSelect = false;

            int i;
            int j;
            for (i = 0; i < specsList.size(); ++i) {
                // Counted for every spec, whether or not it gets preselected, because submit
                // compares this count with the number of chosen options.
                ++this.skuTypeCount;
                SpecsBean specsBean = specsList.get(i);
                String skuName = specsBean.getName();
                if (minPriceMap.containsKey(skuName)) {
                    if (!TextUtils.isEmpty(skuName)) {
                        String defaultSkuName = minPriceMap.get(skuName);
                        if (ListUtil.isNotEmpty(specsBean.getOptions())) {
                            for (j = 0; j < specsBean.getOptions().size(); ++j) {
                                SpecsBean.OptionsBean optionsBean = ListUtil.getItem(specsBean.getOptions(), j);
                                // Each option is checked against the cheapest SKU's value for this
                                // spec. Each hit marks it selected and feeds it through
                                // onItemSelectedClick with isFromData true, so the selection map
                                // fills spec by spec. The callback fires only once the accumulated
                                // name equals a SKU name.
                                if (optionsBean != null && optionsBean.getName().equals(defaultSkuName)) {
                                    optionsBean.setSelected(true);
                                    this.onItemSelectedClick(specsBean.getName(), optionsBean.getName(), skuBeanList, true);
                                    haveSelect = true;
                                }
                            }
                        }
                    }
                }

                newSpecsList.add(specsList.get(i));
            }

            // fall back to the first option of the first spec
            if (!haveSelect && ListUtil.isNotEmpty(newSpecsList)) {
                // Fallback when no option matched the cheapest SKU: only the first option of the
                // first spec is chosen. For products with several specs this usually leaves the
                // selection incomplete until the user picks the rest.
                SpecsBean bean = newSpecsList.get(0);
                SpecsBean.OptionsBean item = ListUtil.getItem(bean.getOptions(), 0);
                if (item != null) {
                    item.setSelected(true);
                    this.onItemSelectedClick(bean.getName(), item.getName(), skuBeanList, true);
                }
            }

            this.mSpecsList = newSpecsList;

            for (i = 0; i < this.mSpecsList.size(); ++i) {
                // Each row gets a callback that routes taps through onItemSelectedClick with
                // isFromData false. That updates prices and stock without notifying mCallback,
                // which hears only from the preset path and from submit.
                list.add(new SkuListViewHolder(this.getContext(), this.mSpecsList.get(i), new OnSkuItemSelectCallback() {
                    public void onItemSelected(String name, String value) {
                        ProductSkuDialog.this.onItemSelectedClick(name, value, skuBeanList, false);
                    }

                    // Deselecting drops the spec from the map, so submit will refuse until it is
                    // chosen again. The hint is hidden, but the result prices and stock keep the
                    // previous SKU's values.
                    public void onCancelItemSelected(String name) {
                        ProductSkuDialog.this.mapSelectedSkuItem.remove(name);
                        ViewUtil.hideViews(ProductSkuDialog.this.tvSkuHint);
                    }

                    public void refreshItem() {
                        ProductSkuDialog.this.mBaseAdapter.notifyDataSetChanged();
                    }
                }));
            }

            this.mBaseAdapter.addAll(list);
        }
    }

    /**
     * Records one chosen option, rebuilds the full selection name and looks it up among the SKUs.
     * Example: with the choice format producing "Color-Red" and "Size-L" chosen in that order, the
     * name is [Color-Red,Size-L], which must equal a SkuBean name exactly, including part order.
     * On a match it loads prices, image, stock and the hint, then stops. With no match nothing
     * else changes.
     */
    private void onItemSelectedClick(final String name, final String value, List<SkuBean> skuBeanList, final boolean isFromData) {
        String originKeyValue = String.format(ResourceUtil.getString(R.string.choose_sku_format), new Object[]{name, value});
        this.mapSelectedSkuItem.put(name, originKeyValue);
        // Always true right after the put above, so the trailing-comma delete below never runs on
        // an empty builder.
        if (this.mapSelectedSkuItem.size() > 0) {
            StringBuilder selectedSkuNameBuilder = new StringBuilder();
            selectedSkuNameBuilder.append("[");

            for (Map.Entry<String, String> entry : this.mapSelectedSkuItem.entrySet()) {
                selectedSkuNameBuilder.append(entry.getValue());
                selectedSkuNameBuilder.append(",");
            }

            selectedSkuNameBuilder.deleteCharAt(selectedSkuNameBuilder.length() - 1);
            selectedSkuNameBuilder.append("]");
            String defaultSkuName = selectedSkuNameBuilder.toString();

            for (int i = 0; i < skuBeanList.size(); ++i) {
                SkuBean item = skuBeanList.get(i);
                String skuName = item.getName();
                String skuId = item.getId();

                if (defaultSkuName.equals(skuName)) {
                    this.mResultGroupPrice = item.getGroupPrice();
                    this.mResultPrice = item.getPrice();
                    this.mResultMarketPrice = item.getMarketPrice();
                    this.mResultSkuName = skuName;
                    this.mResultSkuId = skuId;
                    ViewUtil.setPriceText(this.tvSkuMarketPrice, item.getMarketPrice());
                    if (this.isGroup) {
                        ViewUtil.setPriceText(this.tvSkuSalePrice, this.mResultGroupPrice);
                    } else {
                        ViewUtil.setPriceText(this.tvSkuSalePrice, this.mResultPrice);
                    }

                    if (!TextUtils.isEmpty(item.getImage())) {
                        this.setSkuImage(item.getImage());
                    } else {
                        this.setSkuImage(this.mPrdDetailData.goodsImageUrl);
                    }

                    // A stock of 0 or more resets the quantity to 1. The text watcher then caps it
                    // at the new stock, for example turning it into 0 when stock is 0.
                    this.mSkuCount = ParseUtil.parseLong(item.getStock());
                    if (this.mSkuCount >= 0L) {
                        this.etSkuQuantityInput.setText("1");
                    }

                    // Fetches the per-SKU hint asynchronously. The reply may arrive after later
                    // selections and update tvSkuHint for an older SKU.
                    this.getDetailBySkuId(item.getId());
                    // Reads the field after it has been reset and capped above, so the preset
                    // report carries 1, or 0 for an out-of-stock SKU.
                    if (isFromData && this.mCallback != null) {
                        long defaultNum = ParseUtil.parseLong(this.etSkuQuantityInput.getText().toString());
                        SkuSelectedItem selItem = new SkuSelectedItem(this.mResultPrice, this.mResultGroupPrice, this.mResultSkuName, this.mResultSkuId, defaultNum, this.isAddCart, this.isOnlyChooseSku, this.mResultMarketPrice, false);
                        this.mCallback.onSelectSkuItem(selItem);
                    }
                    return;
                }
            }

        }
    }

    /**
     * Loads the image with a placeholder and makes it open a full-screen preview of that single
     * URL. An empty URL leaves both the previous image and its click target unchanged.
     */
    private void setSkuImage(final String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.load(this.context, url, this.ivSkuImage, R.drawable.img_default_shape_79_79);
            this.ivSkuImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(ProductSkuDialog.this.getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> lstPhotos = new ArrayList();
                    lstPhotos.add(new PhotoImgInfo(url));
                    intent.putExtra("extra_image_info", (Serializable) lstPhotos);
                    ProductSkuDialog.this.context.startActivity(intent);
                }
            });
        }

    }

    public boolean isHaveSelect() {
        return this.isHaveSelect;
    }

    public void setHaveSelect(boolean haveSelect) {
        this.isHaveSelect = haveSelect;
    }

    /**
     * Sets button alphas for quantity num against the matched stock and buyLimited. Example with
     * stock 5: num 1 dims minus only, num 5 dims plus only, and num 3 leaves both bright. Zero
     * stock dims both. The buttons are only ever enabled here, so the click handlers still run
     * when dimmed and do their own bound checks.
     */
    private void updateQuantityOperator(long num) {
        if (this.mSkuCount <= 0L) {
            this.btnSkuQuantityMinus.setAlpha(0.4F);
            this.btnSkuQuantityPlus.setAlpha(0.4F);
        } else {
            if (num <= 1L || num <= ParseUtil.parseLong(this.buyLimited)) {
                this.btnSkuQuantityMinus.setAlpha(0.4F);
                this.btnSkuQuantityPlus.setEnabled(true);
                this.btnSkuQuantityPlus.setAlpha(1.0F);
            } else if (num >= this.mSkuCount) {
                this.btnSkuQuantityMinus.setEnabled(true);
                this.btnSkuQuantityMinus.setAlpha(1.0F);
                this.btnSkuQuantityPlus.setAlpha(0.4F);
            } else {
                this.btnSkuQuantityMinus.setEnabled(true);
                this.btnSkuQuantityMinus.setAlpha(1.0F);
                this.btnSkuQuantityPlus.setEnabled(true);
                this.btnSkuQuantityPlus.setAlpha(1.0F);
            }

            this.etSkuQuantityInput.setEnabled(true);
        }

    }

    /**
     * Makes the window a full-screen sheet anchored at the bottom. 32 is SOFT_INPUT_ADJUST_RESIZE,
     * so the keyboard shrinks the layout rather than covering the quantity field, 80 is
     * Gravity.BOTTOM, -1 is MATCH_PARENT, and the decor padding is cleared so the background
     * reaches the edges.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window mWindow = this.getWindow();
        mWindow.setSoftInputMode(32);
        mWindow.setGravity(80);
        mWindow.setLayout(-1, -1);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Requests the server hint for one SKU and shows it in tvSkuHint, or hides the view when the
     * hint is empty. mDisposable holds only the latest subscription and is disposed and cleared
     * once that request completes or fails.
     */
    public void getDetailBySkuId(String skuId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).getDetailBySkuId(skuId), new RxDataSubscriber<SkuHintBean>(true) {
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ProductSkuDialog.this.mDisposable = d;
            }

            protected void _onNext(SkuHintBean bean) {
                if (ProductSkuDialog.this.mDisposable != null) {
                    ProductSkuDialog.this.mDisposable.dispose();
                    ProductSkuDialog.this.mDisposable = null;
                }

                if (!TextUtils.isEmpty(bean.getHint())) {
                    ViewUtil.showViews(ProductSkuDialog.this.tvSkuHint);
                    ViewUtil.setText(ProductSkuDialog.this.tvSkuHint, bean.getHint());
                } else {
                    ViewUtil.hideViews(ProductSkuDialog.this.tvSkuHint);
                }

            }

            protected void _onError() {
                if (ProductSkuDialog.this.mDisposable != null) {
                    ProductSkuDialog.this.mDisposable.dispose();
                    ProductSkuDialog.this.mDisposable = null;
                }

            }
        });
    }

    /**
     * Receives the chosen SKU, prices and quantity, both for the automatic preset selection in
     * setData and for the confirmed submit.
     */
    public interface OnSkuDialogCallback {
        void onSelectSkuItem(SkuSelectedItem item);
    }

    /**
     * Link between each SkuListViewHolder row and this dialog: a chosen option, a deselected spec,
     * and a request to redraw every row through the adapter.
     */
    public interface OnSkuItemSelectCallback {
        void onItemSelected(String name, String value);

        void onCancelItemSelected(String name);

        void refreshItem();
    }
}
