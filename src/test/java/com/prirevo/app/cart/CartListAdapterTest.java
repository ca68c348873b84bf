/*
 * Binds a single goods row of CartListAdapter from JSON and presses its plus and minus buttons.
 * boundChild builds a one-item adapter whose check-change listener records every
 * onCalculateChanged call in calculated, then creates and binds a child holder and returns it. The
 * tests read the count text from the row and the recorded beans from the list. Because calculated
 * is an instance field, JUnit's fresh instance per test starts it empty; within one test it keeps
 * growing across boundChild calls.
 */
package com.prirevo.app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;
import com.prirevo.app.R;
import com.prirevo.app.bean.CartItemInfoBean;
import com.prirevo.app.cart.layout.viewholder.ChildViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's goods rows: the minus button stops at the minimum purchase count, plus and minus
 * store the new count in the bean and ask for the totals once each.
 */
@RunWith(RobolectricTestRunner.class)
public class CartListAdapterTest {

    private final List<ICartItem> calculated = new ArrayList<>();

    private ChildViewHolder boundChild(String json) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CartItemInfoBean.CartGoodsBean goods = new Gson().fromJson(json, CartItemInfoBean.CartGoodsBean.class);
        // The JSON sets no type, so the bean is marked TYPE_CHILD to match the holder type created
        // below.
        goods.setItemType(ICartItem.TYPE_CHILD);
        List<ICartItem> data = new ArrayList<>();
        data.add(goods);
        CartListAdapter adapter = new CartListAdapter(context, data, position -> { });
        RecyclerView recyclerView = new RecyclerView(context);
        adapter.setOnCheckChangeListener(new CartOnCheckChangeListener(recyclerView, adapter) {
            @Override
            public void onCalculateChanged(ICartItem item) {
                calculated.add(item);
            }
        });
        // The holder is created and bound by hand, with a throwaway FrameLayout as parent, because
        // the RecyclerView has neither adapter nor layout manager set.
        CartViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), ICartItem.TYPE_CHILD);
        adapter.onBindViewHolder(holder, 0);
        return (ChildViewHolder) holder;
    }

    private String count(ChildViewHolder holder) {
        return ((TextView) holder.itemView.findViewById(R.id.tvCartSkuNum)).getText().toString();
    }

    @Test
    public void minusStopsAtTheMinimumAndStepsDownAboveIt() {
        // Count 3 with buyLimited 3: minus at the minimum leaves the text at 3, yet the totals
        // callback still fires once.
        ChildViewHolder atMinimum = boundChild("{\"number\":\"3\",\"buyLimited\":\"3\",\"price\":\"9.9\"}");
        atMinimum.itemView.findViewById(R.id.icCartSkuDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", count(atMinimum));
        assertEquals(1, calculated.size());

        // Count 5 above a minimum of 3: one minus gives 4. The bean is entry 1 of calculated
        // because the first row's call still sits at entry 0, and clickBtnType is 0 after this
        // minus press.
        ChildViewHolder above = boundChild("{\"number\":\"5\",\"buyLimited\":\"3\",\"price\":\"9.9\"}");
        above.itemView.findViewById(R.id.icCartSkuDelete).performClick();
        assertEquals("4", count(above));
        CartItemInfoBean.CartGoodsBean goods = (CartItemInfoBean.CartGoodsBean) calculated.get(1);
        assertEquals("4", goods.getNumber());
        assertEquals(0, goods.clickBtnType);
    }

    @Test
    public void plusStepsUpAndRemembersTheCountBefore() {
        ChildViewHolder holder = boundChild("{\"number\":\"2\",\"price\":\"9.9\"}");
        holder.itemView.findViewById(R.id.icCartSkuAdd).performClick();
        assertEquals("3", count(holder));
        assertEquals(1, calculated.size());
        CartItemInfoBean.CartGoodsBean goods = (CartItemInfoBean.CartGoodsBean) calculated.get(0);
        assertEquals("3", goods.getNumber());
        // getNum4Error keeps the count from before the step (2), while getNumber holds the new
        // count (3).
        assertEquals("2", goods.getNum4Error());
        assertTrue(holder.textViewPrice.getText().toString().contains("9.9"));
    }
}
