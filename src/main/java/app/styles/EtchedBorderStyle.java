package app.styles;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import app.names.BorderStyle;

/** An etched border, raised or lowered ({@link EtchedBorder#RAISED}, {@link EtchedBorder#LOWERED}). */
public class EtchedBorderStyle extends BorderStyle {
    private final int etchType;

    public EtchedBorderStyle(int etchType) {
        this.etchType = etchType;
    }

    public int getEtchType() {
        return etchType;
    }

    @Override
    public Border createBorder() {
        return BorderFactory.createEtchedBorder(etchType);
    }
}
