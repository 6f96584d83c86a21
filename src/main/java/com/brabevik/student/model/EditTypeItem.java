package com.brabevik.student.model;

import java.util.List;

/**
 * One answer from the plan editor's panels, sent through RxBus: id names the panel ("dateTime",
 * "dateLike", "dateClick", "dateRepeat", ...) and value holds what was chosen there.
 */
public class EditTypeItem {

    private String id;
    private List<String> value;

    public EditTypeItem(String id, List<String> value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
