/*
 * Diagram tab: the diagram tree in a scroll pane on the left, the dialog's diagram detail or
 * preview cards on the right.
 */
package app.conflict;

import javax.swing.JScrollPane;

import app.i18n.LanguageManager;

class DiagramPage extends TabPage {
	final CommitDialog parent;

	public DiagramPage(CommitDialog aThis) {
		super(aThis, LanguageManager.getInstance().translate("Diagram"), aThis.diagramView, aThis.createSplit(new JScrollPane(aThis.diagramView.getComponent()), aThis.createDiagramView()));
		this.parent = aThis;
	}
}
