package v.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.project.Project2;

public class PreviewWindowTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Open project lists the class diagram saved in a project file, and selecting it shows the
	 * diagram, open in its diagram model, with its class drawn.
	 */
	@Test
	public void aSavedClassDiagramIsListedAndShown() throws Exception {
		File file = new File(folder.getRoot(), "Shop.vpp");
		SwingUtilities.invokeAndWait(() -> PreviewWindow.main(new String[0]));
		Project2 saved = new Project2();
		Diagram2 made = saved.getDiagramModel().createDiagram("ClassDiagram");
		made.setName("Orders");
		DiagramElement shape = made.createShape("Class");
		shape.setModelElement(saved.getRepository().createElement("Class", "Order"));
		shape.setBounds(40, 40, shape.getWidth(), shape.getHeight());
		assertTrue(saved.saveAs(file));

		final PreviewWindow[] window = new PreviewWindow[1];
		final JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames()) {
				for (WindowListener l : f.getWindowListeners()) {
					if (l instanceof PreviewCloseListener && f.isShowing()) {
						window[0] = ((PreviewCloseListener) l).window;
						frame[0] = (JFrame) f;
					}
				}
			}
		});
		SwingUtilities.invokeLater(() -> findButton(frame[0].getContentPane()).doClick());
		choose(file);
		for (int i = 0; i < 100 && window[0].items.isEmpty(); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Orders", window[0].list.getModel().getElementAt(0).toString());
			window[0].list.setSelectedIndex(0);
			Diagram2 diagram = window[0].preview.getDiagram();
			assertTrue(diagram.getDiagramModel().isOpen(diagram));
			assertTrue(window[0].preview.getParent() == window[0].previewPanel);
			window[0].preview.setSize(300, 200);
			BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
			window[0].preview.paint(image.getGraphics());
			assertTrue(image.getRGB(50, 50) != image.getRGB(290, 190) || image.getRGB(40, 40) != image.getRGB(290, 190));
			window[0].list.clearSelection();
			assertFalse(diagram.getDiagramModel().isOpen(diagram));
			frame[0].dispose();
		});
	}

	private static JButton findButton(java.awt.Container container) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof JButton) {
				return (JButton) child;
			}
			JButton found = child instanceof java.awt.Container ? findButton((java.awt.Container) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Picks the file in the file dialog once it shows, as the user would. */
	private static void choose(File file) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && findChooser((JDialog) w) != null) {
					JFileChooser chooser = findChooser((JDialog) w);
					SwingUtilities.invokeAndWait(() -> {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					});
					return;
				}
			}
			Thread.sleep(100);
		}
	}

	private static JFileChooser findChooser(JDialog dialog) {
		java.awt.Component content = dialog.getContentPane().getComponentCount() > 0 ? dialog.getContentPane().getComponent(0) : null;
		return content instanceof JFileChooser ? (JFileChooser) content : null;
	}
}
