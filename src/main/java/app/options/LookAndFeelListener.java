/*
 * Copies the chooser's look and feel index and theme into the General page's pending values
 * together, so applying finds both keys in one map.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LookAndFeelListener implements ItemListener {

	final GeneralOptionsPage owner;

	LookAndFeelListener(GeneralOptionsPage general) {
		owner = general;
	}

	public void itemStateChanged(ItemEvent e) {
		int selected = owner.lookAndFeelPanel.getLookAndFeelIndex();
		String theme = owner.lookAndFeelPanel.getTheme();
		owner.setValue("KEY_INT_LOOK_AND_FEEL", new Integer(selected));
		owner.setValue("KEY_STRING_LOOK_AND_FEEL_THEME", theme);
	}
}
