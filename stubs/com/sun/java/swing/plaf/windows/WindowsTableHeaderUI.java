package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Stand-in for the JDK's Windows table header look, which only the Windows builds of the JDK hold: the
 * basic table header look, whose painting its subclasses extend.
 */
public class WindowsTableHeaderUI extends BasicTableHeaderUI {
}
