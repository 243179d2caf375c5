package com.jalrelor.xuanfeng.entity;

/**
 * The soft keyboard's height changed; 0 when it closed.
 */
public class KeyBoardChangeEvent {

    /**
     * The height is in pixels. BaseCommonActivity posts it clamped at 0.
     */
    private final int height;

    public KeyBoardChangeEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
