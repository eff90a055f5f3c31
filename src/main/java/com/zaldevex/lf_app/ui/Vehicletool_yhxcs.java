/*
 * Shows ten car care topics, each a row with a background image and a title. The data comes from
 * three parallel arrays: images, titles and URLs. onCreate turns them into beans, hands the beans
 * to an inner BaseAdapter, and registers the activity as the item listener. Tapping a row opens
 * that topic's URL through AdverActivity.launch, and the back image finishes the screen.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.R;

import java.util.ArrayList;
import java.util.List;

public class Vehicletool_yhxcs extends Activity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.txt_yhxcs_back)
    ImageView mtxt_yhxcs_back;
    @InjectView(R.id.list_yhcs)
    ListView mlist_yhcs;
    
    
    //养护常识图片
    int [] yhcs_img={R.drawable.cs_one,R.drawable.cs_two,R.drawable.cs_three,R.drawable.cs_si,R.drawable.cs_wu,R.drawable.chart1,R.drawable.chart2,R.drawable.chart3,R.drawable.chart4,R.drawable.chart5};
    //养护常识名字
    String yhcs_str[]={"雨季的配件保养","油耗激增的缘由","蓄电池保养常识","夏季防晒常识","基本养护常识","车与机油的搭配","夏季用车小常识","女车主驾车秘笈","汽车养护始于脚","每个季度爱车的保养项目"};
    //链接地址
    String urls[]={"http://content.example/maintain_knowledge/part.html","http://content.example/maintain_knowledge/fuel.html","http://content.example/maintain_knowledge/battery.html","http://content.example/maintain_knowledge/sun_block.html","http://content.example/maintain_knowledge/maintain.html","http://content.example/maintain_knowledge/car_oil.html",
            "http://content.example/maintain_knowledge/summer.html","http://content.example/maintain_knowledge/wowan_driver.html",
            "http://content.example/maintain_knowledge/foot.html","http://content.example/maintain_knowledge/quarter_item.html"};
    
    
    
    /**
     * Used only as the loop's working object. A new instance is made on each pass, so every list
     * entry is distinct.
     */
    Yhcs_bean yhcs_bean;
    YhcsListAdapter yhcsListAdapter;
    /**
     * Filled once in onCreate. The adapter holds this same list instance.
     */
    List<Yhcs_bean> beans=new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicletool_yhxcs);

        ButterKnife.inject(this);
        // The loop is bounded by the title array but also indexes yhcs_img and urls. All three
        // arrays must stay the same length, currently ten, or an index goes out of range.
        for (int i = 0; i <yhcs_str.length ; i++) {
            yhcs_bean=new Yhcs_bean();
            yhcs_bean.setImg_yhcs(yhcs_img[i]);
            yhcs_bean.setUrl(urls[i]);
            yhcs_bean.setYhcs_name(yhcs_str[i]);
            beans.add(yhcs_bean);
        }
         yhcsListAdapter=new YhcsListAdapter(this,beans);
        mlist_yhcs.setAdapter(yhcsListAdapter);
        // The activity is the listener, so row taps reach onItemClick.
        mlist_yhcs.setOnItemClickListener(this);
    }

    @OnClick(R.id.txt_yhxcs_back)void Onclick(View v){
        switch (v.getId()){
            case R.id.txt_yhxcs_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // Reads the URL straight from the array by row position. This matches because the beans
        // were built in array order, so row 3 opens urls[3].
        AdverActivity.launch(this,urls[pos]);
    }


    //bean
    class Yhcs_bean{
        /**
         * A drawable resource id. It becomes the row's background in getView.
         */
        int img_yhcs;
        String yhcs_name;
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getImg_yhcs(){
            return  img_yhcs;
        }
        public void setImg_yhcs(int img_yhcs){
            this.img_yhcs=img_yhcs;
        }
        public String getYhcs_name() {

            return yhcs_name;
        }
        public void setYhcs_name(String yhcs_name) {
            this.yhcs_name = yhcs_name;
        }

    }
    //ListAdapter
    class YhcsListAdapter extends BaseAdapter{
        Context mContext;
        /**
         * The same list the activity built; the constructor stores the reference passed in.
         */
        List<Yhcs_bean> beans;

        public YhcsListAdapter(Context mContext, List<Yhcs_bean> beans) {
            this.mContext = mContext;
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, matching the index that onItemClick uses.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A layout is inflated only when there is no recycled row. The holder is stored as the
            // tag, so reused rows skip the findViewById calls.
            if (convertView==null){
                holder=new ViewHolder();
                // Inflated with no parent, so the row is attached later by the ListView itself.
                convertView=LinearLayout.inflate(mContext, R.layout.list_yhcs_item,null);
                holder.mlayout=(RelativeLayout)convertView.findViewById(R.id.rel_img_bg);
                holder.mtext_yscs_name=(TextView)convertView.findViewById(R.id.text_yscs_name);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            // Both values are set on every call, because a recycled row still shows the previous
            // item's image and title.
            holder.mlayout.setBackgroundResource(beans.get(position).getImg_yhcs());
            holder.mtext_yscs_name.setText(beans.get(position).getYhcs_name());

            return convertView;
        }
    }
    /**
     * Caches a row's background layout and title view for reuse through the view's tag.
     */
    class ViewHolder{
  RelativeLayout mlayout;
        TextView mtext_yscs_name;

    }
}
