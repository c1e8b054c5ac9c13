package app.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.altalix.IconLoader;

/**
 * The project's icon as a resizable icon: the image of the path, drawn at the size set.
 */
public class IconSource implements ResizableIcon {

	private final ImageIcon image;
	private int width = IconFactory.SIZE;
	private int height = IconFactory.SIZE;

	public IconSource() {
		this("icons/toolbar/Project.png");
	}

	protected IconSource(String path) {
		image = IconLoader.load(path);
	}

	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	public int getIconWidth() {
		return width;
	}

	public int getIconHeight() {
		return height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.drawImage(image.getImage(), x, y, width, height, c);
	}
}
