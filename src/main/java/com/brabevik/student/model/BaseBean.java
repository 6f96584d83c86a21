/*
 * A subclass of BaseModel that adds no fields or methods.
 */
package com.brabevik.student.model;

public class BaseBean extends BaseModel {
}
