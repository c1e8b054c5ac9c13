/*
 * Menu listener that fills the drawer layout submenu the first time it opens. It builds three
 * radio items through the controller and shares one SetDrawerLayoutAction among them, so any
 * selection returns to the controller's setLayout.
 */
package app.drawerlayout;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

import app.actions.ActionBase;
import app.i18n.Translator;
import app.shapes.DrawerLayoutElement;
import app.ui.menu.NamedMenuListener;

public class DrawerLayoutMenuPopulator extends NamedMenuListener {
	final DrawerLayoutController controller;
	
	public DrawerLayoutMenuPopulator(DrawerLayoutController controller, String pref) {
		super(pref);
		this.controller = controller;
	}

	// populate
	public void menuSelected(MenuEvent event) {
		Object src = event.getSource();
		if (src instanceof JMenu) {
			JMenu menu = (JMenu) src;
			// Unregistering before adding items means later openings of the same menu do not
			// append a second set of items.
			menu.removeMenuListener(this);
			// The element's stored layout is passed to every item, alongside that item's own code.
			addLayoutItems(menu, createAction(), controller.getDrawerLayout(), getName());
		}
	}
	
	// 1 = follow diagram, 2 = list, 3 = wrap
	private void addLayoutItems(JMenu menu, ActionBase action, int curLayout, String key) {
		menu.add(controller.createLayoutItem(curLayout, 1,
				Translator.format("Follow Diagram ({0})", getCurrentLayoutLabel()), 
				null, action, key, "DrawerLayoutFollowDiagram"));
		menu.add(controller.createLayoutItem(curLayout, 2,
				getListLabel(), null, action, key, "DrawerLayoutList"));
		menu.add(controller.createLayoutItem(curLayout, 3,
				getWrapLabel(), null, action, key, "DrawerLayoutWrap"));
	}
	
	/**
	 * Names the layout the element would follow in follow-diagram mode. A mode of 3 gives the wrap
	 * label and 2 gives the list label. Any other value, for example 1, leaves the result null
	 * before it is formatted into the first item's label.
	 */
	private String getCurrentLayoutLabel() {
		String result = null;
		int mode = controller.getCurrentLayout();
		if (mode == 3)
			result = getWrapLabel();
		else if (mode == 2)
			result = getListLabel();
		return result;
	}
	
	private static String getListLabel() {
		return DrawerLayoutElement.listLabel();
	}

	private static String getWrapLabel() {
		return DrawerLayoutElement.wrapLabel();
	}
	
	private ActionBase createAction() {
		return new SetDrawerLayoutAction(this);
	}
}
