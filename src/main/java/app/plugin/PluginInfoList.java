/*
 * Keeps the ordered list of PluginInfo entries, with a snapshot array that is rebuilt lazily after
 * each change. install copies a plugin jar or directory into plugins/ and points the entry's
 * classpath at the copy. uninstall deletes that copy only when the classpath lies under plugins/.
 * getClasspaths gathers the non-null classpaths in list order.
 */
package app.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import app.util.Logger;

public class PluginInfoList {
	private Vector infos = new Vector();
	private boolean dirty = false;
	private PluginInfo[] cache = null;

	protected PluginInfoList() {

	}

	public void install(PluginInfo dto, File pluginPackageFile) {
		// The file is copied before the classpath is rewritten, so the source path comes from the
		// original package. For example, a directory "chart" lands at plugins/chart.
		copyFile(new File("plugins/"), pluginPackageFile);
		infos.removeElement(dto);
		dto.setClasspath("plugins/" + pluginPackageFile.getName());
		// Only directory packages get the icon path prefixed; for a jar, the icon path stays an
		// entry name.
		if (pluginPackageFile.isDirectory() && dto.getIconFilePath() != null) {
			dto.setIconFilePath("plugins/" + pluginPackageFile.getName() + "/" + dto.getIconFilePath());
		}
		// Removing earlier keeps an entry installed again from appearing twice; it moves to the
		// end instead.
		infos.add(dto);
		dirty = true;
	}

	public void moveToEnd(PluginInfo dto) {
		infos.removeElement(dto);
		infos.add(dto);
		dirty = true;
	}

	public void remove(PluginInfo dto) {
		infos.removeElement(dto);
		dirty = true;
	}

	/**
	 * Entries whose classpath lies outside plugins/ are only dropped from the list; no files are
	 * deleted.
	 */
	public void uninstall(PluginInfo dto) {
		if (dto.getClasspath() != null && dto.getClasspath().startsWith("plugins/")) {
			// it is an "installed" plugin
			File f = new File(dto.getClasspath());
			deleteRecursive(f);
		}
		remove(dto);
	}

	/**
	 * The index is applied after the entry is removed. An index past the end throws.
	 */
	public void insertAt(PluginInfo dto, int index) {
		infos.remove(dto);
		infos.insertElementAt(dto, index);
		dirty = true;
	}

	/**
	 * Returns the first entry whose ID equals the argument, or null. Each listed entry needs a
	 * non-null ID.
	 */
	public PluginInfo findByID(String ID) {
		if (dirty || cache == null) {
			cache = buildArray();
			dirty = false;
		}
		PluginInfo dto = null;
		for (int i = 0, n = cache.length; i < n; i++) {
			if (cache[i].getID().equals(ID)) {
				dto = cache[i];
				break;
			}
		}
		return dto;
	}

	public PluginInfo[] getAll() {
		if (dirty || cache == null) {
			cache = buildArray();
			dirty = false;
		}
		return cache;
	}

	public String[] getClasspaths() {
		// This local is the cached snapshot, which hides the Vector field of the same name.
		PluginInfo[] infos = getAll();
		Vector v = new Vector();
		for (int i = 0; i < infos.length; i++) {
			if (infos[i].getClasspath() != null) {
				v.addElement(infos[i].getClasspath());
			}
		}
		String[] result = new String[v.size()];
		v.toArray(result);
		return result;
	}

	private PluginInfo[] buildArray() {
		PluginInfo[] array = new PluginInfo[infos.size()];
		for (int i = 0, n = array.length; i < n; i++) {
			array[i] = (PluginInfo) infos.elementAt(i);
		}
		return array;
	}

	private void copyFile(File destDir, File originFile) {
		if (originFile.isDirectory()) {
			File dir = new File(destDir.getAbsolutePath() + "/" + originFile.getName());
			dir.mkdirs();
			File[] files = originFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				copyFile(dir, files[i]);
			}
		} else {
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			File destFile = new File(destDir.getAbsolutePath() + "/" + originFile.getName());
			try (FileOutputStream fileoutstr = new FileOutputStream(destFile);
					FileInputStream fileinstr = new FileInputStream(originFile)) {
				byte[] buffer = new byte[BUFFER_SIZE];
				int length = fileinstr.read(buffer, 0, BUFFER_SIZE);
				while (length > 0) {
					fileoutstr.write(buffer, 0, length);
					length = fileinstr.read(buffer, 0, BUFFER_SIZE);
				}
			} catch (Exception exception) {
				// Failed copies are logged as warnings and not rethrown.
				Logger.logWarning(exception);
			}
		}
	}

	/**
	 * Deletes children before their directory. Whatever cannot be deleted now is scheduled for
	 * deletion at JVM exit.
	 */
	private void deleteRecursive(File f) {
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteRecursive(files[i]);
			}
			if (!f.delete()) {
				f.deleteOnExit();
			}
		} else {
			if (!f.delete()) {
				f.deleteOnExit();
			}
		}
	}

	private static final int BUFFER_SIZE = 1024;
}
