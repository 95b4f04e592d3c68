/*
 * Holds an admin's phone number and token as two plain string fields, with an empty constructor,
 * an all-fields constructor, and a getter and setter for each.
 */
package com.alvoto.servicejibli;

public class Admin {
    String adminphone;
    String token;

    public Admin() {
    }

    public Admin(String adminphone, String token) {
        this.adminphone = adminphone;
        this.token = token;
    }

    public String getAdminphone() {
        return adminphone;
    }

    public void setAdminphone(String adminphone) {
        this.adminphone = adminphone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
