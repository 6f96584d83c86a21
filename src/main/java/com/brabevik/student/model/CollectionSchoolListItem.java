package com.brabevik.student.model;

/** Response of ApiService.getCollectionSchoolList: the schools the user collected, in FindSchoolListItem's shape. */
public class CollectionSchoolListItem extends FindSchoolListItem {
}
