package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * Stand-in for the JDK's Windows check box look, which only the Windows builds of the JDK hold: the
 * basic check box look, whose painting its subclasses extend.
 */
public class WindowsCheckBoxUI extends BasicCheckBoxUI {
}
