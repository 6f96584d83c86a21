package com.brabevik.student.presenter;

/**
 * Callback interface a view implements to hear an item pick, passed as its text, and a close.
 */
public interface CloseWindowView {

    /**
     * 点击条目
     */
    void chooseItem(String sortTypeText);

    /**
     * 关闭监听
     */
    void close();

}
