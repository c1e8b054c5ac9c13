/*
 * Owns the descriptor and info lists. It fills them from their stores when built and writes them
 * back when unregistered. Construction also registers a settings listener, so a settings refresh
 * saves both lists.
 */
package app.plugin;

import app.config.Settings;
import app.plugin2.PluginModelStore;
import app.plugin2.TemplateModelStore;

public class PluginManager {
	private PluginDescriptorList pluginDescriptors = new PluginDescriptorList();
	private PluginInfoList pluginInfos = new PluginInfoList();

	private PluginManager() {
		// Loading happens in the constructor, so both lists are filled before create returns.
		TemplateModelStore.loadTemplates(pluginDescriptors);
		PluginModelStore.loadPluginModels(pluginInfos);
		Settings.getInstance().addListener(new PluginManagerListener(this));
	}

	/**
	 * Each call builds a fresh manager that loads both stores again and adds one more settings
	 * listener.
	 */
	public static PluginManager create() {
		return new PluginManager();
	}

	public void unregisterInfos() {
		// "Unregistering" here only saves the info list to its store; the list in memory is kept.
		PluginModelStore.savePluginModels(pluginInfos);
	}

	public void unregisterDescriptors() {
		TemplateModelStore.saveTemplates(pluginDescriptors);
	}

	public void unregisterAll() {
		unregisterInfos();
		unregisterDescriptors();
	}

	public PluginInfoList getPluginInfos() {
		return pluginInfos;
	}

	public PluginDescriptorList getPluginDescriptors() {
		return pluginDescriptors;
	}
}
