package app2.project;

import javax.swing.ImageIcon;

import app.project.IconProvider;

/**
 * The icon of a model by its type name, as the team-work state icons load it: the icon of
 * {@link IconProvider}.
 */
public class ModelIconSource extends IconProvider {

	private static final ModelIconSource instance = new ModelIconSource();

	public static ModelIconSource getInstance() {
		return instance;
	}

	public ImageIcon loadIcon(String type) {
		return getIcon(type);
	}
}
