/*
 * Plain holder for an int value and a text name, each with a getter and setter and no other logic.
 */
package com.zaldevex.lf_app.bean;

public class ZaldeVex_ShangCheng_bean {
	
private int img_zaldevex_shangcheng_btm;
private String txt_tName;;
public int getImg_zaldevex_shangcheng_btm() {
	return img_zaldevex_shangcheng_btm;
}
public void setImg_zaldevex_shangcheng_btm(int img_zaldevex_shangcheng_btm) {
	this.img_zaldevex_shangcheng_btm = img_zaldevex_shangcheng_btm;
}
public String getTxt_tName() {
	return txt_tName;
}
public void setTxt_tName(String txt_tName) {
	this.txt_tName = txt_tName;
}



}
