/*
 * Immutable pair of a title and a total string, set once in the constructor; listeadapter binds
 * them to a row's title and subtitle.
 */
package com.braritor;

public class liste {
    private String title;
    private String total;

    public liste(String title, String total) {
        this.title = title;
        this.total = total;
    }

    public String gettitle() {
        return title;
    }

    public String gettotal() {
        return total;
    }
}
