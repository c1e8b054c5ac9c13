package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;

public class PreviewSectionTest {

	/**
	 * With the preview on, a diagram set shows its image, stretched over the preview's area, and
	 * its size; turning the preview off clears both.
	 */
	@Test
	public void previewShowsTheDiagramStretched() throws Exception {
		ModelRegistry.getInstance().initialize();
		Diagram2 diagram = new Project2().getDiagramModel().createDiagram("ClassDiagram");
		DiagramElement shape = diagram.createShape("Class");
		shape.setBounds(20, 30, 60, 40);
		shape.setFillColor(Color.RED);
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			try {
				PreviewSection section = new PreviewSection();
				frame.add(section);
				frame.setSize(400, 400);
				frame.validate();
				section.setNode(diagram);
				assertTrue(section.display.hasImage());
				assertEquals("(80 x 70)", sizeText(section));
				BufferedImage image = (BufferedImage) ((ImageIcon) section.display.imageLabel.getIcon()).getImage();
				double scale = (double) image.getWidth() / 80;
				assertTrue(scale > 1);
				assertEquals(Color.RED.getRGB(), image.getRGB((int) (50 * scale), (int) (50 * scale)));

				section.previewBox.doClick();
				assertFalse(section.display.hasImage());
				assertEquals(" ", sizeText(section));
			} finally {
				frame.dispose();
			}
		});
	}

	/** The size label, between the preview box and the scale option. */
	private static String sizeText(PreviewSection section) {
		return ((JLabel) ((JPanel) section.controlPanel.getComponent(0)).getComponent(1)).getText();
	}
}
