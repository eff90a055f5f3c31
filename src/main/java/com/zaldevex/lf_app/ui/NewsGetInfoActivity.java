/*
 * Shows one news item fetched from the server. onCreate binds the views, creates the data fetcher
 * and a preferences store, then reads the "news_id" extra and sends a signed "News.GetInfo"
 * request. The shared callback shows a progress dialog at the start. On success it unpacks nested
 * JSON, fills the title, content and time views, and saves the item's fields to preferences.
 * Non-200 replies, parse errors and network failures each end in a toast. The back image closes
 * the screen.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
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

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsGetInfoActivity extends Activity {
    @InjectView(R.id.txt_newstime)
    TextView mtxt_newstime;
    @InjectView(R.id.newinfo_beak)
    ImageView mnewinfo_beak;
    @InjectView(R.id.txt_newscontent)
    TextView mtxt_newscontent;
    @InjectView(R.id.txt_newsname)
    TextView mtxt_newsname;
    private IGetData getData;
    private SharedPrefUtil msp2 = null;
    /**
     * Text form of news_id. It is used both in the signature and as a body parameter, so the two
     * always match.
     */
    String id;
    /**
     * -1 when the starting intent carried no "news_id". The request is still sent, with id "-1".
     */
    private int  news_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsinfocontent);
        // Must follow setContentView so the injected ids resolve in the inflated layout.
        ButterKnife.inject(this);

        // Both objects must exist before getIntentInfo. NewsGetInfo uses getData at once, and the
        // callback writes to msp2.
        getData=new GetData();
        msp2=new SharedPrefUtil(this,"NewsInfoBean");
        getIntentInfo();
    }

    private void getIntentInfo() {
        news_id = getIntent().getIntExtra("news_id", -1);
        // For example, news_id 42 becomes "42".
        id = Integer.toString(news_id);
        NewsGetInfo();
    }

    //资讯内容
    private RequestCallBack<String> GetInfo_requestCallBack=new RequestCallBack<String>() {
        // Opens the progress dialog when the request starts. Both onSuccess and onFailure close
        // it.
        @Override
        public void onStart() {
            super.onStart();
            DialogUtil.showProgressDialog(
                    NewsGetInfoActivity.this,
                    getResources().getString(R.string.dealer));
        }
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            // Closed before any parsing, so the dialog is dismissed on every success path,
            // including JSON errors.
            DialogUtil.closeProgressDialog();

            // A null result returns quietly: no views change and no toast appears.
            if(responseInfo.result!=null){
             Log.i("News.GetInfo",responseInfo.result.toString());

                try {
                    // Expected shape is {"ret":"200","data":{"code":"0","info":{...}}}. Each
                    // nested object is read with getString, which gives its JSON text, and then
                    // parsed again.
                    JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                    String ret = jsonObject.getString("ret");

                    // ret is compared as text. getString turns a numeric 200 into "200", so either
                    // form matches.
                    if (ret.equals("200")) {
                        String data = jsonObject.getString("data");
                        JSONObject data_object = new JSONObject(data);
                        String code = data_object.getString("code");
                        // Code "0" fills the screen and code "1" shows the server message. Any
                        // other code changes nothing and shows no toast.
                        if (code.equals("0")) {
                            String new_info = data_object.getString("info");
                            Log.i("dealer", "....." + new_info);
                            JSONObject newInfo_object = new JSONObject(new_info);
                            // A missing key makes getString throw JSONException. The catch below
                            // turns that into the generic error toast, after the views set so far
                            // have already changed.
                            String newInfo_id = newInfo_object.getString("id");
                            String newInfo_title = newInfo_object.getString("title");
                            String newInfo_content = newInfo_object.getString("content");
                            String newInfo_created = newInfo_object.getString("create_time");
                            String newInfo_cat_id = newInfo_object.getString("category_id");

                            mtxt_newsname.setText(newInfo_title);
                            // The indent is joined to the converted HTML with its spans, so links
                            // stay clickable.
                            mtxt_newscontent.setText(TextUtils.concat("    ", Html.fromHtml(newInfo_content.replace("\\s", ""))));
                            // Without LinkMovementMethod, links inside the converted HTML would
                            // show but not respond to taps.
                            mtxt_newscontent.setMovementMethod(LinkMovementMethod.getInstance());
                            mtxt_newstime.setText(newInfo_created);

                            // The raw content string is stored, not the converted HTML. The keys
                            // are fixed, so each item is written under the same five names.
                            msp2.putString("newInfo_id", newInfo_id);
                            msp2.putString("newInfo_title", newInfo_title);
                            msp2.putString("newInfo_content",newInfo_content);
                            msp2.putString("newInfo_created",newInfo_created);
                            msp2.putString("newInfo_cat_id",newInfo_cat_id);
                            msp2.commit();

                        } else if (code.equals("1")) {

                            // Parses the same data string again, so this holds the same fields as
                            // data_object.
                            JSONObject jsonObject2 = new JSONObject(data);
                            String data_msg = jsonObject2.getString("msg");
                            // The server's msg is appended to the fixed prefix 友情提示.
                            ToastUtil.showToast(NewsGetInfoActivity.this, "友情提示" + data_msg);
                        }

                    } else {
                        // Any ret other than "200" shows the generic error toast. For "400", the
                        // top-level msg is also logged.
                        ToastUtil.showToast(NewsGetInfoActivity.this,
                                getResources().getString(
                                        R.string.dealer_error));
                        if (ret.equals("400")) {
                            String msg = jsonObject.getString("msg");
                            Log.i("log_400", "请求资讯内容400错误提示：" + msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any malformed or incomplete JSON ends here with the same toast as a non-200
                    // reply.
                    ToastUtil.showToast(NewsGetInfoActivity.this, getResources().getString(R.string.dealer_error));
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The dialog is closed here too, because onSuccess never runs on a network failure.
            DialogUtil.closeProgressDialog();
            ToastUtil.showToast(NewsGetInfoActivity.this, getResources().getString(
                    R.string.networking_exceptions));
        }
    };
    /**
     * The signature covers service, version, news_id and client. The body then carries those same
     * four values plus sign, so any change to a value or key must be made in both places.
     */
    private void NewsGetInfo() {
        final String get_GetInfosign = CommonUtils.sign_algorithm(
                new String[]{"service","version","news_id","client"},
                new String[]{"News.GetInfo", StringUtil.getVersionName(this), id, URLResource.version_release});
        Log.i("get_GetInfosign",""+get_GetInfosign);
        RequestParams news_params = new RequestParams();
        news_params.addBodyParameter("sign", get_GetInfosign);
        news_params.addBodyParameter("version",StringUtil.getVersionName(this));
        news_params.addBodyParameter("news_id",id);
        news_params.addBodyParameter("client",URLResource.version_release);
        news_params.addBodyParameter("service", "News.GetInfo");

        // The service name and parameters go to the fetcher, and the reply is delivered to
        // GetInfo_requestCallBack.
        getData.getData("News.GetInfo",news_params,GetInfo_requestCallBack);
    }
    /**
     * Loads an image for an HTML img source by opening the URL stream and decoding it. Any
     * exception returns null, and Html then shows no picture.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Log.i("RG", "source---?>>>"+source);
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>"+url);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // A Drawable's default bounds are empty. Setting them to the intrinsic size makes the
            // image draw at its natural dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            Log.i("RG", "url---?>>>"+url);
            return drawable;
        }
    };
    /**
     * Wired to the back image by the injector. Only that id finishes the activity.
     */
    @OnClick(R.id.newinfo_beak)void onclick(View v){
        switch (v.getId()){
            case R.id.newinfo_beak:
                finish();
                break;

        }
    }
}
