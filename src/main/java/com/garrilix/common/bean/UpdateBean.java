/*
 * The version check's answer, filled field by field by Gson.
 */
package com.garrilix.common.bean;

/** The latest version the server offers. */
public class UpdateBean {
    public int version;
    public String url;
    public String content;
}
