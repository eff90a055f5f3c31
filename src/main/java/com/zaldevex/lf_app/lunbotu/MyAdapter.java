/*
 * Shows a pager of ad images, one page per ADBean, loading each bean's image URL into that bean's
 * own ImageView with Glide. The pager calls instantiateItem to add a page and destroyItem to
 * remove it, and isViewFromObject matches a page to the key it was created with. Clicks on a page
 * go to the listener set by setOnItemClickListener along with the page index, so that listener
 * must be set before any page is tapped.
 */
package com.zaldevex.lf_app.lunbotu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldevex.lf_app.bean.ADBean;
import com.zaldevex.lf_app.util.TuTu;

import java.util.List;

public class MyAdapter extends PagerAdapter
{
    private List<ADBean> listADbeans = null;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MyAdapter(List<ADBean> listADbeans, Context mContext)
    {
        this.listADbeans = listADbeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return listADbeans == null ? 0 : listADbeans.size();//返回页卡的数量
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the ImageView itself as the page key, so a plain identity check
        // is enough here.
        return view == object;
    }

    /**
     * 实例化页卡时，加载glide图片
     */
    @Override
    public Object instantiateItem(View container,final int position)
    {
        // The page is the ImageView the bean already holds, not a new one, so each bean can appear
        // on only one page at a time.
        ImageView view = listADbeans.get(position).getmImageView();
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(listADbeans.get(position).getImgUrl()).centerCrop().into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is below the list size here, so the modulo leaves it unchanged; for
                // example, page 2 of 5 reports 2.
                onItemClickListener.OnItemClick(v, position % listADbeans.size());
            }
        });
        ((ViewPager) container).addView(listADbeans.get(position).getmImageView(), 0);//添加页卡
        return view;
    }


    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView(listADbeans.get(position).getmImageView());//删除页卡
    }

    public void setOnItemClickListener(TuTu onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        void OnItemClick(View view, int position);
    }

}
