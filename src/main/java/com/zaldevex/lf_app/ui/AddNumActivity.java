/*
 * Shows the phone numbers kept by InumberDao in a grid, and tapping an entry calls that number
 * through Iutil.doCallPhone. At start, an empty store opens AddNumDialog at once, otherwise the
 * stored entries fill the grid. New numbers come back from the dialog through InumChangeListener
 * and are appended to the same list the adapter reads.
 */
package com.zaldevex.lf_app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zaldevex.lf_app.Db.InumberDao;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.GrideAdapter;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.bean.Inumber;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.widget.AddNumDialog;

import java.util.ArrayList;
import java.util.List;

public class AddNumActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivAdd;
    private GridView lvNums;

    private AddNumDialog dialog;
    private List<Inumber> nums;
    private GrideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_num);
        super.onCreate(savedInstanceState);

        // initViews has to run before initData, because initData and the dialog callback use nums
        // and adapter, which are created there.
        initViews();
        initHeader(this, "返回", "添加号码", "", this);
        initData();
    }

    private void initData() {
        List<Inumber> storedNums = new InumberDao().getList();
        if (storedNums.size() == 0) {// 弹出来对话框
            showDia();
        } else {
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this same list reference.
            nums.clear();
            nums.addAll(storedNums);
            adapter.notifyDataSetChanged();
        }
    }

    private void showDia() {
        // The dialog and its listener are built once and reused each time the add button is
        // tapped.
        if (dialog == null) {
            dialog = new AddNumDialog(this);
            dialog.setDataChanged(new InumChangeListener() {
                @Override
                public void changed(Inumber inu) {
                    nums.add(inu);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        dialog.show();
    }

    private void initViews() {
        ImageView ivBgs = (ImageView) findViewById(R.id.iv_bg);
        Iutil.setBgs(this, R.drawable.bx, ivBgs);

        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);

        lvNums = (GridView) findViewById(R.id.lv_nums);
        nums = new ArrayList<Inumber>();
        adapter = new GrideAdapter(nums, this);
        lvNums.setAdapter(adapter);

        lvNums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes nums directly, so the grid order must match the list order.
                Iutil.doCallPhone(nums.get(pos).getNum(),AddNumActivity.this);
            }
        });
    }

    public static void launch(Context ctx) {
        Intent in = new Intent(ctx, AddNumActivity.class);
        ctx.startActivity(in);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_add:// 弹框
            showDia();
            break;
        case R.id.tv_top_bar_left:
            finish();
            break;
        }
    }

    /**
     * Callback from AddNumDialog that carries each newly added number.
     */
    public interface InumChangeListener {
        public void changed(Inumber inu);
    }

}
