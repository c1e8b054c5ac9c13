package vpumlui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

/**
 * The look-and-feel delegate that the format panel's frame installs for a radio button menu item: the basic
 * delegate of the current look and feel.
 */
public class MyVsnetRadioButtonMenuItemUI extends BasicRadioButtonMenuItemUI {

	public static ComponentUI createUI(JComponent c) {
		return new MyVsnetRadioButtonMenuItemUI();
	}
}
