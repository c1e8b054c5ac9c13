package com.sun.java.swing.plaf.windows;

import javax.swing.Icon;
import javax.swing.plaf.metal.MetalIconFactory;

/**
 * Stand-in for the JDK's Windows icon factory, which only the Windows builds of the JDK hold: it
 * hands out the Metal look's drawn icons of the same kinds.
 */
public class WindowsIconFactory {

    public static Icon getCheckBoxIcon() {
        return MetalIconFactory.getCheckBoxIcon();
    }

    public static Icon getRadioButtonIcon() {
        return MetalIconFactory.getRadioButtonIcon();
    }

    public static Icon getMenuArrowIcon() {
        return MetalIconFactory.getMenuArrowIcon();
    }

    public static Icon getMenuItemCheckIcon() {
        return MetalIconFactory.getCheckBoxMenuItemIcon();
    }

    public static Icon getMenuItemArrowIcon() {
        return MetalIconFactory.getMenuItemArrowIcon();
    }
}
