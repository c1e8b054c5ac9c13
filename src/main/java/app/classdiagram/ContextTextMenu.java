/*
 * Runs the base text transform and then passes the result through the owning support's
 * transformText.
 */
package app.classdiagram;

import javax.swing.text.JTextComponent;

import app.textmenu.TextMenuBase;

class ContextTextMenu extends TextMenuBase {
	final ContextMenuListener listener;

	ContextTextMenu(ContextMenuListener contextMenuListener, JTextComponent c) {
		super(c);
		this.listener = contextMenuListener;
	}
	
	@Override
	protected String transform(String str) {
		return listener.owner.transformText(super.transform(str));
	}
	
}
