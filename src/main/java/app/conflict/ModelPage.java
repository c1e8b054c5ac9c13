/*
 * Model Element tab: the model element tree in a scroll pane, beside a detail panel bound to the
 * same tree.
 */
package app.conflict;

import javax.swing.JScrollPane;

import app.i18n.LanguageManager;

class ModelPage extends TabPage {

	final CommitDialog parent;

	public ModelPage(CommitDialog aThis) {
		super(aThis, LanguageManager.getInstance().translate("Model Element"), aThis.modelView, aThis.createSplit(new JScrollPane(aThis.modelView.getComponent()), aThis.createModelView()));
		this.parent = aThis;
	}
}
