/*
 * Builds the translated "Distribute Shapes" submenu with an icon and mnemonic D. It holds one item
 * for each distribute action, in four groups of two, three, three and one, split by separators.
 * The same items are kept in an array, so each query of isEnabled first copies every item's action
 * state onto the item.
 */
package app.distribute;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import actions2.MnemonicMenu;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class DistributeMenu extends MnemonicMenu {
	
	private final JMenuItem[] items;
	
	public DistributeMenu() {
		super(LanguageManager.getInstance().translate("Distribute Shapes"));
		setIcon(IconLoader.loadIcon("icons/JALTATOR/toolbar/DistributeShapeDialog.png"));
		
		setMenuMnemonic('D');
		JMenuItem jmi1 = new JMenuItem(new DistributeHorSpaceAction());
		JMenuItem jmi2 = new JMenuItem(new DistributeVerSpaceAction());
		JMenuItem jmi3 = new JMenuItem(new DistributeLeftEdgesAction());
		JMenuItem jmi4 = new JMenuItem(new DistributeHorCentersAction());
		JMenuItem jmi5 = new JMenuItem(new DistributeRightEdgesAction());
		JMenuItem jmi6 = new JMenuItem(new DistributeTopEdgesAction());
		JMenuItem jmi7 = new JMenuItem(new DistributeVerCentersAction());
		JMenuItem jmi8 = new JMenuItem(new DistributeBottomEdgesAction());
		JMenuItem jmi9 = new JMenuItem(new DistributeShapesAction());
		add(jmi1);
		add(jmi2);
		add(new JSeparator());
		add(jmi3);
		add(jmi4);
		add(jmi5);
		add(new JSeparator());
		add(jmi6);
		add(jmi7);
		add(jmi8);
		add(new JSeparator());
		add(jmi9);
		// The array keeps the order in which the items were added, with the separators left out.
		items = new JMenuItem[9];
		items[0] = jmi1;
		items[1] = jmi2;
		items[2] = jmi3;
		items[3] = jmi4;
		items[4] = jmi5;
		items[5] = jmi6;
		items[6] = jmi7;
		items[7] = jmi8;
		items[8] = jmi9;
	}

	public boolean isEnabled() {
		// items is assigned only at the end of the constructor, so a call made before then finds
		// it null and updates nothing.
		int c = items == null ? 0 : items.length;
		for (int i = 0; i < c; ++i) {
			items[i].setEnabled(items[i].getAction().isEnabled());
		}
		return super.isEnabled();
	}	
}
