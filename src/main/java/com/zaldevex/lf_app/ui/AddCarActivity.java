/*
 * Lets the user enter a 17-character VIN, then sends a signed Car.Retrieve request using the user
 * id and session stored at login, and acts on the JSON reply. onCreate reads user_id and session
 * from the LoginuserBean preferences once, so they stay fixed while the screen is open. The
 * reply's data.code decides the outcome: code 0 saves the returned car fields under
 * CarRetrieveBean and opens MyCarMessage with addhost "0", code 1 opens it with addhost "1" and
 * the entered VIN, and any other code only shows the server's msg. A progress dialog is shown when
 * the request starts and closed on success or failure.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.config.URLResource;
import com.zaldevex.lf_app.util.CommonUtils;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.StringUtil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.zaldevex_app.model.interfaces.GetData;
import com.zaldevex.zaldevex_app.model.interfaces.IGetData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCarActivity extends Activity{

    /**
     * These fields are package-private so AddCarActivity$$ViewInjector can assign them; they stay
     * null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.add_car_back)
    ImageView madd_car_back;
    @InjectView(R.id.edit_vin)
    EditText medit_vin;
    @InjectView(R.id.txt_next)
    TextView mtxt_next;

    private IGetData getData ;
    /**
     * Holds the last trimmed VIN that was checked; the callback reads it again in the code 1
     * branch.
     */
    private String strVin = null;

    Intent addIntent;

    /**
     * msp1 is only read, in onCreate, for the login values; msp is written by the success callback
     * with the car fields.
     */
    private SharedPrefUtil msp1 = null;
    private SharedPrefUtil msp = null;
    String user_id,session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcar);
        // Injection must come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.inject(this);

        getData=new GetData();
        msp=new SharedPrefUtil(this,"CarRetrieveBean");
        msp1=new SharedPrefUtil(this, "LoginuserBean");
        // A missing key falls back to the default, and that value is signed and sent as it is.
        user_id = msp1.getString("UserId","");
        session = msp1.getString("Session","");
    }

    /**
     * Both ids share this handler; any other id reaches the default branch and does nothing.
     */
    @OnClick({R.id.add_car_back, R.id.txt_next})
    void onclick(View view){
        switch (view.getId()){
            case R.id.add_car_back:
                finish();
                break;
            case R.id.txt_next:
                GetRetrieve();
                break;
            default:
                break;
        }

    }

    /**
     * Validates the input first and returns without any network call on failure; otherwise it
     * builds the signature and posts the request.
     */
    private void GetRetrieve(){
        strVin = medit_vin.getText().toString().trim();
        if(StringUtil.isNullOrEmpty(strVin)) {
            ToastUtil.showToast(AddCarActivity.this, "请输入vin");
        } else if(strVin.length() !=17){
            ToastUtil.showToast(AddCarActivity.this, "输入的格式不对，请重新输入");
            medit_vin.setText("");
        } else {
            // Keys and values are paired by position (service with Car.Retrieve, version with the
            // app version name, and so on), so reordering one array without the other changes the
            // signature.
            String get_RetrieveSign
                    = CommonUtils.sign_algorithm(
                    new String[] { "service", "version", "session", "user_id", "vin", "client" },
                    new String[] { "Car.Retrieve",
                            StringUtil.getVersionName(AddCarActivity.this),
                            session,user_id, strVin, URLResource.version_release});
            Log.i("Retrieve_sign", "" + get_RetrieveSign);
            // The body carries the same six pairs that were signed, plus sign itself, so it has to
            // stay in step with the two arrays above.
            RequestParams retrieve_params = new RequestParams();
            retrieve_params.addBodyParameter("sign", get_RetrieveSign);
            retrieve_params.addBodyParameter("version",StringUtil.getVersionName(AddCarActivity.this));
            retrieve_params.addBodyParameter("session", session);
            retrieve_params.addBodyParameter("user_id",user_id);
            retrieve_params.addBodyParameter("vin", strVin);
            retrieve_params.addBodyParameter("client", URLResource.version_release);
            retrieve_params.addBodyParameter("service", "Car.Retrieve");

            // The request is asynchronous; its result arrives in GetRetrieve_requestCallBack
            // below.
            getData.getData("Car.Retrieve", retrieve_params, GetRetrieve_requestCallBack);
        }
    }

    /**
     * A single callback object, created with the activity, is passed to every Car.Retrieve request
     * from this screen.
     */
    private RequestCallBack<String> GetRetrieve_requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onStart() {
            super.onStart();
            DialogUtil.showProgressDialog(AddCarActivity.this,
                    AddCarActivity.this.getResources()
                            .getString(R.string.dealer));
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            DialogUtil.closeProgressDialog();
            // A null result skips all parsing; the dialog has already been closed above.
            if (responseInfo.result != null) {
                Log.i("Car.Retrieve", responseInfo.result.toString());
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseInfo.result.toString());

                    // org.json getString turns a number into text, so ret matches whether the
                    // server sends 200 as a number or as a string.
                    String ret = jsonObject.getString("ret");
                    if (ret.equals("200")) {

                        // data is read as text and parsed again, which works whether the server
                        // nests it as an object or as a JSON string.
                        String data = jsonObject.getString("data");
                        JSONObject data_object = new JSONObject(data);

                        String code = data_object.getString("code");
                        if(code.equals("0")){
                            String carInfo = data_object.getString("carInfo");
                            Log.i("carInfo", "........."+carInfo);

                            // All six keys are read before anything is stored, so a missing key
                            // throws into the catch below and nothing is saved.
                            JSONObject carInfo_object = new JSONObject(carInfo);
                            String carinfo_id = carInfo_object.getString("id");
                            String carinfo_carowner_id= carInfo_object.getString("carowner_id");
                            String carinfo_owner = carInfo_object.getString("owner");
                            String carinfo_plate_number= carInfo_object.getString("plate_number");
                            String carinfo_engine_number = carInfo_object.getString("engine_number");
                            String carinfo_vin= carInfo_object.getString("vin");
                            System.out.println("..........."+"vin....."+carinfo_vin);

                            msp.putString("carinfo_id",carinfo_id);
                            msp.putString("carinfo_carowner_id",carinfo_carowner_id);
                            msp.putString("carinfo_owner",carinfo_owner);
                            msp.putString("carinfo_plate_number",carinfo_plate_number);
                            msp.putString("carinfo_engine_number",carinfo_engine_number);
                            msp.putString("carinfo_vin",carinfo_vin);
                            // commit runs once, after all six puts, so the car fields are saved
                            // together.
                            msp.commit();

                            addIntent=new Intent(AddCarActivity.this, MyCarMessage.class);
                            // On this path the VIN reaches the next screen through preferences as
                            // carinfo_vin, not as an intent extra.
                            addIntent.putExtra("addhost","0");
                            startActivity(addIntent);

                            ToastUtil.showToast(AddCarActivity.this, "车辆未绑定");

                        } else if (code.equals("1")){
                            // A missing msg key here throws into the catch below, which shows the
                            // generic error instead.
                            JSONObject data_object1 = new JSONObject(data);
                            String data_msg1 = data_object1.getString("msg");
                            ToastUtil.showToast(AddCarActivity.this, "友情提示"+data_msg1);

                            addIntent=new Intent(AddCarActivity.this, MyCarMessage.class);
                            addIntent.putExtra("addhost","1");
                            // This branch saves no car info, so the VIN the user typed is passed
                            // along as an extra.
                            addIntent.putExtra("strVin",strVin);
                            startActivity(addIntent);

                        } else if(code.equals("2")){
                            JSONObject data_object2 = new JSONObject(data);
                            String data_msg2 = data_object2.getString("msg");
                            ToastUtil.showToast(AddCarActivity.this, "友情提示"+data_msg2);

                        } else {
                            JSONObject data_object3 = new JSONObject(data);
                            String data_msg3 = data_object3.getString("msg");
                            ToastUtil.showToast(AddCarActivity.this, "友情提示"+data_msg3);

                        }
                    } else {
                        // Any ret other than "200" shows the generic error toast; only 400 also
                        // logs the server's msg.
                        ToastUtil.showToast(
                                AddCarActivity.this,
                                AddCarActivity.this.getResources()
                                        .getString(R.string.dealer_error));

                        if (ret.equals("400")) {
                            String msg = jsonObject.getString("msg");
                            Log.i("log_400", "车辆解锁400错误提示：" + msg);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key anywhere above ends up here; the progress
                    // dialog was already closed at the start of onSuccess.
                    e.printStackTrace();
                    ToastUtil.showToast(AddCarActivity.this, getResources().getString(R.string.dealer_error));
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // Network or HTTP failures close the dialog and show a fixed networking error string;
            // msg is not shown.
            DialogUtil.closeProgressDialog();
            ToastUtil.showToast(AddCarActivity.this,
                    AddCarActivity.this.getResources().getString(
                            R.string.networking_exceptions));
        }
    };

}
