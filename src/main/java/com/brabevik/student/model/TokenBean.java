package com.brabevik.student.model;

/** Response of ApiService.getToken; nothing in it is read. */
public class TokenBean extends BaseModel {
}
