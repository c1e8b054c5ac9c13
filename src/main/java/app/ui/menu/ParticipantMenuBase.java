/*
 * Base for popup menus that offer "Reorder Participants". Subclasses create menu items, look up
 * the action bound to an id and supply the invoking component. addReorderItem uses the first two
 * to add the item and attach a ReorderParticipantsAction. displayName builds the row labels shown
 * in the reorder dialog.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import app.dependents.MenuKit;
import app.diagram.DiagramElement;
import app.altalix.Icons;
import app.i18n.LanguageManager;
import app.model.ModelElement4;
import app.model.NameUtil;

public abstract class ParticipantMenuBase {
	final DiagramElement diagramElement;
	
	private static String qualifiedName(ModelElement4 me4) {
		return NameUtil.format(me4, false, false);
	}

	/**
	 * Appends the formatted names of all ancestors, outermost first. For example, a nickname
	 * "Buyer" under parent P under Q gives "Buyer - Q.P". With no parent the result is just the
	 * nickname.
	 */
	static String displayName(ModelElement4 me4) {
		String answer = me4.getNickname();
		ModelElement4 container = me4.getParentProxy();
		if (container != null) {
			StringBuffer buffer = new StringBuffer(qualifiedName(container));
			for (container = container.getParentProxy(); container != null; container = container
					.getParentProxy()) {
				buffer.insert(0, '.')
						.insert(0, qualifiedName(container));
			}
			buffer.insert(0, " - ");
			buffer.insert(0, answer);
			answer = buffer.toString();
		}
		return answer;
	}

	protected abstract JMenuItem createMenuItem(String s, String s1, String s2,
			Icon icon);

	protected abstract MenuKit findAction(String s);

	public ParticipantMenuBase(DiagramElement diagramElement) {
		super();

		this.diagramElement = diagramElement;
	}// end public ParticipantMenuBase(DiagramElement diagramElement)

	public void addReorderItem(JComponent menu, String s) {
		String id = "ReorderParticipants";
		menu.add(createMenuItem(
				id,
				s,
				LanguageManager.getInstance().translate(
						"Reorder Participants..."), Icons.reorderIcon));
		// The action is looked up by the same id the item was just created with, so the item must
		// exist before this call.
		findAction(id).setAction(new ReorderParticipantsAction(this));
	}

	protected abstract Component getInvoker();

}// end abstract ParticipantMenuBase
