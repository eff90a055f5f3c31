/*
 * Edits an existing delivery address or creates a new one, and returns RESULT_OK to the caller
 * once the server accepts it. launch passes an Addr under the extra "id"; if one is present, its
 * fields prefill the form and submitting calls Delivery.EditAddress with its id, otherwise
 * Delivery.AddAddress. province and city come from the passed Addr or from the location picker,
 * and they are sent apart from the area text shown on screen. Before submitting, the four inputs
 * are checked in order and the first empty one stops the submit with a toast.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.bean.Addr;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.OkhttpUtil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.lf_app.view.LocationSelectorDialogBuilder;

//收货地址        添加地址相同
public class AddrEditActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etNum;
    private EditText etAddr;
    private TextView tvArea;
    private TextView tvConfirm;

    /**
     * Set only from the passed Addr or by the location picker; these fields, not the area text, go
     * into the request.
     */
    private String province;// 省
    private String city;// 市
    /**
     * A non-null value means edit mode; doSubmit and doUpdate both read it.
     */
    private Addr addr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_edit);
        super.onCreate(savedInstanceState);

        initHeader(this, "返回", "编辑地址", "完成", this);
        // This is null when the activity is launched without an Addr, which selects add mode.
        addr = (Addr) getIntent().getSerializableExtra("id");
        tvArea = (TextView) findViewById(R.id.et_erar);
        tvArea.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        etName = (EditText) findViewById(R.id.et_name);
        etNum = (EditText) findViewById(R.id.et_num);
        etAddr = (EditText) findViewById(R.id.et_addr);
        if (addr != null) {// 加载传入的地址
            etName.setText(addr.getName());
            etNum.setText(addr.getNum());
            etAddr.setText(addr.getStreet());
            // The prefill joins province and city with no separator, while the picker puts a space
            // between them; only the province and city fields are sent, so the difference never
            // reaches the server.
            tvArea.setText(addr.getProvince() + "" + addr.getCity());
            province = addr.getProvince();
            city = addr.getCity();
        }
    }

    /**
     * Started for a result so that the caller receives RESULT_OK after a successful save; the
     * request code belongs to the caller.
     */
    public static void launch(Activity context, Addr addr, int code) {
        Intent in = new Intent(context, AddrEditActivity.class);
        in.putExtra("id", addr);
        context.startActivityForResult(in, code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.et_erar:
            chooseCity();
            break;
        case R.id.tv_confirm:
            doSubmit();
            break;
        case R.id.tv_top_bar_left:
            finish();
            break;
        }
    }

    // 提交数据
    private void doSubmit() {
        String name = etName.getText().toString().trim();
        String num = etNum.getText().toString().trim();
        String area = tvArea.getText().toString().trim();
        // This local addr holds the street text and hides the Addr field of the same name, which
        // is why the field is reached below as this.addr.
        String addr = etAddr.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {// 检测是否为空
            ToastUtil.showToast(this, "请输入收货人名字");
        } else if (TextUtils.isEmpty(num)) {
            ToastUtil.showToast(this, "请输入电话号码");
        } else if (TextUtils.isEmpty(area)) {
            ToastUtil.showToast(this, "请选择地区");
        } else if (TextUtils.isEmpty(addr)) {
            ToastUtil.showToast(this, "请输入收货地址");
        } else {// 上传数据
            // The area text is only checked for being non-empty; the request takes its location
            // from the province and city fields.
            if (this.addr == null) {
                addAddr(name, num,area,addr);
            } else {
                doUpdate(name, num,area,addr);
            }
        }
    }

    private void addAddr(String name, String num, String area, final String addr) {
        mShowDialog();
        IParams p = new IParams();
        p.put("name", name);
        p.put("telephone", num);
        p.put("province", province);
        p.put("city", city);
        p.put("district", city);
        // The district key above is given the city value.
        p.put("street", addr);
        OkhttpUtil.execute("Delivery.AddAddress", p, new BaseParse(new IHttpResListener() {
            public void onResult(BaseParse.IData result) {
                mDismissDialog();
                // Only ret 200 together with code 0 closes the screen with RESULT_OK; any other
                // result just dismisses the progress dialog and leaves the form open.
                if (result.ret == 200 && result.code == 0) {
                    AddrEditActivity.this.setResult(RESULT_OK);
                    finish();
                }
            };
        }) {
            @Override
            public BaseParse.IData parseJson(String rs, BaseParse.IData data) {
                try {
                    Iutil.parseBase(rs, data);
                } catch (Exception e) {
                }
                return super.parseJson(rs, data);
            }
        });
    }

    /**
     * Sends the same params as addAddr plus delivery_id; it is reached only when this.addr is
     * non-null.
     */
    private void doUpdate(String name, String num, String area, final String addr) {
        mShowDialog();
        IParams p = new IParams();
        p.put("name", name);
        p.put("telephone", num);
        p.put("province", province);
        p.put("city", city);
        p.put("district", city);
        p.put("street", addr);
        p.put("delivery_id",this.addr.getId());
        OkhttpUtil.execute("Delivery.EditAddress", p, new BaseParse(new IHttpResListener() {
            public void onResult(BaseParse.IData result) {
                mDismissDialog();
                if (result.ret == 200 && result.code == 0) {
                    AddrEditActivity.this.setResult(RESULT_OK);
                    finish();
                }
            };
        }) {
            @Override
            public BaseParse.IData parseJson(String rs, BaseParse.IData data) {
                try {
                    Iutil.parseBase(rs, data);
                } catch (Exception e) {
                }
                return super.parseJson(rs, data);
            }
        });
    }

    // 选择地区
    private void chooseCity() {
        // The callback parameters share their names with the fields, so the fields are qualified
        // with AddrEditActivity.this; the text view then shows the two names with a space between
        // them.
        LocationSelectorDialogBuilder locationDialog = LocationSelectorDialogBuilder.getInstance(AddrEditActivity.this);
        locationDialog.setOnSaveLocationListener(new LocationSelectorDialogBuilder.OnSaveLocationListener() {
            
            @Override
            public void onSaveLocation(String province, String city, String provinceId, String cityId) {
                AddrEditActivity.this.province = province;
                AddrEditActivity.this.city = city;
                tvArea.setText(province +" "+city);
            }
        });
        locationDialog.show();
    }

}
