package app.project;

import javax.swing.ImageIcon;

/**
 * The icons of model, shape and diagram types by type name, as the revision panels, the diagram
 * type renderers, the model trees and the team-work state icons ask for them: the icons of
 * {@link IconProvider}. A palette lookup ({@link #findIcon}) and a class icon
 * ({@link #findClassIcon}) are the type's icon.
 */
public class IconRegistry extends IconProvider {

	private static final IconRegistry instance = new IconRegistry();

	public static IconRegistry getInstance() {
		return instance;
	}

	public ImageIcon findIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon findClassIcon(String type) {
		return getIcon(type);
	}
}
