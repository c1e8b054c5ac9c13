/*
 * Shows a text context menu over a text component whenever a mouse event is the platform's popup
 * trigger. It checks on both press and release, because Swing reports the trigger on different
 * events on different platforms. Each trigger builds a fresh ContextTextMenu bound to the owner's
 * popup model and shows it only if it has entries.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

import app.dependents.DiagramMenuBuilder;
import app.editor.ui.ModelBinding;
import app.textmenu.TextMenuBase;

class ContextMenuListener extends MouseAdapter {
	final Object target;
	final ContextMenuSupport owner;
	
	ContextMenuListener(ContextMenuSupport contextMenuSupport, Object target) {
		this.owner = contextMenuSupport;
		this.target = target;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopupIfTriggered(e);
	}

	private void showPopupIfTriggered(final MouseEvent e) {
		if (e.isPopupTrigger()) {
			JPopupMenu popup = new JPopupMenu();
			Component comp = e.getComponent();
			// The cast requires the listener to sit on a JTextComponent, which attachPopupMenu
			// guarantees.
			TextMenuBase menu = new ContextTextMenu(this, ((JTextComponent)comp));
			menu.setBinding(new ModelBinding(owner.getPopupModel()));
			menu.populate(target, popup, e.getPoint(), null);
			menu.build();
			DiagramMenuBuilder.configure(popup, false);
			// A menu left with no items after population is never shown.
			if (popup.getComponentCount() > 0) {
				popup.show(comp, e.getX(), e.getY());
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showPopupIfTriggered(e);
	}
	
}
