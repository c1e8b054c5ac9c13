package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Stand-in for the JDK's Windows tabbed pane look, which only the Windows builds of the JDK hold: the
 * basic tabbed pane look, whose painting its subclasses extend.
 */
public class WindowsTabbedPaneUI extends BasicTabbedPaneUI {
}
