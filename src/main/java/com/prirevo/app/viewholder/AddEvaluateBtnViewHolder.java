/*
 * Renders the row that saves an evaluation: it has two star ratings, one for service and one for
 * logistics, and a save button. Nothing is bound from a data model. On a single click, the button
 * reads both ratings from the widgets and passes them to the callback, logistics first and service
 * second.
 */
package com.prirevo.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.view.CustomRatingBar;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;

public class AddEvaluateBtnViewHolder extends RVBaseItemView {


    private AddEvaluateCallBack mAddEvaluateCallBack;

    private CustomRatingBar crb_score_service_quality; // 服务评分
    private CustomRatingBar crb_score_logistics_quality;  // 物流速度评分
    private TextView tvSaveEvaluateBtn;  // 保存评价按钮

    /**
     * Passes null as the data because this row has no model of its own; the ratings live only in
     * the views until the button is clicked.
     */
    public AddEvaluateBtnViewHolder(AddEvaluateCallBack addEvaluateCallBack) {
        super(null);
        this.mAddEvaluateCallBack = addEvaluateCallBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_add_evaluate_point, parent, false);
        RVBaseViewHolder baseViewHolder = new RVBaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, final int position) {
        tvSaveEvaluateBtn = holder.getView(R.id.tvSaveEvaluateBtn);
        crb_score_service_quality = holder.getView(R.id.crb_score_service_quality);
        crb_score_logistics_quality = holder.getView(R.id.crb_score_logistics_quality);
        tvSaveEvaluateBtn = holder.getView(R.id.tvSaveEvaluateBtn);

        tvSaveEvaluateBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With no callback the click does nothing; the argument order is logistics then
                // service, matching addEvaluate's parameters.
                if (mAddEvaluateCallBack != null)
                    mAddEvaluateCallBack.addEvaluate(crb_score_logistics_quality.getRating(), crb_score_service_quality.getRating());
            }
        });

    }


    @Override
    public int getItemType() {
        // Constant view type 33, different from the other item views here (-137, -307, 13).
        return 33;
    }

    public interface AddEvaluateCallBack {

        /**
         * Receives the star counts read from the rating bars at click time, so it gets whatever is
         * on screen, including untouched default ratings.
         */
        void addEvaluate(int score_logistics_quality, int score_service_quality);
    }
}
