/*
 * Holds the metadata of one plugin as plain properties, keyed by ID for PluginInfoList. getIcon
 * loads and caches the icon from the plugin's classpath. When the classpath is a directory, the
 * icon path is joined to it as a file path; otherwise the classpath is opened as a jar and the
 * icon path names an entry. A missing path or any failure gives the error icon.
 */
package app.plugin;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.imageio.ImageIO;

import app.altalix.IconLoader;

public class PluginInfo {
	/**
	 * The key that PluginInfoList.findByID compares against.
	 */
	private String _ID;
	private String _pluginID;
	private String _name;
	private String _description;
	private String _shortDescription;
	private String _iconFilePath = null; // relative to the classpath directory or jar
	/**
	 * Cache for getIcon. Once set, it is returned without reloading, even if the paths change.
	 */
	protected Image _icon = null;
	private String _version;
	private String _author;
	private Date _lastUpdate;
	private String _className;
	private String _classpath;
	private boolean _showInMenu = true;
	private boolean _showInToolBar = true;
	private boolean _showInDialog = true;

	public String getID() {
		return _ID;
	}

	public void setID(String ID) {
		_ID = ID;
	}

	public String getPluginID() {
		return _pluginID;
	}

	public void setPluginID(String pluginID) {
		_pluginID = pluginID;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public String getShortDescription() {
		return _shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		_shortDescription = shortDescription;
	}

	public String getIconFilePath() {
		return _iconFilePath;
	}

	public void setIconFilePath(String iconFilePath) {
		_iconFilePath = iconFilePath;
	}

	public Image getIcon() {
		try {
			if (_icon == null) {
				if (_iconFilePath == null || _iconFilePath.length() == 0) {
					_icon = IconLoader.load("icons/toolbar/Error.png").getImage();
				} else {
					// A null classpath throws here and falls to the error icon.
					File f = new File(_classpath);
					if (f.isDirectory()) {
						_icon = ImageIO.read(new File(_classpath + "/" + _iconFilePath));
					} else {
						JarFile file = new JarFile(_classpath);
						try {
							// The JarEntry is only a name to look up. A missing entry gives a null
							// stream, and ImageIO.read rejects that with an exception, which the
							// catch below handles.
							_icon = ImageIO.read(file.getInputStream(new JarEntry(_iconFilePath)));
						} finally {
							// Closed whether or not reading succeeds.
							file.close();
						}
					}
				}
			}
		} catch (Exception exception) {
			// Every failure caches the error icon, so the load is not retried.
			_icon = IconLoader.load("icons/toolbar/Error.png").getImage();
		}
		return _icon;
	}

	public String getAuthor() {
		return _author;
	}

	public void setAuthor(String author) {
		_author = author;
	}

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public Date getLastUpdate() {
		return _lastUpdate;
	}

	/**
	 * Formats with the locale's default short pattern, or returns null when no date is set.
	 */
	public String getLastUpdateAsString() {
		if (_lastUpdate != null) {
			return new SimpleDateFormat().format(_lastUpdate);
		} else {
			return null;
		}
	}

	public void setLastUpdate(Date lastUpdate) {
		_lastUpdate = lastUpdate;
	}

	public String getClassName() {
		return _className;
	}

	public void setClassName(String className) {
		_className = className;
	}

	public String getClasspath() {
		return _classpath;
	}

	public void setClasspath(String classpath) {
		_classpath = classpath;
	}

	public void setShowInMenu(boolean show) {
		_showInMenu = show;
	}

	public boolean isShowInMenu() {
		return _showInMenu;
	}

	public void setShowInToolBar(boolean show) {
		_showInToolBar = show;
	}

	public boolean isShowInToolBar() {
		return _showInToolBar;
	}

	public void setShowInDialog(boolean show) {
		_showInDialog = show;
	}

	public boolean isShowInDialog() {
		return _showInDialog;
	}
}
