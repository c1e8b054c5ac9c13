/*
 * Contract that the layout menu populator calls back into: it builds radio items, reads the
 * element's stored and effective layouts, and applies a chosen layout.
 */
package app.drawerlayout;

import com.vp.plugin.action.VPContextActionController;

import javax.swing.JRadioButtonMenuItem;

public interface DrawerLayoutController {
	public JRadioButtonMenuItem createLayoutItem(int layout, int action, String label,
			String arg2, VPContextActionController actionController, String menuKey, String logKey);
	public int getDrawerLayout();
	public int getCurrentLayout();
	public void setLayout(int selector);
}
