/*
 * The same drawing holder as ItemEntity but with an integer count. Its public geometry objects
 * start empty and can be reset and refilled in place instead of being replaced.
 */
package com.brabevik.student.model;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

public class MyItemEntity {
    public Region region = new Region();
    public RectF rectBar = new RectF();
    public PointF textPoint = new PointF();
    public String content;
    public int count;
    public Path line = new Path();// 玻璃线
    public Path angle = new Path();// 坐上角三角形

    /**
     * The content is stored as given, with no null check.
     */
    public MyItemEntity(String content, int count) {
        super();
        this.content = content;
        this.count = count;
    }

}
