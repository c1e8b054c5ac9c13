package vpumlui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

/**
 * The look-and-feel delegate that the format panel's frame installs for a check box menu item: the basic
 * delegate of the current look and feel.
 */
public class MyVsnetCheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI {

	public static ComponentUI createUI(JComponent c) {
		return new MyVsnetCheckBoxMenuItemUI();
	}
}
