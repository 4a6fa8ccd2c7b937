package com.valtavo.msdk.custom.game;

/**
 * Card sizes of the UI styles: {width as a part of the screen's short side, height as a part of
 * that width}. BaseLinearLayout turns them into px.
 */
public class BaseSize {
    /** Default and third-party styles. */
    public static final float[] XP = {0.9f, 0.8f};
    /** cq style. */
    public static final float[] CQ = {0.9f, 0.78f};
    /** mr style. */
    public static final float[] MR = {0.86f, 0.8f};
    /** qg style, tall cards. */
    public static final float[] QG_BH = {0.9f, 0.9f};
    /** jh style. */
    public static final float[] JH = {0.9f, 0.7f};
}
