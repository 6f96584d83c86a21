/*
 * Holds a comment about an organisation: its name and id, user fields, content text, a float grade
 * and a list of picture strings. Some fields are declared after their accessors, which Java allows
 * in any order. Only the picture list gets a default: it is created empty on first read.
 */
package com.brabevik.student.model;

import java.util.ArrayList;
import java.util.List;

public class UploadNetCommentItem extends BaseModel {
    private String organName;
    private String organId;
    private String comUser;

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getComUser() {
        return comUser;
    }

    public void setComUser(String comUser) {
        this.comUser = comUser;
    }

    public String getComUservia() {
        return comUservia;
    }

    public void setComUservia(String comUservia) {
        this.comUservia = comUservia;
    }

    public String getComContent() {
        return comContent;
    }

    public void setComContent(String comContent) {
        this.comContent = comContent;
    }

    public float getComGrade() {
        return comGrade;
    }

    /**
     * Any float is accepted, including negative values or NaN; no range check is made here.
     */
    public void setComGrade(float comGrade) {
        this.comGrade = comGrade;
    }


    private String comUservia;


    private String comContent;

    private float comGrade;

    private List<String> comPics;

    public List<String> getComPics() {

        // Lazy creation as in the other models: a null list becomes a stored empty ArrayList, so
        // added pictures persist.
        if (this.comPics == null) {
            this.comPics = new ArrayList<String>();
        }
        return comPics;
    }

    public void setComPics(List<String> comPics) {
        this.comPics = comPics;
    }
}
