/*
 * Binds a list of dealers to rows showing name, address, phone numbers and the distance from a
 * stored current position. For each row, getView parses the dealer's coordinate string and writes
 * it, with the address, to the "Enum" shared preferences. It then builds a MyListener that reads
 * those values back, so the two classes pass data through that store and the writes must come
 * before the listener is made. Each row also gets a call button and a toggle that shows or hides
 * its detail area.
 */
package com.zaldevex.lf_app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.DealerBean;
import com.zaldevex.lf_app.util.Iutil;

import java.util.List;

public class MyListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Static scratch values shared by all instances and overwritten on every getView call, so they
	 * only ever hold the row bound last.
	 */
	private static double jidu,weidu;
	private static double lat1,lng1;
	private String latitude ;
	private String longitude;
	List<DealerBean> data;
	private static double km;
	/**
	 * Starts at 1 and moves up or down by one on each detail toggle, in any row.
	 */
	int mcontent=1;
	/**
	 * Radius in kilometres, so DistanceOfTwoPoints returns kilometres.
	 */
	private static final double EARTH_RADIUS = 6378.137;
	private SharedPrefUtil msp1 = null;

	public MyListAdapter(Context context, List<DealerBean> dealer_list) {
		this.mContext = context;
		this.data = dealer_list;
		this.msp1=new SharedPrefUtil(mContext, "Enum");
	}

	@Override
	public int getCount() {

		
		return data.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself rather than the DealerBean at that position.
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {

		return false;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		MyListener myListener = null;
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_jingxiaoshang_item, null);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_gongse_name);
			holder.txt_address = (TextView) convertView.findViewById(R.id.txt_gongsi_adress);
			holder.txt_juli = (TextView) convertView.findViewById(R.id.txt_gongsi_juli);
			holder.txt_server = (TextView) convertView.findViewById(R.id.txt_gongsi_fuwuPhoneNum);
			holder.txt_sos = (TextView) convertView.findViewById(R.id.txt_gongsi_jiuyuanPhoneNum);
			holder.img_xiasanjiao=(ImageView) convertView.findViewById(R.id.img_xiasanjiao);
			holder.lin_viewist=(LinearLayout) convertView.findViewById(R.id.lin_viewist);
			holder.btn_callphone=(Button) convertView.findViewById(R.id.btn_callphone);
			holder.btn_lookmap=(Button) convertView.findViewById(R.id.btn_lookmap);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The coordinate is split on a comma: the first part goes to jidu and the second to weidu.
		// A string with no comma throws ArrayIndexOutOfBoundsException at temp[1], and a
		// non-numeric part throws NumberFormatException.
		String [] temp =data.get(position).getCoordinate().split(",");
		String d1=temp[0];
		String d2=temp[1];
		 jidu = Double.parseDouble(d1);
		 weidu = Double.parseDouble(d2);
		msp1.putString("jidu",Double.toString(jidu));
		msp1.putString("weidu",Double.toString(weidu));
		msp1.putString("address",data.get(position).getDealer_address());
		msp1.commit();
		// MyListener reads the stored coordinates in its constructor, so it is made after this
		// row's values are written, for every row shown.
		myListener = new MyListener(position,mContext);
		// The current position is read from the same store under its own keys, and parseDouble
		// cannot parse the empty default, so these keys must be written before any row is bound.
		latitude=msp1.getString("currentLatitude","");//纬度
		longitude=msp1.getString("currentLongitude","");//经度
		 lat1=Double.parseDouble(latitude);
		 lng1=Double.parseDouble(longitude);
		 // weidu fills the lat2 slot and jidu the lng2 slot.
		 km=DistanceOfTwoPoints(lat1,lng1,weidu,jidu);
		
		holder.txt_name.setText(data.get(position).getDealer_name());
		holder.txt_address.setText(data.get(position).getDealer_address());
		// Shows the rounded value, for example "111.3195km".
		holder.txt_juli.setText(km+"km");
		holder.txt_server.setText("服务电话："+data.get(position).getService_number());
		holder.txt_sos.setText("救援电话："+data.get(position).getEmergency_number());
		holder.btn_lookmap.setTag(position);
		holder.btn_lookmap.setOnClickListener(myListener);
		// Copied to a final local so the call listener keeps this row's number even after the
		// holder is rebound to another row.
		final String service_number = data.get(position).getService_number();
		holder.btn_callphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Iutil.doCallPhone(service_number, mContext);
			}
		});
		// Final alias so the toggle listener below can capture this row's holder.
		final ViewHolder holder1=holder;
		holder.img_xiasanjiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The row's own details decide: a tap opens them when closed, closes them when open.
				if (holder1.lin_viewist.getVisibility()!=View.VISIBLE) {
					holder1.img_xiasanjiao.setBackgroundResource(R.drawable.img_shang);
					holder1.lin_viewist.setVisibility(View.VISIBLE);
					mcontent+=1;
				}else{
					holder1.img_xiasanjiao.setBackgroundResource(R.drawable.img_xia);
					holder1.lin_viewist.setVisibility(View.GONE);
					mcontent-=1;
				}
				
				
			}
		});
		return convertView;
	}
	/**
	 * Converts degrees to radians, so 180 gives π.
	 */
	private static double rad(double d)
	{
	       return d * Math.PI/180.0;

	}

	/**
	 * Haversine distance: a and b are the latitude and longitude differences in radians, and s is
	 * the central angle, scaled by the radius and rounded to four decimals. For example, latitudes
	 * 0 and 1 with equal longitudes give |a| = 0.0174533 and b = 0, so s = 0.0174533 × 6378.137 =
	 * 111.3195 km.
	 */
	public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) 
	{
	        double radLat1 = rad(lat1);
	        double radLat2 = rad(lat2);
	        double a = radLat1 - radLat2;
	        double b = rad(lng1) - rad(lng2);
      
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
	         Math.cos(radLat1) * Math.cos(radLat2)
	         * Math.pow(Math.sin(b / 2), 2)));
        s = s *EARTH_RADIUS;
       s = Math.round(s * 10000) / 10000.0;
       Log.i("距离", ""+s);
	    return s;
	
	}

}
