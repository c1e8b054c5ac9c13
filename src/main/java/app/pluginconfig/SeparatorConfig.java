package app.pluginconfig;

/**
 * A separator that a plug-in puts into a menu, a tool bar or a ribbon band.
 */
public class SeparatorConfig extends Node2 {

	public SeparatorConfig(String id, String location, String menuPath, String barPath) {
		super(id, location, menuPath, barPath);
	}
}
