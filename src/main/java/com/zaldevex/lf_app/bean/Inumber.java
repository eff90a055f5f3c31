/*
 * A name and number pair with a long id, built either empty or from a number and a name.
 */
package com.zaldevex.lf_app.bean;

/**
 * 用户添加的号码: name and number, stored in the custom_nums table.
 */
public class Inumber {
    private long id;
    private String name;
    private String num;

    public Inumber() {
    }

    /**
     * The arguments are number first, then name, the reverse of the field order.
     */
    public Inumber(String num, String name) {
        this.num = num;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
