/*
 * Mutable holder for a title, id and image string, each with a setter and getter; nothing checks
 * or converts the values.
 */
package com.braritor.models;

public class dizi {
    private String title;
    private String id;
    private String img;

    public void settitle(String title) {
        this.title = title;
    }

    public String gettitle() {
        return title;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getid() {
        return id;
    }

    public void setimg(String img) {
        this.img = img;
    }

    public String getimg() {
        return img;
    }
}
