package app.plugin;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.menuicons.MenuIcon;
import app.plugin2.PluginModelStore;

/**
 * Help, Install Plugin: the icon of its menu item, and the command that installs a plug-in folder
 * or jar (one holding meta-inf/PluginProperties.xml) under plugins/ and records it in
 * plugins/Plugins.xml, as the plug-in lists of PluginManager read and write them.
 */
public class InstallPluginAction extends MenuIcon {

	private static PluginManager manager;

	/** The program's plug-in lists, read from plugins/ at the first call. */
	public static synchronized PluginManager getManager() {
		if (manager == null) {
			manager = PluginManager.create();
		}
		return manager;
	}

	/**
	 * Asks for a plug-in folder or jar and installs it; tells what was installed, or that the file
	 * chosen is no plug-in. Returns the plug-in installed, or null.
	 */
	public static PluginInfo run(Component parent) {
		JFileChooser chooser = new JFileChooser(new File("."));
		chooser.setDialogTitle("Install Plugin");
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		PluginInfo info = install(file);
		if (info == null) {
			Dialogs.showMessage(parent, file.getName() + " holds no " + PluginModelStore.PLUGIN_PROPERTIES_FILE,
					"Install Plugin", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		StringBuilder list = new StringBuilder();
		PluginInfo[] all = getManager().getPluginInfos().getAll();
		for (int i = 0; i < all.length; i++) {
			list.append(i == 0 ? "" : "\n").append(all[i].getName()).append(' ').append(all[i].getVersion())
					.append(" (").append(all[i].getClasspath()).append(')');
		}
		Dialogs.showMessage(parent, list.toString(), "Installed Plugins", JOptionPane.INFORMATION_MESSAGE);
		return info;
	}

	/**
	 * Copies the plug-in folder or jar into plugins/, adds it to the plug-in list and saves the list.
	 * A file without the plug-in properties installs nothing and gives null.
	 */
	public static PluginInfo install(File pluginFile) {
		PluginInfo info = PluginModelStore.loadPluginModel(pluginFile);
		if (info == null) {
			return null;
		}
		PluginManager plugins = getManager();
		plugins.getPluginInfos().install(info, pluginFile);
		plugins.unregisterInfos();
		return info;
	}
}
