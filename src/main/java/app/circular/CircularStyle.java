package app.circular;

import app.preferences.RadialLayoutPreferences;

/**
 * The styles of the circular layout, in the order the settings panel offers them: the values
 * kept by RadialLayoutPreferences.getStyle.
 */
public final class CircularStyle {

    /** Each connected part of the graph on its own circles, packed together. */
    public static final byte COMPACT = RadialLayoutPreferences.STYLE_0;

    /** Each connected part on its own circle, apart from the others. */
    public static final byte ISOLATED = RadialLayoutPreferences.STYLE_1;

    /** All nodes on one circle. */
    public static final byte SINGLE_CYCLE = RadialLayoutPreferences.STYLE_2;

    private CircularStyle() {
    }
}
