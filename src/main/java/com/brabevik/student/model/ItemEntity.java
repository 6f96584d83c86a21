/*
 * Holds one labelled float value with the geometry used to draw it: a Region, a bar rectangle, a
 * text anchor point and two Paths. All of them start empty and are public, so they can be filled
 * in place.
 */
package com.brabevik.student.model;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

public class ItemEntity {
	public Region region = new Region();
	public RectF rectBar = new RectF();
	public PointF textPoint = new PointF();
	public String content;
	/**
	 * A float here; MyItemEntity has the same shape with an int count.
	 */
	public float count;
	public Path line = new Path();// 玻璃线
	public Path angle = new Path();// 坐上角三角形

	public ItemEntity(String content, float count) {
		super();
		this.content = content;
		this.count = count;
	}

}
