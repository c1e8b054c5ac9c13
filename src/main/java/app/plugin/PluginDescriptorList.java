/*
 * Keeps the ordered list of plugin descriptors and installs or removes their files under the
 * relative plugins/ directory. Each list change sets dirty. getAll and findByID then rebuild a
 * cached array snapshot on their next call, so reads between changes share a single array. install
 * copies the files first and rewrites the descriptor's paths to point into plugins/. uninstall
 * deletes those copies before dropping the descriptor from the list.
 */
package app.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import app.util.Logger;

public class PluginDescriptorList {
	/**
	 * Order here is the order getAll returns. removeElement matches by equals, which
	 * PluginDescriptor does not override, so matching is by identity.
	 */
	private Vector descriptors = new Vector();
	private boolean dirty = false;
	/**
	 * getAll hands out this array itself, so callers see the same instance until the next list
	 * change.
	 */
	private PluginDescriptor[] cache = null;

	protected PluginDescriptorList() {

	}

	/**
	 * Copying runs first because it rewrites classpath or className. Removing before adding means
	 * a descriptor installed again moves to the end instead of appearing twice.
	 */
	public void install(PluginDescriptor descriptor, File originFile) {
		copyPlugin(descriptor, originFile);
		descriptors.removeElement(descriptor);
		descriptors.addElement(descriptor);
		dirty = true;
	}

	public void moveToEnd(PluginDescriptor descriptor) {
		descriptors.removeElement(descriptor);
		descriptors.addElement(descriptor);
		dirty = true;
	}

	public void remove(PluginDescriptor descriptor) {
		descriptors.removeElement(descriptor);
		dirty = true;
	}

	public void uninstall(PluginDescriptor descriptor) {
		// A jar installed by copyPlugin has a classpath such as "plugins/foo.jar" and is deleted
		// directly. Any other classpath under plugins/ removes the whole plugins/<pluginID>
		// directory.
		if (descriptor.getClasspath() != null && descriptor.getClasspath().startsWith("plugins/")) {
			// it is an "installed" plugin
			if (descriptor.getClasspath().endsWith(".jar")) {
				File f = new File(descriptor.getClasspath());
				deleteRecursive(f);
			} else {
				File f = new File("plugins/" + descriptor.getPluginID());
				deleteRecursive(f);
			}
		} else if (descriptor.getClassName() != null && descriptor.getClassName().startsWith("plugins/")) {
			// it is an "installed" plugin
			if (descriptor.getClasspath() != null && descriptor.getClasspath().endsWith(".jar")) {
				File f = new File(descriptor.getClasspath());
				deleteRecursive(f);
			} else {
				File f = new File("plugins/" + descriptor.getPluginID());
				deleteRecursive(f);
			}
		}
		remove(descriptor);
	}

	/**
	 * The descriptor is removed before inserting, so index counts positions after that removal. An
	 * index past the end throws from insertElementAt.
	 */
	public void insertAt(PluginDescriptor descriptor, int index) {
		descriptors.remove(descriptor);
		descriptors.insertElementAt(descriptor, index);
		dirty = true;
	}

	/**
	 * Linear scan of the snapshot that returns the first match, or null when none matches. Each
	 * listed descriptor needs a non-null ID, because equals is called on it.
	 */
	public PluginDescriptor findByID(String ID) {
		if (dirty || cache == null) {
			cache = buildArray();
			dirty = false;
		}
		PluginDescriptor descriptor = null;
		for (int i = 0, n = cache.length; i < n; i++) {
			if (cache[i].getID().equals(ID)) {
				descriptor = cache[i];
				break;
			}
		}
		return descriptor;
	}

	public PluginDescriptor[] getAll() {
		if (dirty || cache == null) {
			cache = buildArray();
			dirty = false;
		}
		return cache;
	}

	private PluginDescriptor[] buildArray() {
		PluginDescriptor[] array = new PluginDescriptor[descriptors.size()];
		for (int i = 0, n = array.length; i < n; i++) {
			array[i] = (PluginDescriptor) descriptors.elementAt(i);
		}
		return array;
	}

	private void copyPlugin(PluginDescriptor descriptor, File file) {
		// A jar is copied flat into plugins/. For example, "foo.jar" gets the classpath
		// "plugins/foo.jar".
		if (file.getName().endsWith(".jar")) {
			copyFile(new File("plugins/"), file);
			descriptor.setClasspath("plugins/" + file.getName());
		} else {
			// Otherwise the given file, the class file and the optional icon are all copied into
			// plugins/<pluginID>, each resolved next to the given file. With pluginID "p1" and
			// className "Main.class", className becomes "plugins/p1/Main.class".
			File pluginDir = new File("plugins/" + descriptor.getPluginID());
			copyFile(pluginDir, file);
			File pluginFile = new File(file.getParent() + "/" + descriptor.getClassName());
			copyFile(pluginDir, pluginFile);
			descriptor.setClassName("plugins/" + descriptor.getPluginID() + "/" + descriptor.getClassName());
			if (descriptor.getIconFilePath() != null) {
				File pluginFileIcon = new File(file.getParent() + "/" + descriptor.getIconFilePath());
				copyFile(pluginDir, pluginFileIcon);
				descriptor.setIconFilePath("plugins/" + descriptor.getPluginID() + "/" + descriptor.getIconFilePath());
			}
		}
	}

	private void copyFile(File destDir, File originFile) {
		if (originFile.isDirectory()) {
			// A directory is recreated under destDir and its children are copied into it
			// recursively.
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
				// read returns -1 at end of input, which ends the loop. The 1024-byte buffer
				// limits each chunk.
				while (length > 0) {
					fileoutstr.write(buffer, 0, length);
					length = fileinstr.read(buffer, 0, BUFFER_SIZE);
				}
			} catch (Exception exception) {
				// Copy failures are only logged, so install goes on and still rewrites the paths.
				Logger.logWarning(exception);
			}
		}
	}

	/**
	 * Children are deleted first, because a directory cannot be deleted while it still has
	 * entries. Anything that cannot be deleted now is scheduled for deletion when the JVM exits.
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
