package net.java.plaf.windows.xp;

import javax.swing.plaf.InsetsUIResource;

import net.java.plaf.DefaultsPatch;

/**
 * Stand-in for the winlaf library's text field margin patch of the XP theme, which no registry serves.
 */
public class XPTextFieldMarginPatch extends DefaultsPatch {

    public XPTextFieldMarginPatch() {
        super(true, "TextField.margin", new InsetsUIResource(2, 2, 2, 2));
    }
}
