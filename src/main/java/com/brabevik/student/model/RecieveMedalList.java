/*
 * Holds one medal's file name, display name and sequence number, all as Strings with no
 * validation.
 */
package com.brabevik.student.model;

public class RecieveMedalList {

    private String fileName;
    private String medalName;
    /**
     * The sequence number is text, so comparing it as a String puts "10" before "9".
     */
    private String seqNo;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
