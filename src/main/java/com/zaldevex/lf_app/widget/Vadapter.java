/*
 * Pager adapter that shows one ImageView per ADBean, loads each image when its page is created and
 * opens the bean's target address on tap. The image views are built once in the constructor and
 * reused by position, so pages are added to and removed from the container rather than rebuilt.
 */
package com.zaldevex.lf_app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.ADBean;
import com.zaldevex.lf_app.ui.AdverActivity;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Vadapter extends PagerAdapter {

    private List<ImageView> vs;

    private List<ADBean> bs;

    private Context ctx;

    private ViewPager pager;

    public Vadapter(List<ADBean> bs, Context ctx,
                    MViewPager pager) {
        super();
        this.bs = bs;
        this.ctx = ctx;
        this.pager = pager;
        vs = new ArrayList<>();
        // One view per bean is created up front, and vs is indexed by the same positions as bs.
        for (int i = 0; i < bs.size(); i++) {
            View view1 = View.inflate(ctx, R.layout.imgage, null);
            ImageView vi = (ImageView) view1.findViewById(R.id.iv_img);
            vs.add(vi);
        }
    }

    @Override
    public int getCount() {
        return bs == null ? 0 : bs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // This only detaches the cached view; it stays in vs for the next instantiateItem.
        container.removeView(vs.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        // A non-empty image URL is used first; otherwise a positive image path is loaded as a
        // resource id; with neither, nothing is loaded.
        if (!TextUtils.isEmpty(bs.get(pos).getImgUrl())) {
            Glide.with(ctx).load(bs.get(pos).getImgUrl()).centerCrop().into(vs.get(pos));
        } else if (bs.get(pos).getImgPath() > 0) {
            Glide.with(ctx).load(Integer.valueOf(bs.get(pos).getImgPath())).centerCrop().into(vs.get(pos));
        }

        vs.get(pos).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String uri = bs.get(pos).getToUrl();


                // A tap does nothing unless the user is logged in; a logged-in tap with no target
                // address shows ToastUtil.GetDialog instead.
                if (Iutil.isLoginBoolean(ctx)) {
                    if (!TextUtils.isEmpty(uri)) {
                        SharedPrefUtil msp = new SharedPrefUtil(ctx, "LoginuserBean");

                        SharedPrefUtil dealer = new SharedPrefUtil(ctx, "DealerBean");
                        String dealer_id = dealer.getString("deale_id1", "");//经销商id
                        String user_id = msp.getString("UserId", "");//用戶id
                        if (dealer_id.equals("")) {
                            dealer_id = "0";
                        }
                        String app_id = "0";
                        // The query joins the user id, a fixed app id of 0 and the dealer id with
                        // pipes; for example, target u with user 42 and no dealer gives
                        // u?user_id=42|0|0.
                        uri = uri + "?user_id=" + user_id + "|" + app_id + "|" + dealer_id;
                        AdverActivity.launch(ctx, uri);
                    } else {
                        ToastUtil.GetDialog(ctx);
                    }
                }
            }
        });
        container.addView(vs.get(pos));
        return vs.get(pos);
    }


}
