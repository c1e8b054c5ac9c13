package com.vp.vpsde.ec.ui.views;

import java.awt.Frame;

import app.diagram.editor.ModelElement2;
import app.view.EnablePanel;
import app.view.SdeApplication;

/**
 * The property pane view of the Eclipse integration: it shows the model's property pane. The
 * properties of an element or a diagram are shown for the diagram editors; a report editor has
 * none of its own there, so the pane shows its disabled notice while one is in front.
 */
public class PropertyPaneView extends ModelElement2 {

	protected void populateFrame(Frame frame) {
		EnablePanel pane = getPane();
		if (pane != null) {
			frame.add(pane);
		}
	}

	public void showDefaultProperties() {
		setPaneActive(true);
	}

	public void showDiagramProperties() {
		setPaneActive(true);
	}

	public void showReportProperties() {
		setPaneActive(false);
	}

	private void setPaneActive(boolean active) {
		EnablePanel pane = getPane();
		if (pane != null) {
			pane.setActive(active);
		}
	}

	private static EnablePanel getPane() {
		SdeApplication application = SdeApplication.getInstance();
		return application == null || application.getUmlController() == null ? null
				: application.getUmlController().getViewProvider().getPropertiesPanel();
	}
}
