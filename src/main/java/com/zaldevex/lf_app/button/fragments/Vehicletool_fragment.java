/*
 * Shows a screen of five tappable rows, and each row opens a different activity. onCreateView
 * inflates the layout and keeps it in view. onActivityCreated then passes that view to
 * ButterKnife, which fills the five LinearLayout fields and wires their clicks to OnClick. OnClick
 * picks the activity from the clicked view's id and starts it with a new Intent.
 */
package com.zaldevex.lf_app.button.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseFragment;
import com.zaldevex.lf_app.button.Vehicletool.activity.BaoxianTiXing_chaxun_activity;
import com.zaldevex.lf_app.button.Vehicletool.activity.Carmanual_activity;
import com.zaldevex.lf_app.button.Vehicletool.activity.IndicatorLight_Activitys;
import com.zaldevex.lf_app.ui.Vehicletool_sbzc;
import com.zaldevex.lf_app.ui.Vehicletool_yhxcs;

/**
 * 车工具
 */
@SuppressLint("NewApi")
public class Vehicletool_fragment extends BaseFragment{

    /**
     * Reassigned by each OnClick case just before startActivity.
     */
    Intent mIntent;

    /**
     * Filled by the injector in the same package, so these fields must not be made private.
     */
    @InjectView(R.id.lin_gg_friet)
    LinearLayout mlin_gg_friet;
    @InjectView(R.id.lin_gg_two)
    LinearLayout mlin_gg_two;
    @InjectView(R.id.lin_gg_fiste)
    LinearLayout mlin_gg_fiste;
    @InjectView(R.id.lin_gg_one)
    LinearLayout mlin_gg_one;
    @InjectView(R.id.lin_gg_three)
    LinearLayout mlin_gg_three;

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout is not attached here; the fragment's container receives the
        // returned view afterwards.
        view = inflater.inflate(R.layout.fragment_chegongju,null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView has set view. With a null source, the first view lookup
        // would fail.
        ButterKnife.inject(this, view);
    }

    /**
     * Package-private so the injector can call it. For example, a click on lin_gg_three starts
     * IndicatorLight_Activitys.
     */
    @OnClick({R.id.lin_gg_one  , R.id.lin_gg_two , R.id.lin_gg_three ,R.id.lin_gg_friet, R.id.lin_gg_fiste})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.lin_gg_one:
                mIntent = new Intent(getActivity(), Vehicletool_sbzc.class);
                startActivity(mIntent);
                break;
            case R.id.lin_gg_two:
                mIntent = new Intent(getActivity(), Vehicletool_yhxcs.class);
                startActivity(mIntent);
                break;
            case R.id.lin_gg_three:
                //指示灯
                mIntent = new Intent(getActivity(), IndicatorLight_Activitys.class);
                startActivity(mIntent);
                break;
            case R.id.lin_gg_friet:
                //保险提醒查询
                mIntent = new Intent(getActivity(), BaoxianTiXing_chaxun_activity.class);
                startActivity(mIntent);
                break;
            case R.id.lin_gg_fiste:
                mIntent = new Intent(getActivity(), Carmanual_activity.class);
                startActivity(mIntent);
                break;

            // Ids other than the five listed start nothing.
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
