/*
 * Name field for a model element. It is disabled when the element forbids renaming, and it shows
 * the element's name as seen in the selected diagram when a diagram element is selected. A rename
 * edit is recorded before a new nickname is stored.
 */
package app.classifier.ui;

import app.dependents.ComponentHost;
import app.dependents.DiagramContainer;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.dependents.PropertyEditor;
import app.diagram.DiagramElement;
import app.edit.RenameEdit;
import app.model.AssociationEnd3;
import app.model.ClassDescriptor;
import app.model.EditState;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TaggedValue;

public class NameEditor extends StringPropertyEditor {

	public NameEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		if(!this.element.isAllowRename())
			disableEditing();
	}

	@Override
	protected void applyNickname(ForwardingNotifier notifier, String nickname, ExpressionProperty expressionProperty) {
		notifier.forward(new RenameEdit(element));
		element.setNickname(nickname);
		// When the name is emptied on an association end whose name is not fixed, and
		// confirmEmptyName returns true, the nickname is set again with EditState switched off.
		// The previous state is restored in finally, even if setting throws.
		if((nickname == null || nickname.length() == 0) && element instanceof AssociationEnd3 && !(( AssociationEnd3)element).isNameFixed()) {
			if(confirmEmptyName(this, element)) {
				boolean current = EditState.isActive();
				EditState.setActive(false);
				try {
					element.setNickname(nickname);
				} finally {
					EditState.setActive(current);
				}
			}
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// When the component is added, a selected diagram element replaces the field text with the
		// element's name in that diagram.
		DiagramContainer diagramContainer = getPage().getDiagramContainer();
		ComponentHost tree = diagramContainer.getSelectedItems();
		if(tree != null) {
			Object oo = tree.getSelectedObject();
			if(oo instanceof DiagramElement) {
				DiagramElement diagramElement =( DiagramElement)oo;
				textField.setText(DiagramElement.getElementName(element, diagramElement.getDiagram()));
			}
		}
	}

	@Override
	protected String getDisplayValue() {
		String text = null;
		ModelPage page = getPage();
		// The element's own nickname is used unless a diagram element is selected on the page; for
		// a tagged value with a descriptor, the descriptor's nickname is shown instead.
		boolean contextElement = true;
		if(page != null) {
			ComponentHost tree = page.getDiagramContainer().getSelectedItems();
			Object component = tree != null ? tree.getSelectedObject() : null;
			if(component instanceof DiagramElement) {
				DiagramElement diagramElement = ( DiagramElement)component;
				contextElement = false;
				text = DiagramElement.getElementName(element, diagramElement.getDiagram());
			}
		}
		if(contextElement) {
			text = element.getNickname();
			if(element instanceof TaggedValue) {
				ClassDescriptor descriptor = (( TaggedValue)element).getDescriptor();
				if(descriptor != null)
					text = descriptor.getNickname();
			}
		}
		return text;
	}

}
