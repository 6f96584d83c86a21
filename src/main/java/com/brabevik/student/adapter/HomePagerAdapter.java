/*
 * Declares an empty class with no superclass, fields or methods.
 */
package com.brabevik.student.adapter;

public class HomePagerAdapter {
}
