package com.jalrelor.xuanfeng.entity;

/**
 * Posted on EventBus when the speed settings change; type 1: another line was chosen.
 */
public class SpeedEvent {

    /**
     * Final, set once in the constructor, so a posted event's type never changes.
     */
    private final int type;

    public SpeedEvent(int type) {
        this.type = type;
    }
}
