/*
 * Context menu for a SourceEntry tree node: the constructor stores the entry and builds the items
 * at once. Reverse suggestions and a separator are added only when isPackageTreeSelection returns
 * true and PlatformFlags.reverseSuggestionsEnabled is set, and the update-all item is always added
 * last.
 */
package app.ui.menu2;

import app.config2.PlatformFlags;
import app.codesync4.SourceEntry;
import app.galriza.BaseTreeView;

public class ElementPopupMenu3 extends TreeContextMenu2 implements
		ModelTreeResources {
	public ElementPopupMenu3(SourceEntry entry,
			BaseTreeView basetreeview) {
		super(basetreeview);
		element = entry;
		buildMenu(basetreeview);
	}

	private void buildMenu(BaseTreeView basetreeview) {
		if (isPackageTreeSelection() && PlatformFlags.reverseSuggestionsEnabled) {
			addReverseSuggestions();
			addSeparator();
		}
		addUpdateAllItem();
	}

	private SourceEntry element;
}
