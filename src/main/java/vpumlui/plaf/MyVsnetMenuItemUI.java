package vpumlui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * The look-and-feel delegate that the format panel's frame installs for a menu item: the basic
 * delegate of the current look and feel.
 */
public class MyVsnetMenuItemUI extends BasicMenuItemUI {

	public static ComponentUI createUI(JComponent c) {
		return new MyVsnetMenuItemUI();
	}
}
