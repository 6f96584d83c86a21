/*
 * Keeps openid, nickname, sex (an int) and headimgurl from that reply as read-only fields under
 * the reply's own names. Unlike the app's responses it does not extend BaseModel.
 */
package com.brabevik.student.model;

/** WeChat's user info (api.weixin.qq.com/sns/userinfo), read through ApiService.getWXData. */
public class WxInfoItem {

    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
