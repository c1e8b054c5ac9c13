package v.sync;

import org.openide.filesystems.FileSystem;

/**
 * Finds, among the file systems the IDE mounts, the one that holds a package.
 */
public class FileSystemLocator {

	private static final FileSystemLocator instance = new FileSystemLocator();

	private FileSystem[] fileSystems = new FileSystem[0];

	public static FileSystemLocator getInstance() {
		return instance;
	}

	public synchronized void setFileSystems(FileSystem[] fileSystems) {
		this.fileSystems = fileSystems == null ? new FileSystem[0] : fileSystems;
	}

	/**
	 * The first writable file system holding the folder of the package ("" is the root), or null
	 * when none does.
	 */
	public synchronized Object findFileSystem(String packageName) {
		String folder = packageName == null ? "" : packageName.replace('.', '/');
		for (FileSystem fileSystem : fileSystems) {
			if (fileSystem != null && !fileSystem.isReadOnly() && fileSystem.findResource(folder) != null) {
				return fileSystem;
			}
		}
		return null;
	}
}
