package app.styles;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.BevelBorder;

import app.names.BorderStyle;

/** A bevel border, raised or lowered ({@link BevelBorder#RAISED}, {@link BevelBorder#LOWERED}). */
public class BevelBorderStyle extends BorderStyle {
    private final int bevelType;

    public BevelBorderStyle(int bevelType) {
        this.bevelType = bevelType;
    }

    public int getBevelType() {
        return bevelType;
    }

    @Override
    public Border createBorder() {
        return BorderFactory.createBevelBorder(bevelType);
    }
}
