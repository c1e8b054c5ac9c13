package net.java.plaf.windows.common;

import java.awt.SystemColor;

import javax.swing.plaf.ColorUIResource;

import net.java.plaf.DefaultsPatch;

/**
 * Stand-in for the winlaf library's text field patch of the Windows look (the read-only field's background), which no registry serves.
 */
public class WindowsTextFieldPatch extends DefaultsPatch {

    public WindowsTextFieldPatch() {
        super(false, "TextField.inactiveBackground", new ColorUIResource(SystemColor.control));
    }
}
