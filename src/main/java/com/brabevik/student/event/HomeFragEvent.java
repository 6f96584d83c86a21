/*
 * Event for the IBus event bus whose tag is always 0.
 */
package com.brabevik.student.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class HomeFragEvent implements IBus.IEvent {



    @Override
    public int getTag() {
        return 0;
    }
}
