/*
 * Fills a menu with two radio items in one group, a separator, and one item per action the
 * alignment manager returns for 0, then returns those action items. Each radio gets its own
 * listener holding the manager, and a RadioMenuListener registered on the menu receives both
 * radios and the action items.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import v.align.AlignmentManager;

public class ViewMenuBuilder {
	// build first section
	public List populateMenu(JMenu viewMenu, AlignmentManager manager) {
		JRadioButtonMenuItem radioExport = new JRadioButtonMenuItem("Relative to Selection");
		JRadioButtonMenuItem radioImport = new JRadioButtonMenuItem("Relative to Page");

		radioExport.setMnemonic('S');
		radioImport.setMnemonic('P');

		// create radio group
		ButtonGroup group = new ButtonGroup();
		group.add(radioExport);
		group.add(radioImport);

		// The first radio starts selected; the group deselects it when the second is chosen.
		radioExport.setSelected(true);
		radioExport.addActionListener(new SelectFirstListener(this, manager));
		radioImport.addActionListener(new SelectSecondListener(this, manager));

		viewMenu.add(radioExport);
		viewMenu.add(radioImport);
		viewMenu.addSeparator();

		// add generic section
		ArrayList items = new ArrayList();
		Action[] actions = manager.getActions(0);
		for (int i = 0; i < actions.length; i++) {
			JMenuItem item = new JMenuItem(actions[i]);
			// The value must be an Integer or null; null leaves the item without a mnemonic.
			Integer mneInt = (Integer) actions[i].getValue("displayMnemonic");
			if (mneInt != null) {
				item.setMnemonic(mneInt.intValue());
			}
			viewMenu.add(item);
			items.add(item);
		}

		viewMenu.addMenuListener(new RadioMenuListener(this, manager, radioImport, radioExport, items));
		return items;
	}
}
