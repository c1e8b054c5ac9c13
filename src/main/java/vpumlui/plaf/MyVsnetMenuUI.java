package vpumlui.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * The look-and-feel delegate that the format panel's frame installs for a menu: the basic
 * delegate of the current look and feel.
 */
public class MyVsnetMenuUI extends BasicMenuUI {

	public static ComponentUI createUI(JComponent c) {
		return new MyVsnetMenuUI();
	}
}
