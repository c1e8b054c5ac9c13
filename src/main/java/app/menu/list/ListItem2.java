/*
 * One entry of an item list, built from a menu definition. It holds an icon loaded from the
 * definition's subtitle, the translated tooltip text or an empty string, the model to activate,
 * and a group name from a LabeledItem label that ItemListModel filters on.
 */
package app.menu.list;

import javax.swing.ImageIcon;

import app.i18n.LanguageManager;
import app.menu7.LabeledItem;
import app.menu7.MenuItem;
import app.altalix.IconLoader;
import ui.model.Item;

public class ListItem2 {
	
	ImageIcon icon;
	String text;
	Item action;
	String groupName;

	public ListItem2(MenuItem def, Item action) {
		super();
		this.icon = IconLoader.load(def.getSubtitle());
		if (def.getTooltip() != null) {
			this.text = LanguageManager.getInstance().translate(def.getTooltip());
		} else {
			this.text = "";
		}
		this.action = action;
		if (def instanceof LabeledItem) {
			this.groupName = ((LabeledItem)def).getLabel();
		}
	}
	
}
