/*
 * Holds the server root address, the service names that requests send as their "service" value,
 * and the device's Android release string. ChangeCellActivity puts a User constant into both the
 * signature arrays and the request body, then passes a constant to GetData.getData as the
 * request's first argument. SEND_CODE already carries the "service=" key while GETCODE holds the
 * bare name of the same service, and URL_Root ends with "?", so the two forms are not
 * interchangeable.
 */
package com.zaldevex.lf_app.config;

import android.os.Build;

/**
 * 接口
 */
public class URLResource
{
	/**
	 * 服务器根网址
	 */
	public static final String URL_Root = "https://api.app.carservice.example/?";
	/**
	 * 接口服务名
	 */
	public static class User
	{
		/**
		 *
		 * 注册新手机号
		 */
		public static final String REGISTER = "User.Register";
		/**
		 *
		 * 用户-重置登录密码
		 */
		public static final String  RESET ="User.ResetPassword";
		/**
		 *
		 * 用户-修改手机号
		 */
		public static final String  ChangeCell ="User.ChangeMobile";
		/**
		 * 用户登录接口
		 */
		public static final String  LOGIN ="User.Login";

		/**
		 * 退出登录
		 */
		public static final String  SignOut ="User.Logout";
		/**
		 * 修改密码
		 */
		public static final String  UPDATEPWD ="User.ModifyPassword";
		/**
		 * 获取验证码
		 */
		public static final String SEND_CODE = "service=Code.Send";
		/**
		 * 用户-获取验证码
		 */
		public static final String  GETCODE ="Code.Send";
		/**
		 * 获取消息
		 */
		public static final String  GetNEWS ="News.GetList";

		/**
		 * 获取消息详情
		 */
		public static final String  GetNewsInfo ="News.GetInfo";
		/**
		 * 获取个人资料
		 */
		public static final String GetPROFILE="User.GetProfile";
		/**
		 * 获取车辆列表
		 */
		public static final String GetListCar="Car.GetList";
		/**
		 * 获取车辆绑定
		 */
		public static final String GETCARBIND="Car.Bind";
		/**
		 * 获取车辆解绑
		 */
		public static final String GETUNBIND="Car.Unbind";
		/**
		 * 获取车辆详情
		 */
		public static final String GetInfo="Car.GetInfo";
		/**
		 *更新资料
		 */
		public static final String UPDATEZILiao="User.EditProfile";
		/**
		 * 
		 * 用户-车生活接车服务-绑定经销商信息
		 */
		public static final String GetBIND = "Dealer.Bind";
		/**
		 * 查询已绑定的经销商
		 */
		public static final String GetBinding = "Dealer.GetBinding";
		/**
		 * 用户-车生活接车服务-取消绑定记录
		 */
		public static final String GetRetrieveS = "Car.Retrieve";
		/**
		 * 上传头像
		 */
		public static final String UPLOADAVATAR = "Upload.UploadAvatar";
		/**
		 * 
		 * 获取经销商
		 */
		public static final String GETDEALER = "Dealer.GetListByProvince";
		/**
		 * 地址列表
		 */
		public static final String DELIVERY = "Delivery.GetList";
		/**
		 * 添加地址
		 */
		public static final String DELIVERYADDADDRESS = "Delivery.AddAddress";
		/**
		 * 删除地址
		 */
		public static final String DELETEADDRESS = "Delivery.DeleteAddress";
		/**
		 * 编辑配送地址
		 */
		public static final String EDITADDRESS = "Delivery.EditAddress";
		/**
		 * 设置默认地址
		 */
		public static final String SETDEFAULTADDRESS = "Delivery.SetDefaultAddress";
		/**
		 * 车险提醒添加
		 */
		public static final String INSURANCEADD = "Insurance.AddInsuranceReminder";
		/**
		 * 获取车险提醒列表
		 */
		public static final String INSURANCETIP = "Insurance.GetReminderList";
		/**
		 * 编辑车险提醒
		 */
		public static final String EDITINSURANCEREMINDER = "Insurance.EditInsuranceReminder";
	}

	/**
	 * Read once when the class is first loaded; ChangeCellActivity uses it as the "client" value
	 * both inside the signature and as a body parameter, so the two always agree for one request.
	 */
	public static String version_release = Build.VERSION.RELEASE;
}
