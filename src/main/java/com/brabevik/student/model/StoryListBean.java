/*
 * Declares no members, so it carries only what BaseModel defines.
 */
package com.brabevik.student.model;

public class StoryListBean extends BaseModel {
}
