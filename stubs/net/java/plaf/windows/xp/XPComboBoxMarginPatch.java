package net.java.plaf.windows.xp;

import javax.swing.plaf.InsetsUIResource;

import net.java.plaf.DefaultsPatch;

/**
 * Stand-in for the winlaf library's combo box margin patch of the XP theme, which no registry serves.
 */
public class XPComboBoxMarginPatch extends DefaultsPatch {

    public XPComboBoxMarginPatch() {
        super(true, "ComboBox.padding", new InsetsUIResource(1, 2, 1, 2));
    }
}
