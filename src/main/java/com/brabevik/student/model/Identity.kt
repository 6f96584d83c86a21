/*
 * Holds a call string paired with a mutable selection flag.
 */
package com.brabevik.student.model

data class Identity(
    var call: String,
    var isSelected : Boolean
)
