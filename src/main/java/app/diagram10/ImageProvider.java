package app.diagram10;

import java.awt.Image;

/**
 * Supplies images by name to the report builders through the static
 * DocumentGenerator.getImageProvider.
 */
public interface ImageProvider {
	public Image getImage(String name);
}
