/*
 * Panel with a preview in the centre and a 1 to 100 zoom slider below, both starting at 30;
 * ZoomSliderListener passes slider changes to the preview. A ViewerListener on the document's
 * action registry hooks zoom mouse listeners into the diagrams of frames added later.
 */
package app.zoom2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSlider;

import app.startpage.AltaLix;

public class ZoomPanel extends JPanel {
	private final AltaLix document;
	PreviewPanel preview;
	JSlider zoomSlider;
	private int zoom = 30;

	public ZoomPanel(AltaLix doc) {
		this.document = doc;
		buildLayout();

		doc.getActionRegistry().addFrameSelectionListener(new ViewerListener(this));
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		add(createPreview(), BorderLayout.CENTER);
		add(createSlider(), BorderLayout.SOUTH);
	}

	private Component createPreview() {
		preview = new PreviewPanel(document);
		preview.setScale(zoom);
		// A 10 by 10 preferred size keeps the preview from enlarging the panel; BorderLayout still
		// stretches it over the centre.
		preview.setPreferredSize(new Dimension(10, 10));
		return preview;
	}

	private Component createSlider() {
		zoomSlider = new JSlider(1, 100);
		zoomSlider.setValue(zoom);
		zoomSlider.addChangeListener(new ZoomSliderListener(this));
		return zoomSlider;
	}
}
