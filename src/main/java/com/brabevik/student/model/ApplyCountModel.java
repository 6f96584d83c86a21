package com.brabevik.student.model;

/**
 * The data of a successful account request (ApplyBaseModel.data). The screen only needs to know it
 * arrived, so no field of it is read.
 */
public class ApplyCountModel {
}
