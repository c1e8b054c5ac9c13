package com.vp.vpsde.ec.ui.views;

import java.awt.Frame;

import app.diagram.editor.ModelElement2;
import app.view.EnablePanel;
import app.view.SdeApplication;

/**
 * The diagram tree view of the Eclipse integration: it shows the model's tree panel.
 */
public class EvneRenView extends ModelElement2 {

	protected void populateFrame(Frame frame) {
		SdeApplication application = SdeApplication.getInstance();
		EnablePanel pane = application == null || application.getUmlController() == null ? null
				: application.getUmlController().getViewProvider().getTreePanel();
		if (pane != null) {
			frame.add(pane);
		}
	}
}
