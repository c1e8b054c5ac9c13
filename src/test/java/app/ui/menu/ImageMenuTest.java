package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.MemoryImageShape;
import app.model.ModelRegistry;
import app.project.Project2;

public class ImageMenuTest {

	/**
	 * The popup of an image shape: Acquire Image from Clipboard takes the clipboard's image, and
	 * Scaling > Actual Size is offered while the image is fitted to the shape and sets it.
	 */
	@Test
	public void acquireClipboardImageAndScaleFromAnImagesPopup() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		MemoryImageShape shape = (MemoryImageShape) diagram.createShape(MemoryImageShape.TYPE);
		shape.setModelElement(project.getRepository().createElement("ImageShape", "Image"));
		putImageOnClipboard();
		assertNull(shape.getImage());
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, shape, null));
			assertTrue(menu instanceof ImageMenu);
			menu.build();
			assertTrue(click(menu.getComponents(), "AcquireImageFromClipboard"));
			assertTrue(click(menu.getComponents(), "ActualSize"));
		});
		Image image = shape.getImage();
		assertNotNull(image);
		assertEquals(8, image.getWidth(null));
		assertEquals(1, shape.getScaling());
	}

	/** On a read-only project, Acquire Image from Clipboard leaves the image shape as it was. */
	@Test
	public void acquireClipboardImageChangesNothingOnAReadOnlyProject() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		MemoryImageShape shape = (MemoryImageShape) diagram.createShape(MemoryImageShape.TYPE);
		shape.setModelElement(project.getRepository().createElement("ImageShape", "Image"));
		putImageOnClipboard();
		project.setReadOnly(true);
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, shape, null));
			menu.build();
			assertTrue(click(menu.getComponents(), "AcquireImageFromClipboard"));
		});
		assertNull(shape.getImage());
	}

	private static void putImageOnClipboard() {
		final BufferedImage picture = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return picture;
			}
		}, null);
	}

	/** Clicks the first item named id, in the menu or its submenus. */
	private static boolean click(Component[] items, String id) {
		for (Component item : items) {
			if (item instanceof JMenu && click(((JMenu) item).getMenuComponents(), id)) {
				return true;
			} else if (id.equals(item.getName())) {
				((JMenuItem) item).doClick();
				return true;
			}
		}
		return false;
	}
}
