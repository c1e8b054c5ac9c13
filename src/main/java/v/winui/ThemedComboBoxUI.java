/*
 * Windows combo box UI that inherits all its behavior unchanged.
 */
package v.winui;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

public class ThemedComboBoxUI extends WindowsComboBoxUI {
}
