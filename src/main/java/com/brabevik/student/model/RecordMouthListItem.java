package com.brabevik.student.model;

/** Response of ApiService.getRecordMonthList: a month's attendance totals and lessons, in the shape of RecordAllList. */
public class RecordMouthListItem extends RecordAllList {
}
