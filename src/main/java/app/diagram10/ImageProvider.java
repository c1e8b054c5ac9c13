package app.diagram10;

import java.awt.Image;

/**
 * Supplies images by name to the report builders through the static
 * DocumentGenerator.getImageProvider.
 */
public interface ImageProvider {
	public Image getImage(String name);

	/** The icon of a model type: the image of that name. */
	default Image getIcon(String modelType) {
		return getImage(modelType);
	}
}
