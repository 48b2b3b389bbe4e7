/*
 * Holds only status and result, because the change it answers returns no data.
 */
package com.callezo.tcqjl.bean;

/**
 * The answer of a change on the server: status 1 for done, with the server's text in result.
 */
public class UserEdit {
    public int status;
    public String result;
}
