package com.brabevik.student.model;

/**
 * Common supertype of the server's response beans. Each response declares its own code, message
 * and data, so this adds no members.
 */
public class BaseModel {
}
