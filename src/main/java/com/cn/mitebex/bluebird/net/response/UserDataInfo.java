/*
 * Holds the signed-in user's identity, store, image base, roles and contact data. The same object
 * also carries the password and the login flag between sessions. Values are plain fields with no
 * checks, so whatever the server sends or a caller sets is kept as it is. toString prints every
 * field except password.
 */
package com.cn.mitebex.bluebird.net.response;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Login answer, also kept as the signed-in user (UserConfig stores it with flexjson), so every
 * property has a getter and a setter.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class UserDataInfo extends BaseResponse {

    /**
     * Text fields stay null until set.
     */
    private String userid;
    private String username;
    private String store;
    /**
     * Base URL that relative image paths are appended to; also sent as the body parameter saas.
     */
    private String saas;
    /**
     * Comma separated role list, "0" sales, "1" coach.
     */
    public String role;
    /**
     * 0 means headquarters staff.
     */
    private int employeeType;
    private String phone;
    /**
     * Set locally after login, for auto-login.
     */
    private String password;
    /**
     * post and headurl are kept as the text sent.
     */
    private String post;
    private String headurl;
    /**
     * sex is public and also has accessors, so field access and setSex change the same value.
     */
    public String sex;
    /**
     * One flag behind isLogin/getIsLogin and setIsLogin/setLogin, so logout clears what auto-login
     * reads.
     */
    private boolean isLogin;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getSaas() {
        return saas;
    }

    public void setSaas(String saas) {
        this.saas = saas;
    }

    /**
     * For "0,1", splitting on the comma gives both codes, so the user is both sales and coach; a
     * lone "1" means coach only.
     */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns 0 when employeeType was never set, and the field comment counts 0 as headquarters
     * staff, so an unset value reads as headquarters.
     */
    public int getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Held as a plain String on this object; toString leaves it out.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * isLogin and getIsLogin read the same field, so either name gives the same answer.
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The parameter is named login, but it writes the same field as setIsLogin.
     */
    public void setLogin(boolean login) {
        this.isLogin = login;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Lists every field except password, with null text fields shown as the text null.
     */
    @Override
    public String toString() {
        return "UserDataInfo{" +
                "userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", store='" + store + '\'' +
                ", saas='" + saas + '\'' +
                ", role='" + role + '\'' +
                ", employeeType=" + employeeType +
                ", phone='" + phone + '\'' +
                ", post='" + post + '\'' +
                ", headurl='" + headurl + '\'' +
                ", sex='" + sex + '\'' +
                ", isLogin=" + isLogin +
                '}';
    }
}
