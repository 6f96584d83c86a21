/*
 * Server base addresses; Base_Url lacks the trailing slash the other base addresses have, and
 * h5_growUp appends a route after the #/ of h5_jf.
 */
package com.brabevik.student.http;

public class URLConfig {

    public static final String Base_Url ="http://cparent.school.example";
	public static final String Base_Url_Image ="http://cparent.school.example/";//图片地址
	public static final String Base_Url_Share ="http://cparent.school.example/apk/";//分享地址
	public static final String Bims_Url ="http://bims.school.example/";

    public static final String h5_jf ="https://jf.school.example/#/";

    public static final String h5_growUp = h5_jf+"growUp";






}
