package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Stand-in for the JDK's Windows combo box look, which only the Windows builds of the JDK hold: the
 * basic combo box look, whose painting its subclasses extend.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI {
}
