/*
 * Insurance-expiry reminder screen. On create it fetches reminders with Insurance.GetReminderList,
 * fills the list and pops an AttDialog for each reminder with 1 to 90 days left. Tapping the add
 * icon reveals a form of plate province, plate number, expiry date and company; a TextWatcher on
 * all four enables confirm only while all are filled. Confirm sends
 * Insurance.AddInsuranceReminder, or Insurance.EditInsuranceReminder once modifyClick has put the
 * form into edit state through flag and id. Each request wraps a BaseParse whose parseJson
 * override fills the IData, and each success reloads the list.
 */
package com.zaldevex.lf_app.button.Vehicletool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.InsuranceAdapter;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.bean.Instru;
import com.zaldevex.lf_app.util.DateTimePickerDialog;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.JsonUtils;
import com.zaldevex.lf_app.util.OkhttpUtil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.lf_app.widget.AttDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保险到期提醒
 *
 */
@SuppressLint("NewApi")
public class BaoxianTiXing_chaxun_activity extends BaseActivity implements
        View.OnClickListener, TextWatcher {

    private LinearLayout addInfo;
    private RelativeLayout rlAdd;
    private ImageView ivAdd;
    private ListView lvList;
    private Button confirm;
    private EditText company;
    private TextView numLeft, date;
    private EditText numRight;
    private InsuranceAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<Instru> ins;
    /**
     * Province short names offered by the plate-prefix picker, whose chosen position indexes this
     * array. The trailing comma adds no element.
     */
    private String arr[] = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑",
            "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙",
            "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼",};
    /**
     * 0 means confirm adds a new reminder; any other value means it edits the reminder whose id is
     * held in id. modifyClick increments it, and only a successful edit resets it.
     */
    private int flag = 0;
    /**
     * Server id of the reminder being edited, sent as reminder_id.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_baoxiantixing);
        initViews();
        // The first list load starts as soon as the views exist.
        getTips();

    }

    private void initViews() {
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        lvList = (ListView) findViewById(R.id.list_bx_tx);
        ins = new ArrayList<Instru>();
        adapter = new InsuranceAdapter(ins, this);
        lvList.setAdapter(adapter);

        addInfo = (LinearLayout) findViewById(R.id.ll_add_info);
        rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        numLeft = (TextView) findViewById(R.id.tv_num_left);
        numLeft.setOnClickListener(this);
        numRight = (EditText) findViewById(R.id.tv_num_right);
        date = (TextView) findViewById(R.id.tv_date);
        date.setOnClickListener(this);

        company = (EditText) findViewById(R.id.et_company);
        confirm = (Button) findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(this);

        // Watching all four fields means any change, including setText from modifyClick or the
        // pickers, re-runs ifCanConfirm.
        company.addTextChangedListener(this);
        numLeft.addTextChangedListener(this);
        numRight.addTextChangedListener(this);
        date.addTextChangedListener(this);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // The long id parameter shadows the field id only inside this callback; tapping a
                // row just shows that row's reminder dialog.
                showTip(pos);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Swaps the add row for the form; the fields keep whatever they last held.
                addInfo.setVisibility(View.VISIBLE);
                rlAdd.setVisibility(View.GONE);
                break;
            case R.id.tv_num_left:
                Iutil.getPopDialog(this, new Iutil.IDialogClickListener() {

                    @Override
                    public void itemClick(int pos) {
                        // pos is the chosen index into arr, so the view shows one province
                        // character.
                        numLeft.setText(arr[pos]);
                    }
                }, arr, "选择车牌省份", -1);
                break;
            case R.id.tv_date:
                DateTimePickerDialog datePicker = new DateTimePickerDialog(this);
                // The picker is bound to the date view, and confirm later reads the date text from
                // it as is.
                datePicker.dateTimePickDialog(date, 1, 0);
                break;
            case R.id.btn_confirm:
                // Each field is trimmed and checked in order; the first empty one shows its own
                // toast and stops the submit.
                String numl = numLeft.getText().toString().trim();
                if (TextUtils.isEmpty(numl)) {
                    ToastUtil.showToast(BaoxianTiXing_chaxun_activity.this, "请选择车牌号省份");
                    return;
                }
                String numr = numRight.getText().toString().trim();
                if (TextUtils.isEmpty(numr)) {
                    ToastUtil.showToast(BaoxianTiXing_chaxun_activity.this,
                            "请输入车牌号");
                    return;
                }

                String dats = date.getText().toString().trim();
                if (TextUtils.isEmpty(dats)) {
                    ToastUtil.showToast(BaoxianTiXing_chaxun_activity.this,
                            "请选择保险到期日");
                    return;
                }

                String coms = company.getText().toString().trim();
                if (TextUtils.isEmpty(coms)) {
                    ToastUtil.showToast(BaoxianTiXing_chaxun_activity.this,
                            "请输入保险公司");
                    return;
                }
                // Reached only once all four fields are non-empty. A plate part longer than seven
                // characters (six, or seven for a new-energy car) is rejected.
                if (numr.length() > 7) {
                    ToastUtil.showToast(BaoxianTiXing_chaxun_activity.this,
                            "请输入正确的车牌号");
                    return;
                }
                if (flag == 0) {
                    doAdd(coms, dats, numl, numr);
                } else {
                    doModify(coms, dats, numl, numr, id);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 显示某条记录的保险到期提醒
     *
     * @param pos
     */
    private void showTip(int pos) {
        // The dialog gets the row's expiry date and its position; pos must be within ins.
        AttDialog dialog = new AttDialog(BaoxianTiXing_chaxun_activity.this,
                ins.get(pos).getEdate(), pos);

        dialog.show();
    }

    /**
     * 进入编辑状态，填入某条记录的数据
     *
     * @param pos
     */
    public void modifyClick(int pos) {

        // Because it increments rather than sets, repeated edits still leave flag non-zero, which
        // is all confirm checks.
        flag++;
        addInfo.setVisibility(View.VISIBLE);
        rlAdd.setVisibility(View.GONE);
        Instru in = ins.get(pos);
        // These setText calls fire the TextWatcher, so confirm becomes enabled when the record has
        // all four values.
        numLeft.setText(in.getNumLeft());
        numRight.setText(in.getNums());
        date.setText(in.getEdate());
        company.setText(in.getCompany());
        id = in.getId();
    }

    // 点击确定添加数据
    private void doAdd(String name, String date, String codeLeft,
                       String codeRight) {
        // Parameter keys are the server field names, the same ones getTips reads back.
        IParams p = new IParams();
        p.put("insurance_company", name);
        p.put("expiration_time", date);
        p.put("plate_number_prefix", codeLeft);
        p.put("plate_number", codeRight);
        // Shown here and dismissed first thing in onResult, on success and on failure alike.
        mShowDialog();
        OkhttpUtil.execute("Insurance.AddInsuranceReminder", p, new BaseParse(
                new IHttpResListener() {

                    @Override
                    public void onResult(BaseParse.IData result) {
                        mDismissDialog();
                        // Success needs both ret 200 and code 0. Anything else counts as failure,
                        // including a parse that left the int defaults of 0.
                        if ((result.ret == 200 && result.code == 0)) {
                            // On success the form is hidden again and the list reloaded, so the
                            // new record appears with its server id.
                            addInfo.setVisibility(View.GONE);
                            rlAdd.setVisibility(View.VISIBLE);
                            getTips();
                        } else {
                            // Every failed add shows the plate-number message whatever the cause;
                            // BaseParse may also toast the server tip.
                            ToastUtil.showToast(
                                    BaoxianTiXing_chaxun_activity.this, "请输入正确的车牌号");
                        }
                    }
                }
        ) {
            @Override
            public BaseParse.IData parseJson(String rs, BaseParse.IData data) {
                try {
                    // Exceptions are swallowed, so a malformed reply still reaches onResult with
                    // whatever fields were set.
                    Iutil.parseBase(rs, data);

                } catch (Exception e) {
                }
                return super.parseJson(rs, data);
            }
        });
    }

    // 提交修改的数据
    private void doModify(String name, String date, String codeLeft,
                          String codeRight, String id) {
        // Edit state is cleared once the edit succeeds, so a confirm after a failed edit edits again.
        IParams p = new IParams();
        p.put("insurance_company", name);
        p.put("expiration_time", date);
        p.put("plate_number_prefix", codeLeft);
        p.put("plate_number", codeRight);
        // reminder_id names the record to overwrite; the other keys match doAdd.
        p.put("reminder_id", id);
        mShowDialog();
        OkhttpUtil.execute("Insurance.EditInsuranceReminder", p, new BaseParse(
                new IHttpResListener() {

                    @Override
                    public void onResult(BaseParse.IData result) {
                        mDismissDialog();
                        if ((result.ret == 200 && result.code == 0)) {
                            flag = 0;
                            // Qualified because the method parameter id shadows the field.
                            BaoxianTiXing_chaxun_activity.this.id = "";
                            addInfo.setVisibility(View.GONE);
                            rlAdd.setVisibility(View.VISIBLE);
                            getTips();
                        }
                    }
                }
        ) {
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

    // 获取提醒
    private void getTips() {
        IParams p = new IParams();
        // Runs at start and after each successful add or edit, so the loading dialog appears on
        // every reload.
        mShowDialog();
        OkhttpUtil.execute("Insurance.GetReminderList", p, new BaseParse(
                new IHttpResListener() {

                    @Override
                    public void onResult(BaseParse.IData result) {
                        mDismissDialog();
                        @SuppressWarnings("unchecked")
                        List<Instru> in = (List<Instru>) result.result;
                        // A null or empty list returns early, leaving the rows already shown
                        // unchanged.
                        if (in == null || in.size() <= 0) {
                            return;
                        }
                        // Cleared and refilled in place because the adapter holds this same list.
                        ins.clear();
                        ins.addAll(in);
                        adapter.notifyDataSetChanged();
                        // 判断过期时间
                        for (int i = 0; i < ins.size(); i++) {
                            // Only 1 to 90 days left raises a tip. For example 30 shows a dialog,
                            // while 0, a negative count or 91 do not; several rows can each open
                            // one.
                            int daysLeft = Iutil.getDaysLeft(ins.get(i).getEdate());
                            if (daysLeft > 0 && daysLeft <= 90) {
                                showTip(i);
                            }
                        }

                    }
                }
        ) {
            @Override
            public BaseParse.IData parseJson(String rs, BaseParse.IData data) {
                try {
                    // The list array is read under the key "list" from the value Iutil.parseBases
                    // returns.
                    JSONArray ja = JsonUtils.getJsonArray(Iutil.parseBases(rs, data), "list");
                    // This local list shadows the field ins and only collects the parsed rows.
                    List<Instru> ins = new ArrayList<Instru>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject obj = ja.getJSONObject(i);
                        Instru iu = new Instru();
                        // update_time goes to date and expiration_time to edate; showTip and the
                        // day count use edate.
                        String date = JsonUtils.getJsonString(obj, "update_time");
                        iu.setDate(date);
                        String ed = JsonUtils.getJsonString(obj,
                                "expiration_time");
                        iu.setEdate(ed);
                        String plate_number_prefix = JsonUtils.getJsonString(obj,
                                "plate_number_prefix");
                        iu.setNumLeft(plate_number_prefix);
                        String insurance_company = JsonUtils.getJsonString(obj,
                                "insurance_company");
                        iu.setCompany(insurance_company);
                        String plate_number = JsonUtils.getJsonString(obj,
                                "plate_number");
                        iu.setNums(plate_number);
                        String id = JsonUtils.getJsonString(obj, "id");
                        iu.setId(id);
                        ins.add(iu);
                    }
                    // Set only after every item has parsed, so an exception part way through
                    // leaves result as it was.
                    data.result = ins;
                } catch (Exception e) {
                }
                return super.parseJson(rs, data);
            }
        });
    }

    /**
     * Enabled and fully opaque only when all four trimmed fields are non-empty; otherwise disabled
     * at half alpha. Spaces alone count as empty.
     */
    private void ifCanConfirm() {
        String str = company.getText().toString().trim();

        String strl = numLeft.getText().toString().trim();
        String strr = numRight.getText().toString().trim();

        String strd = date.getText().toString().trim();
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(strl)
                || TextUtils.isEmpty(strr) || TextUtils.isEmpty(strd)) {
            confirm.setEnabled(false);
            confirm.setAlpha(0.5f);
        } else {
            confirm.setAlpha(1f);
            confirm.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback re-checks the form; the other two TextWatcher methods do nothing.
        ifCanConfirm();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
