package app.teamwork3;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Icons of attachments: the look and feel's file icon, drawn at the size asked.
 */
public class AttachmentIconProvider {

	/** The type and name are kept as the icon's description only. */
	public ImageIcon getIcon(int type, String filename, int size, Component parent) {
		Icon icon = UIManager.getIcon("FileView.fileIcon");
		if (icon == null || size <= 0) {
			return null;
		}
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.scale((double) size / icon.getIconWidth(), (double) size / icon.getIconHeight());
		icon.paintIcon(parent, g, 0, 0);
		g.dispose();
		return new ImageIcon(image, filename);
	}
}
