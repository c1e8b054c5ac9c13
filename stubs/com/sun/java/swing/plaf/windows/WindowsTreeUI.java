package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTreeUI;

/**
 * Stand-in for the JDK's Windows tree look, which only the Windows builds of the JDK hold: the
 * basic tree look, whose line painting its subclasses override.
 */
public class WindowsTreeUI extends BasicTreeUI {
}
