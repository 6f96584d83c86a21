/*
 * A picker entry whose name is what getPickerViewText shows. It holds a list of nested Shi
 * entries, each with a name and a list of area strings, giving three levels.
 */
package com.brabevik.student.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean implements IPickerViewData {

	/**
	 * 省份
	 */
	public String name;

	/**
	 * PickerView的数据实体。
	 */
	@Override
	public String getPickerViewText() {
		// Returns the field as it is, so a null name gives null text.
		return this.name;
	}

	/**
	 * A public list with no lazy creation; it stays null until assigned.
	 */
	public List<Shi> city;

	public static class Shi {
		/**
		 * 城市
		 */
		public String name;

		public List<String> area;
	}
}
