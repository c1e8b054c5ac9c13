package app.dependents;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * The preview beside an analysis dialog's list of diagrams: the selected diagram drawn small, with
 * the names of its shapes; empty while none is selected.
 */
class DiagramPreview extends JLabel {

	static final int WIDTH = 240;
	static final int HEIGHT = 160;

	DiagramPreview() {
		setHorizontalAlignment(SwingConstants.CENTER);
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
	}

	void setDiagram(Diagram2 diagram) {
		Image image = null;
		DiagramModel2 model = diagram == null ? null : diagram.getModel();
		if (model != null) {
			image = model.renderImage(diagram, WIDTH, HEIGHT, true, false, this);
		}
		setIcon(image == null ? null : new ImageIcon(image));
	}
}
