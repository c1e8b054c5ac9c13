package app2.diagramicons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.altalix.IconLoader;

/** The icon of the term editor diagram type, its type image drawn at the size set. */
public class TermEditorIcon implements ResizableIcon {

	private static final Image IMAGE = IconLoader.load("icons/JALTATOR/diagram/termeditor/TermEditorDiagramType.png").getImage();

	private Dimension dimension = new Dimension(16, 16);

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}

	public int getIconWidth() {
		return dimension.width;
	}

	public int getIconHeight() {
		return dimension.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.drawImage(IMAGE, x, y, dimension.width, dimension.height, c);
	}
}
