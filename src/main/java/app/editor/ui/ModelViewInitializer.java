/*
 * Tab-selection task that fills the owner panel's views. On init it roots the hierarchy and
 * evneRen trees at the current project and selects the given element in the model tree. On focus
 * it moves focus to the view that matches viewMode.
 */
package app.editor.ui;

import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;
import app.model.ModelElement3;

class ModelViewInitializer extends TabSelectionTask
{

	ModelViewInitializer(ModelBrowserPanel modelbrowserpanel, ComponentHost componenthost, ModelElement3 modelelement3) {
		super(componenthost);
		owner = modelbrowserpanel;
		viewSpec = modelelement3;
	}

	@Override
	protected void initContent() {
		super.initContent();
		owner.hierarchyTree.setRoot(owner.project.getCurrent());
		owner.evneRen.setRoot(owner.project.getCurrent());
		owner.modelTree.selectElement(viewSpec);
	}

	@Override
	protected void focusContent() {
		super.focusContent();
		// "modeltype" focuses modelTree and "modelhierarchy" focuses hierarchyTree; any other
		// value, including "diagramBased", focuses evneRen.
		if (owner.viewMode.equals("modeltype"))
			owner.modelTree.requestFocus();
		else
		if (owner.viewMode.equals("modelhierarchy"))
			owner.hierarchyTree.requestFocus();
		else
			owner.evneRen.requestFocus();
	}

	final ModelElement3 viewSpec;
	final ModelBrowserPanel owner;
}
