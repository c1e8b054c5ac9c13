package app.connector;

import java.awt.Component;

import app.diagram.target.Folder;
import app.diagram.target.Item;

/**
 * The view that shows a shape library host's stencil folders; the gallery's actions tell it what
 * they changed on disk, so that it shows the folders and stencils as they now are.
 */
public interface GalleryView {

	/** The component the view is drawn in; dialogs of the gallery's actions are owned by its window. */
	Component getComponent();

	void categoryAdded(Folder category);

	void categoryRemoved(Folder category);

	void categoryRenamed(Folder category);

	void stencilRemoved(Folder category, Item stencil);

	void stencilRenamed(Folder category, Item stencil);
}
