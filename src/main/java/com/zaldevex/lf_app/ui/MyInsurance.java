/*
 * Lists insurers by name and, after the user confirms one in a popup, binds its phone number and
 * returns it to the caller. The name array drives the list, and the number array is read at the
 * same position, so the two arrays are matched by index. A tap marks the row as current, redraws
 * the list so that only this row shows the selected image, and opens the confirm popup. Confirming
 * stores the number, saves a NumberBean, sets RESULT_OK with the number and finishes.
 */
package com.zaldevex.lf_app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.Db.DbHelper;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.bean.NumberBean;
import com.zaldevex.lf_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保险公司列表
 */
public class MyInsurance extends BaseActivity {

    /**
     * Obtained in onCreate and used only when a binding is confirmed.
     */
    private DbHelper dbHelper;

    @InjectView(R.id.call_back1)
    ImageView mweibao_back;
    @InjectView(R.id.tx_titety1)
    TextView mtx_titety;
    @InjectView(R.id.list_tonghua1)
    ListView mlist_tonghua;

    ListViewAdapter listViewAdapter;
    private List<NumberBean> number_Entities = new ArrayList<NumberBean>();
    NumberBean numberBean = null;

    /**
     * Row drawn with the selected image; it starts at 0, so the first insurer appears selected
     * before any tap.
     */
    private int currentIndex_ = 0;
    /**
     * Reassigned each time a popup is built, so these fields point to the buttons of the most
     * recent popup.
     */
    Button mbtn_rest;
    Button mbtn_bind_ok;

    //    保险公司
    String[] Insur = {"众安保险", "太平洋保险", "中国平安保险", "阳光保险集团", "中国人保财险", "中国人寿保险", "安盛天平", "天安保险", "永诚保险",
            "中国大地保险", "锦泰保险", "安邦保险", "中华保险", "长安保险", "亚太财保", "利宝保险", "华安保险", "都帮保险", "众诚保险",
            "三星财产保险", "中银保险", "渤海财产保险", "英大财险", "泰山保险", "华泰保险", "永安保险", "大众保险", "中国太平保险"};

    //    电话号码
    String[] strNumber = {"400-999-9595", "95500", "95511", "95510", "95518", "95519", "95550",
            "95505", "95552", "95590", "4008-666-555", "95569", "95585", "95592", "95506",
            "400-888-2008", "95556", "95586", "4008-600-600", "4008-333-000", "95566",
            "4006-116-666", "4000-188-688", "40060-77777", "4006095509", "95502", "400-889-5507", "95589"};


    private Integer[] thumbId = {R.drawable.an_img, R.drawable.an_img_two,//按钮被选中状态1张，未被选中1张
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_baoxianphone);
        ButterKnife.inject(this);

        dbHelper = DbHelper.getInstance(this);

        mtx_titety.setText("保险公司");

        listViewAdapter = new ListViewAdapter(MyInsurance.this);
        mlist_tonghua.setAdapter(listViewAdapter);
        mlist_tonghua.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private ArrayList<Map<String, String>> data_list;
            private int count;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentIndex_ has to change before the redraw so that getView picks up the new
                // selected row.
                currentIndex_ = position;
                listViewAdapter.notifyDataSetInvalidated();
                // Passes the tapped position, which indexes both Insur and strNumber.
                showBindConfirmWindow(position);
            }
        });
    }


    /**
     * position is final because the confirm listener reads it after this method has returned.
     */
    private void showBindConfirmWindow(final int position) {
        View view = LayoutInflater.from(MyInsurance.this).inflate(R.layout.popu_bxjy_bind, null);

        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView mtxt_bd_bx = (TextView) view.findViewById(R.id.txt_bd_bx);
        mbtn_rest = (Button) view.findViewById(R.id.btn_rest);
        mbtn_rest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mbtn_bind_ok = (Button) view.findViewById(R.id.btn_bind_ok);
        mbtn_bind_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also restores the window alpha through the dismiss listener,
                // before the activity finishes.
                mPopupWindow.dismiss();

                String number = strNumber[position];

                if (!TextUtils.isEmpty(number)) {
                    // The key tel_num_bind keeps the number with its dashes, as the result intent
                    // does, while the saved NumberBean drops them.
                    sp.edit().putString("tel_num_bind", number).commit();
                    // Stored as dialled, so that 拨打记录 finds the insurer's calls.
                    numberBean = new NumberBean();
                    // replace removes every dash, e.g. 12-34-5 becomes 12345.
                    numberBean.setNumber(number.replace("-", ""));
                    numberBean.setNumber_type("保险救援");
                    dbHelper.save(numberBean);
                    Intent intent = new Intent();
                    intent.putExtra("number", number);
                    // The caller receives the dashed number in the extra named number, with
                    // RESULT_OK.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast(MyInsurance.this, "请选择电话");
                }

            }
        });
        // Insur[position] is the name shown for the number that confirm takes from
        // strNumber[position].
        mtxt_bd_bx.setText("确认绑定：" + Insur[position]);


        mPopupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // Dims the whole activity window to 70% opacity while the popup is open; onDismiss below
        // sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        // 当PopupWindow消失时,恢复其为原来的颜色
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count comes from Insur alone, so strNumber must be at least as long, because
            // confirm indexes it with the same position.
            return Insur.length;
        }

        @Override
        public Object getItem(int position) {
            return Insur[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private Context context_;

        public ListViewAdapter(Context context) {
            context_ = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is passed in, and its
            // ViewHolder is kept in the tag so that later calls skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context_, R.layout.list_insure_item, null);
                holder.mtexinsuer = (TextView) convertView.findViewById(R.id.texinsuer);
                holder.mimg_an_bd = (ImageView) convertView.findViewById(R.id.img_an_bd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mtexinsuer.setText(Insur[position]);

            // Every call sets the image in both branches, so a recycled row never keeps the
            // selected image from its earlier position.
            if (position == currentIndex_) {
                holder.mimg_an_bd.setImageResource(thumbId[0]);
            } else {
                holder.mimg_an_bd.setImageResource(thumbId[1]);
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView mtexinsuer;
        ImageView mimg_an_bd;
    }

    @OnClick({R.id.call_back1})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_back1:
                finish();
                break;
        }
    }
}
