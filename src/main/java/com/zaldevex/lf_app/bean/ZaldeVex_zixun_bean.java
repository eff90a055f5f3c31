/*
 * One news item: id, title, creation time and a picture id, with setters for everything except id.
 */
package com.zaldevex.lf_app.bean;

/**
 * 资讯条目, also the Gson target of the News.GetList items. img is a drawable id.
 */
public class ZaldeVex_zixun_bean {
    private int id;
    private String title;
    private String created;
    /**
     * Because this is an int, an item whose img is never set holds 0.
     */
    private int img;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
