package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicRadioButtonUI;

/**
 * Stand-in for the JDK's Windows radio button look, which only the Windows builds of the JDK hold: the
 * basic radio button look, whose painting its subclasses extend.
 */
public class WindowsRadioButtonUI extends BasicRadioButtonUI {
}
