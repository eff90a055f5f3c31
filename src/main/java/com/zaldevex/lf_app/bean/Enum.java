/*
 * Maps a province name to its two-letter code by searching one concatenated table string. The
 * instance field citys and its accessors are separate from that table.
 */
package com.zaldevex.lf_app.bean;

public class Enum {
    private String citys;
    /**码表：省份名+":"+两位简称
     */
    public static String city="" +
            "北京:BJ"+"重庆:CQ"+"安徽:AH"+"福建:FJ"+"甘肃:GS"+"广东:GD"+"广西:GX"+"贵州:GZ" +
            "海南:HI"+"河北:HE"+"河南:HA"+"黑龙江:HL"+"湖北:HB"+"湖南:HN"+ "吉林:JL"+"江苏:JS" +
            "江西:JX"+"辽宁:LN"+"内蒙古自治区:IM"+"宁夏:NX"+"青海:QH"+"山东:SD" +
            "山西:SX"+"陕西:SN"+"上海:SH"+"四川:SC"+"天津:TJ"+"西藏:XZ" +
            "新疆:XJ"+"云南:YN"+"浙江:ZJ" +"澳门:MO" +"香港:HK"+"台湾:TW";
    ;
    public String getCity(){
        return citys;
    }

    public void setCity(String citys){
        this.citys = citys;
    }

    /**
     * 省份名转化为简称，找不到时返回null
     * */
    public static String getCityIdByName(String name){
        // Finds the first occurrence of name, then skips the name and the colon. Example: for 广东,
        // startIndex lands just after "广东:" and the two characters read are GD.
        int index=city.indexOf(name);
        int startIndex=index+name.length()+1;
        String cityId;
        if(index==-1){
            cityId=null;
        }else{
            cityId=city.trim().substring(startIndex,startIndex+2);
        }
        return cityId;
    }
}
