package app.diagram.export;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.icons.IconFactory;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import app.project.Project2;
import app.util.Checksums;
import app.altalix.IconLoader;

/**
 * Writes icons into the report's icon folder and remembers each result, so an icon or path already
 * exported maps to the same file for the rest of the run.
 */
public class IconExporter {
	final IconFactory resolver;

	/**
	 * Exported icons by source path. All icon paths start with ../ followed by the icon folder, the icon name
	 * and .png
	 */
	private Map<String, ExportedIcon> exportedByPath = new HashMap<String, ExportedIcon>(); // <path,iconpath>
	private Map<ImageIcon, ExportedIcon> exportedByIcon = new HashMap<ImageIcon, ExportedIcon>(); // <icon,
																								  // iconpath>
	/** cache of names by icon or by path */
	Map<Object, String> namesByKey = new HashMap<Object, String>();

	/** The report the icons are written into, for the calls that name no report (set by the report). */
	private ReportContext context;

	public IconExporter(Project2 project) {
		resolver = new IconFactory(	project);
	}

	public void setContext(ReportContext context) {
		this.context = context;
	}

	/** Writes the icon at the resource path into the report's icon folder; its file name without .png. */
	public String exportIcon(String path) {
		return baseName(exportByPath(path, context).path);
	}

	public String resolve(String path) {
		return exportIcon(path);
	}

	/** Writes the icon into the report's icon folder, named by its class; its file name without .png. */
	public String resolve(Icon icon) {
		return baseName(exportIcon(icon, false, iconClassName(icon), context).path);
	}
	public void flush() {
		resolver.reset();
	}
	/**
	 * Calls {@link IconFactory#getIconPath(ModelElement4)} and strips any path element and extension from the
	 * result.
	 */
	public String nameOfModel(ModelElement4 model) {
		String icon = resolver.getIconPath(model);
		return icon!=null ? baseName(icon) : null;			
	}

	/** The icon name of the element's type, as the jump list names its targets. */
	public String getTypeName(ModelElement4 model) {
		return nameOfModel(model);
	}

	/** The exported name of an element's icon, or of the icon at a path. */
	public String getIconName(Object key) {
		if (key instanceof ModelElement4) {
			return nameOfModel((ModelElement4) key);
		}
		return key == null ? null : baseName(key.toString());
	}

	public String iconClassName(Icon icon) {
		String name = namesByKey.get(icon);
		if (name == null) {
			name = icon.getClass().getSimpleName();
			namesByKey.put(icon, name);
		}
		return name;
	}

	/**
	 * Strip parent folders and the extension, if there is one.
	 */
	public String baseName(String path) {
		String name = namesByKey.get(path);
		if (name == null) { // not cached yet
			int slashIndex = path.lastIndexOf("/");
			int backslashIndex = path.lastIndexOf("\\"); // windows
			// Uses whichever separator occurs last, so mixed paths like "a\b/c.png" still yield
			// "c".
			slashIndex = backslashIndex == -1 ? slashIndex : slashIndex == -1 ? backslashIndex : Math.max(slashIndex,
					backslashIndex);
			name = slashIndex == -1 ? path : path.substring(slashIndex + 1);
			// only if file has an extension remove it
			int extIndex = name.lastIndexOf(".");
			if (extIndex > -1)
				name = name.substring(0, extIndex);
			// Shares the cache with iconClassName; a path string and an Icon are different keys,
			// so the two never collide.
			namesByKey.put(path, name);// cache
		}
		return name;
	}

	private ExportedIcon writeIcon(ImageIcon icon, boolean highlight, String baseName, ReportContext cte) {
		String pathToIcon = cte.getProperty("env_absolute_icons_dir").toString();
		int extIndex = baseName.lastIndexOf('.');
		if (extIndex > -1) {
			baseName = baseName.substring(0, extIndex);
		}			
		File f = new File(pathToIcon, baseName + ".png");
		// An existing file may be an identical earlier export or a different icon with the same
		// name; comparing hashes tells them apart.
		if (f.exists()) { // avoid name duplicates (but also new versions)
			byte[] content = DiagramIconExporter.renderIconBytes(icon, highlight);
			if (content == null) {
				content = "unknownIcon".getBytes();
			}
			String hash = Checksums.hashBytes(content);
			String name = baseName;
			// Tries name2, name3, ... until a file with the same hash or a free name is found. For
			// example, with "Foo.png" differing and "Foo2.png" matching, baseName becomes "Foo2".
			for (int nameIndex = 2; f.exists(); nameIndex++) {
				String fileHash;
				try {
					fileHash = Checksums.hashFile(f);
				} catch (Exception e) {
					fileHash = "unknownFile";
				}
				if (hash.equals(fileHash)) {
					break;
				} else { // try another file
					baseName = name + nameIndex;
				}

				f = new File(pathToIcon, baseName + ".png");
			}
			// Writes even when the hash matched, replacing the file with the same bytes.
			DiagramIconExporter.writeBytes(pathToIcon, content, baseName, cte.tracker);
		} else {
			String name = baseName;
			byte[] content = highlight ? DiagramIconExporter.renderIconBytes(icon, true) : null;
			if (content != null) {
				DiagramIconExporter.writeBytes(pathToIcon, content, name, cte.tracker);
			} else {
				DiagramIconExporter.writeIcon(pathToIcon, icon, name);
			}
		}			
		// Must use the final baseName after collision renaming, or the CSS would point at the
		// other icon's file.
		String internalCssIconPath = "../" + cte.getProperty("env_icon_dir_relative_path")+ "/" + baseName + ".png"; 
		int width = icon.getIconWidth();
		int height = icon.getIconHeight();
		return new ExportedIcon(internalCssIconPath, width, height);
	}

	/**
	 * Applies if icon was not an image for a specific shape or model type but instead loaded by path.
	 */
	public ExportedIcon exportByPath(String path, ReportContext cte) {
		ExportedIcon exIcon;
		if (!exportedByPath.containsKey(path)) {
			ImageIcon icon = IconLoader.loadIcon(path);
			int nameIndex = path.indexOf("/");
			// Only "/" is checked here, so a path separated by backslashes is kept whole.
			String name = nameIndex > -1 ? path.substring(path.lastIndexOf("/") + 1) : path;
			exIcon = writeIcon(icon, false, name, cte);
			exportedByPath.put(path, exIcon); // cache
		} else {
			exIcon = exportedByPath.get(path);
		}
		return exIcon;
	}

	/** The icon at the resource path, exported once (exportByPath). */
	public ExportedIcon exportIcon(String path, ReportContext cte) {
		return exportByPath(path, cte);
	}

	public ExportedIcon export(String path, ReportContext cte) {
		return exportByPath(path, cte);
	}

	public ExportedIcon exportResourceIcon(String path, ReportContext cte) {
		return exportByPath(path, cte);
	}

	public ExportedIcon iconPathForName(String path, ReportContext cte) {
		return exportByPath(path, cte);
	}

	public ExportedIcon exportImageIcon(ImageIcon icon, boolean highlight, String baseName, ReportContext cte) {
		return exportIcon(icon, highlight, baseName, cte);
	}

	/** Exports any icon: a Swing icon is first painted into an image of its size. */
	public ExportedIcon exportIcon(Icon icon, boolean highlight, String baseName, ReportContext cte) {
		return exportIcon(icon instanceof ImageIcon ? (ImageIcon) icon : new app.icons.IconWrapper(icon), highlight, baseName, cte);
	}

	public ExportedIcon exportIcon(final ImageIcon icon, boolean highlight, String baseName, ReportContext cte) {
		ExportedIcon exIcon;
		// Keyed by the ImageIcon instance, so the highlight flag and baseName of later calls are
		// ignored once an icon has been cached.
		if (!exportedByIcon.containsKey(icon)) {			
			exIcon = writeIcon(icon, highlight, baseName, cte);
			exportedByIcon.put(icon, exIcon);
		} else {
			exIcon = exportedByIcon.get(icon);
		}
		return exIcon;
	}

}
