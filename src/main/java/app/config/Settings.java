/*
 * Keeps one process-wide Settings holding the working path, a display mode, a ProjectArchive and
 * an array of SettingsListener objects. The notify methods, close and refresh send events to those
 * listeners. Several getters pick resource folders by trying candidate paths in order, and
 * AppSettings chooses between the sde layout and paths relative to the parent folder.
 * installDeliverables hands a resources folder and a target subfolder inside it to
 * DeliverablesInstaller and returns the target.
 */
package app.config;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileSystemView;

import app.archive.ProjectArchive;
import app.config2.InstallPaths;
import app.config2.ProductEnvironment;
import app.util.AppPaths;

public class Settings {

	public static final int DISPLAY_MODE_1 = 1;
	public static final int DISPLAY_MODE_2 = 2;

	private int displayMode = DISPLAY_MODE_1;

	public static final String PROJECT_DESCRIPTION = "Acme Modeler Projects";
	private static final Settings INSTANCE = new Settings();

	private String path;
	private ProjectArchive dispatcher = new ProjectArchive();
	private static final boolean DEBUG = false;

	public ProjectArchive getDispatcher() {
		return dispatcher;
	}

	public static final Settings getInstance() {
		return INSTANCE;
	}

	/**
	 * path starts as the absolute working directory and is replaced by the platform default
	 * directory when that lookup succeeds; any Throwable keeps the working directory.
	 */
	private Settings() {
		path = new File(".").getAbsolutePath();
		try {
			path = getDefaultDirectory2().getAbsolutePath();
		} catch (Throwable t) {
		}
	}

	public File getDefaultDirectory2() {
		String absolutePath = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
		return new File(absolutePath);
	}

	public void initialize() {
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * A directory becomes the path itself, and a file gives its parent folder; a null file, or a
	 * file without a parent, leaves path unchanged.
	 */
	public void setPathFromFile(File file) {
		if (file != null) {
			if (file.isDirectory()) {
				path = file.getAbsolutePath();
			} else {
				File parentFile = file.getParentFile();
				if (parentFile != null) {
					path = parentFile.getAbsolutePath();
				}
			}
		}
	}

	/**
	 * Null until the first add; each add or remove installs a new array instead of changing the
	 * old one, so each notify loop runs over the array it read at its start.
	 */
	private SettingsListener[] listeners;

	/**
	 * The new listener goes to index 0 and older ones shift right, so adding A then B gives [B,
	 * A]. Because notifying runs from the end, A is called first, in registration order. Adding an
	 * instance already present has no effect, since listeners are compared by identity.
	 */
	public void addListener(SettingsListener listener) {
		if (listener != null && !hasListener(listener)) {
			SettingsListener[] current = listeners;
			SettingsListener[] next = null;
			if (current == null) {
				next = new SettingsListener[1];
			} else {
				next = new SettingsListener[current.length + 1];
				for (int i = current.length - 1; i >= 0; i--) {
					next[i + 1] = current[i];
				}
			}
			next[0] = listener;
			listeners = next;
		}
	}

	public void removeListener(SettingsListener listener) {
		if (listener != null && hasListener(listener)) {
			SettingsListener[] current = listeners;
			// hasListener has confirmed the listener is present, and add never stores it twice, so
			// the new array is exactly one shorter. It is filled from the end and keeps the order
			// of the others; for example, [C, B, A] without B gives [C, A].
			SettingsListener[] next = new SettingsListener[current.length - 1];
			for (int idx = current.length - 1, k = next.length - 1; idx >= 0; idx--) {
				if (current[idx] != listener) {
					next[k--] = current[idx];
				}
			}
			listeners = next;
		}
	}

	private boolean hasListener(SettingsListener listener) {
		if (listeners != null) {
			for (int i = listeners.length - 1; i >= 0; i--) {
				if (listeners[i] == listener) {
					return true;
				}
			}
		}
		return false;
	}

	protected void notifyListenersUnbound() {
		SettingsListener[] current = listeners;
		if (current != null) {
			for (int i = current.length - 1; i >= 0; i--) {
				current[i].onUnbound(this);
			}
		}
	}

	protected void notifyListenersBound() {
		SettingsListener[] current = listeners;
		if (current != null && current.length > 0) {
			for (int i = current.length - 1; i >= 0; i--) {
				current[i].onBound(this);
			}
		}
	}

	private boolean closed = false;

	public boolean isClosed() {
		return closed;
	}

	/**
	 * closed is set before the listeners run, so a listener calling isClosed already sees true.
	 */
	public void notifyListenersClosed() {
		closed = true;
		SettingsListener[] current = listeners;
		if (current != null && current.length > 0) {
			for (int i = current.length - 1; i >= 0; i--) {
				current[i].onClose(this);
			}
		}
	}

	/**
	 * The archive is disposed before any listener receives onRefresh.
	 */
	public void refresh() {
		dispatcher.dispose();
		SettingsListener[] current = listeners;
		if (current != null && current.length > 0) {
			for (int i = current.length - 1; i >= 0; i--) {
				current[i].onRefresh(this);
			}
		}
	}

	public void notifyComponentShown(Component comp) {
		SettingsListener[] current = listeners;
		if (current != null && current.length > 0) {
			for (int i = current.length - 1; i >= 0; i--) {
				current[i].onComponentShown(comp);
			}
		}
	}

	public void notifyComponentHidden(Component comp) {
		SettingsListener[] current = listeners;
		if (current != null && current.length > 0) {
			for (int i = current.length - 1; i >= 0; i--) {
				current[i].onComponentHidden(comp);
			}
		}
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * In plugin mode an empty string is returned instead of the JVM's java.class.path.
	 */
	public String getClassPath() {
		if (AppSettings.getInstance().isPluginMode()) {
			return "";
		} else {
			return System.getProperty("java.class.path");
		}
	}

	/**
	 * Each ormlib getter tries sde under the working directory, then sde under the install path,
	 * then the sibling ormlib folder.
	 */
	public File getDotnetDir() {
		return firstExisting(new File[] {
				new File("sde/ormlib/dotnet"),
				new File(InstallPaths.getInstallPath() + "sde/ormlib/dotnet"),
				new File("../ormlib/dotnet") });
	}

	public File getOrmJar() {
		return firstExisting(new File[] {
				new File("sde/ormlib/orm.jar"),
				new File(InstallPaths.getInstallPath() + "sde/ormlib/orm.jar"),
				new File("../ormlib/orm.jar") });
	}

	public File getOrmlibDir() {
		return firstExisting(new File[] {
				new File("sde/ormlib"),
				new File(InstallPaths.getInstallPath() + "sde/ormlib"),
				new File("../ormlib") });
	}

	public File getOrmToolsJar() {
		return firstExisting(new File[] {
				new File("sde/ormlib/orm-tools.jar"),
				new File(InstallPaths.getInstallPath() + "sde/ormlib/orm-tools.jar"),
				new File("../ormlib/orm-tools.jar") });
	}

	/**
	 * Base URL of the ORM library files.
	 */
	public String getOrmlibUrl() {
		return "https://downloads.acme-modeler.example/installers/suite14.1/ormlib/";
	}

	/**
	 * Returns the first existing candidate; if none exists the first one is returned anyway, so
	 * callers must still check that it exists. The array must not be empty.
	 */
	private File firstExisting(File[] candidates) {
		for (int i = 0; i < candidates.length; i++) {
			if (candidates[i].exists())
				return candidates[i];
		}
		// nothing found: return first as fall-back
		return candidates[0];
	}

	/**
	 * Uses the install-path copy only when the working-directory path is missing and that copy
	 * exists; otherwise the first path is returned even if it does not exist.
	 */
	public File getShapesDir() {
		if (AppSettings.getInstance().isEnabled()) {
			File file = new File("sde/shapes");
			if (!file.exists()) {
				File alt = new File(InstallPaths.getInstallPath() + "sde/shapes");
				if (alt.exists()) {
					file = alt;
				}
			}
			return file;
		} else {
			return new File("../shapes");
		}
	}

	/**
	 * Being static, this lets getReportEngineDir and getPluginsDir use the sde layout for every
	 * caller even when AppSettings is not enabled.
	 */
	private static boolean forceSdeLayout = false;

	private boolean isSdeLayout() {
		return AppSettings.getInstance().isEnabled() || forceSdeLayout;
	}

	public static void setForceSdeLayout(boolean force) {
		forceSdeLayout = force;
	}

	public File getReportEngineDir() {
		if (isSdeLayout()) {
			File file = new File("sde/ReportEngine2.2");
			if (!file.exists()) {
				File alt = new File(InstallPaths.getInstallPath() + "sde/ReportEngine2.2");
				if (alt.exists()) {
					file = alt;
				}
			}
			return file;
		} else {
			return new File("../ReportEngine2.2");
		}
	}

	private String pluginsPath = "../plugins";

	public void setPluginsPath(String path) {
		this.pluginsPath = path;
	}

	@Deprecated
	public File getPluginsDir() {
		if (isSdeLayout()) {
			File file = new File("sde/plugins");
			if (!file.exists()) {
				File alt = new File(InstallPaths.getInstallPath() + "sde/plugins");
				if (alt.exists()) {
					file = alt;
				}
			}
			return file;
		} else {
			// Outside the sde layout the path set through setPluginsPath is used, "../plugins" by
			// default.
			return new File(pluginsPath);
		}
	}

	public File getModelImagesDir() {
		if (AppSettings.getInstance().isEnabled()) {
			File file = new File("sde/bundled/modelimages");
			if (!file.exists()) {
				File alt = new File(InstallPaths.getInstallPath() + "sde/bundled/modelimages");
				if (alt.exists()) {
					file = alt;
				}
			}
			return file;
		} else {
			return new File("../bundled/modelimages");
		}
	}

	/**
	 * When the archive is found, install tries to delete every other entry of resourcesDir, not
	 * only older plugin folders; since install works only once, later calls just return the same
	 * target folder.
	 */
	public File installDeliverables() {

		File resourcesDir = AppPaths.resolveDir("resources");
		File targetDir = new File(resourcesDir, ProductEnvironment.PLUGINS_DIR + "_" + ProductEnvironment.LIB_DIR);

		DeliverablesInstaller.install(resourcesDir, targetDir);

		return targetDir;
	}
}
