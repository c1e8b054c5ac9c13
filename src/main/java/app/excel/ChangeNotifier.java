/*
 * Singleton that builds labelled compound undo edits and turns diagram, model and property changes
 * into records for the current undo manager. The describe methods build the localized "Change {0}
 * of {1}" text from a property name and a formatted owner.
 */
package app.excel;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.undo.CompoundEdit;

public class ChangeNotifier {

	private static ChangeNotifier INSTANCE = new ChangeNotifier();

	public static ChangeNotifier getInstance() {
		return INSTANCE;
	}

	private ChangeNotifier() {
	}

	/**
	 * The message key is wrapped in a default undo presentation, and the code is stored on the new
	 * edit.
	 */
	public CompoundEdit createNamedItem(int code, String messageKey) {
		CompoundEdit compoundEdit = new CompoundEdit();
		compoundEdit.setPresentation(new app.undo4.DefaultUndoPresentation(messageKey));
		compoundEdit.setCode(code);
		return compoundEdit;
	}

	public void commit(CompoundEdit compoundEdit) {
		compoundEdit.commit();
	}

	/**
	 * Nothing is recorded when there is no current manager, when it is disabled, or when it is
	 * running, so every fire method below does nothing in those cases.
	 */
	private void notifyChange(Object arg) {
		app.undo4.UndoManager2 manager = app.undo4.UndoManager2.getCurrent();
		if (manager != null && manager.isEnabled() && ! manager.isRunning()) {
			manager.remember(arg);
		}
	}

	public String describe(Object arg) {
		return new app.text.ElementFormatter().format(arg);
	}

	public String describeProperty(ModelProperty property) {
		return describeChange(property.getModelPropertyOwner(), property.getName());
	}

	/**
	 * The language manager puts property in {0} and the formatted object in {1}. For example,
	 * "name" and "Class A" give "Change name of Class A".
	 */
	public String describeChange(Object object, String property) {
		return app.i18n.LanguageManager.getInstance().format("Change {0} of {1}", new String[] { property, new app.text.ElementFormatter().format(object) } );
	}

	public void fireElementChanged(DiagramElement diagramElement) {
		// The boolean is the undo record's "added": true for an element just created (the importers
		// call the Removed methods then), false for one about to be deleted, here and below.
		notifyChange(new app.diagramundo.DiagramChangeEvent(diagramElement, false));
	}

	public void fireElementRemoved(DiagramElement diagramElement) {
		notifyChange(new app.diagramundo.DiagramChangeEvent(diagramElement, true));
	}

	public void fireMetaElementChanged(ModelElement3 modelElement) {
		notifyChange(new app.undo.ChangeEvent2(modelElement, false));
	}

	public void fireMetaElementRemoved(ModelElement3 modelElement) {
		notifyChange(new app.undo.ChangeEvent2(modelElement, true));
	}

	public void fireValueChanged(ModelProperty property) {
		notifyChange(property);
	}

}
