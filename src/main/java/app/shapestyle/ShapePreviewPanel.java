package app.shapestyle;

import javax.swing.JPanel;

/** The style manager's tab that holds the shape preview. */
class ShapePreviewPanel extends JPanel {

	final StyleManagerPanel owner;

	ShapePreviewPanel(StyleManagerPanel owner) {
		this.owner = owner;
	}
}
