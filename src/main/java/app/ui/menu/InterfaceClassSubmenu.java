/*
 * Adapts AbstractPortMenu to an InterfaceClassMenu. The port menu reads the diagram element from
 * the owner, creates submenus through the owner's createMenu and uses the owner as their parent,
 * so the ports appear inside that popup.
 */
package app.ui.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.diagram.DiagramElement;

class InterfaceClassSubmenu extends AbstractPortMenu {

	final InterfaceClassMenu owner;
	
	InterfaceClassSubmenu(InterfaceClassMenu owner) {
		this.owner = owner;
	}
	@Override
	protected DiagramElement getDiagram() {
		return owner.element;
	}
	
	@Override
	protected JMenu createMenu(String key, String prefKey,
			String translatedLabel) {
		return owner.createMenu(key, prefKey, translatedLabel);
	}
	
	@Override
	protected JComponent getMenuParent() {
		return owner;
	}

}
