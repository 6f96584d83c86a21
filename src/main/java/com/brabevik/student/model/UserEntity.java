package com.brabevik.student.model;

import me.yokeyword.indexablerv.IndexableEntity;

/** One city of the city picker; the list files it under the pinyin initial of its name. */
public class UserEntity implements IndexableEntity {

    private String nick;
    private String number;

    public UserEntity(String nick, String number) {
        this.nick = nick;
        this.number = number;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }
}
