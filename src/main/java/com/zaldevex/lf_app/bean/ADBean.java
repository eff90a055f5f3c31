/*
 * Holds one carousel entry: where its picture comes from and what a tap opens.
 */
package com.zaldevex.lf_app.bean;

import android.widget.ImageView;

/**
 * 首页轮播图. imgUrl is a picture from the server; imgPath is a bundled drawable id (0 when unset);
 * toUrl is the page a tap opens.
 */
public class ADBean {
    /**
     * id can be set but has no getter here.
     */
    private String id;
    private String imgUrl;
    private String toUrl;
    /**
     * Because this is an int, an entry built without setImgPath reads 0.
     */
    private int imgPath;
    private ImageView mImageView;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * imgUrl and imgPath are separate fields; both can be set on one entry, and nothing here
     * chooses between them.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public int getImgPath() {
        return imgPath;
    }

    public void setImgPath(int imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * The page view lunbotu.MyAdapter shows for this item. Nothing assigns it, so it is null.
     */
    public ImageView getmImageView() {
        return mImageView;
    }
}
