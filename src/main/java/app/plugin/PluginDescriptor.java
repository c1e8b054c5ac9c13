/*
 * Holds the metadata of one plugin or template as plain properties. getIcon loads and caches its
 * image lazily. A null or empty icon path gives the error icon. When a classpath is set, the icon
 * path is read as an entry inside that jar; otherwise it is read as a file path. Any failure also
 * gives the error icon. PluginDescriptorList rewrites classpath, className and iconFilePath when
 * it installs a descriptor.
 */
package app.plugin;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.jar.JarFile;

import javax.imageio.ImageIO;

import app.altalix.IconLoader;

public class PluginDescriptor {
	public static final String DEFAULT_AUTHOR = "Anonymous";

	private String pluginID;
	private String name;
	private String description;
	private String shortDescription;
	private String iconFilePath = null; // a jar entry when classpath is set,
										// else a file path
	protected Image icon = null;
	private String version;
	private String author;
	private Date lastUpdate;
	/**
	 * The key that PluginDescriptorList.findByID compares against, distinct from pluginID, which
	 * names the install directory.
	 */
	private java.lang.String ID;
	private String className;
	private String classpath;
	private String resourcePath = null;
	/**
	 * The three visibility flags start as true and change only through their setters.
	 */
	private boolean showInMenu = true;
	private boolean showInToolBar = true;
	private boolean showInDialog = true;
	private String pluginLocation = null;
	// A template descriptor: its template id, its file, the jar that holds it and where it writes.
	private String templateID;
	private String filePath;
	private String jarFilePath;
	private String outputFilePath;

	public String getID() {
		return ID;
	}

	public void setID(String newID) {
		this.ID = newID;
	}

	public String getPluginID() {
		return pluginID;
	}

	public void setPluginID(String pluginID) {
		this.pluginID = pluginID;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * The default SimpleDateFormat uses the default locale's short date-time pattern. Returns null
	 * rather than an empty string when no date is set.
	 */
	public String getLastUpdateAsString() {
		if (lastUpdate != null) {
			return new SimpleDateFormat().format(lastUpdate);
		} else {
			return null;
		}
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClasspath() {
		return classpath;
	}

	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}

	public void setShowInMenu(boolean show) {
		this.showInMenu = show;
	}

	public boolean isShowInMenu() {
		return showInMenu;
	}

	public void setShowInToolBar(boolean show) {
		this.showInToolBar = show;
	}

	public boolean isShowInToolBar() {
		return showInToolBar;
	}

	public void setShowInDialog(boolean show) {
		this.showInDialog = show;
	}

	public boolean isShowInDialog() {
		return showInDialog;
	}

	public void setResourcePath(String path) {
		this.resourcePath = path;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setIconFilePath(String path) {
		this.iconFilePath = path;
	}

	public String getIconFilePath() {
		return iconFilePath;
	}

	/**
	 * Loads the image only while the cache is null. The first load, or the first fallback, is what
	 * every later call returns.
	 */
	public Image getIcon() {
		try {
			if (icon == null) {
				// A missing or empty path caches the error icon without touching the file system.
				if (iconFilePath == null || iconFilePath.length() == 0) {
					icon = IconLoader.load("icons/toolbar/Error.png").getImage();
				} else {
					// A non-null classpath is opened as a jar file, even if it names a directory.
					if (classpath != null) {
						JarFile file = new JarFile(classpath);
						try {
							// An entry name not found in the jar leaves getJarEntry with null, and
							// that failure ends in the catch below. ImageIO.read returns null for
							// undecodable data, which leaves the cache empty so the next call
							// tries again.
							icon = ImageIO.read(file.getInputStream(file.getJarEntry(iconFilePath)));
						} finally {
							// Runs even if reading throws, so the jar is closed then too.
							file.close();
						}
					} else
						icon = ImageIO.read(new File(iconFilePath));
				}
			}
		} catch (Exception exception) {
			// Any exception, including a bad jar or a missing file, caches the error icon.
			icon = IconLoader.load("icons/toolbar/Error.png").getImage();
		}
		return icon;
	}

	public void setPluginLocation(String pluginLocation) {
		this.pluginLocation = pluginLocation;
	}

	public String getPluginLocation() {
		return pluginLocation;
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getJarFilePath() {
		return jarFilePath;
	}

	public void setJarFilePath(String jarFilePath) {
		this.jarFilePath = jarFilePath;
	}

	public String getOutputFilePath() {
		return outputFilePath;
	}

	public void setOutputFilePath(String outputFilePath) {
		this.outputFilePath = outputFilePath;
	}
}
