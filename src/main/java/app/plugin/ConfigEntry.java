package app.plugin;

import app.pluginconfig.ExtensionPoint;

/**
 * A plug-in as the menus, tool bars and ribbon see it: its name, the class loader of its classes
 * and the extensions it contributes.
 */
public class ConfigEntry {

	private final String name;
	private final ClassLoader classLoader;
	private final ExtensionPoint extensionPoint;

	public ConfigEntry(String name, ClassLoader classLoader, ExtensionPoint extensionPoint) {
		this.name = name;
		this.classLoader = classLoader;
		this.extensionPoint = extensionPoint;
	}

	public String getName() {
		return name;
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	public ExtensionPoint getExtensionPoint() {
		return extensionPoint;
	}

	/** The plug-in's descriptor of extensions: its extension point. */
	public ExtensionPoint getDescriptor() {
		return extensionPoint;
	}
}
