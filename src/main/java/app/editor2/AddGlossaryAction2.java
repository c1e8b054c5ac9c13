/*
 * Menu action that adds the text chosen in the item popup as a term of the given glossary element.
 * It then reloads the item's highlighted elements from the model, so the new term shows at once.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.ui.ModelBinding;
import app.handlers.PopupHandler;
import app.model.ModelElement3;
import app.diagram.ElementSource;
import app.viewer.ModelViewer;

class AddGlossaryAction2 implements ActionListener {
	final ItemPopupListener menu;
	final ModelElement3 glossary;
	final String text;
	AddGlossaryAction2(ItemPopupListener itemPopupListener, ModelElement3 e, String selected) {
		this.menu = itemPopupListener;
		this.glossary = e;
		this.text = selected;
	}
	public void actionPerformed(ActionEvent e) {
		((PopupHandler) new ModelBinding(menu.owner.settings.getModel())).addTerm(glossary, text);
		ElementSource m = ModelViewer.getElements(menu.owner.settings.getModel());
		menu.item.updateElements(m);
	}
}
