package app.diagram.io;

import java.io.File;
import java.util.Iterator;

import app.connector.DiagramContext;
import app.diagram.target.Library2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Loads and saves the configuration file for a diagram Stencil.
 * The format of such a configuration file is:
 * <pre>
 * 	&lt;Configuration&gt;
 * 		&lt;DefaultDirectory&gt;
 * 			&lt;Directory path="stencil1"/&gt;
 * 		&lt;/DefaultDirectory&gt;
 * 		&lt;OtherDirectory&gt;
 * 			&lt;Directory path="stencil2"/&gt;
 * 			&lt;Directory path="stencil3"/&gt;
 * 		&lt;/OtherDirectory&gt;
 * 	&lt;/Configuration&gt;
 * </pre>
 */
public class StencilConfig {

	/**
	 * Saves the library configuration to disk.
	 * 
	 * @param library library to save
	 * @param file    target config file
	 */
	public static void save(Library2 library, File file) {
		// The default directory is written as a single Directory element under DefaultDirectory,
		// which is the only one load reads.
		String library_root = library.getRootPath();
		String[] external_stencils = library.getGroupPaths();
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocument().addElement("Configuration");
		XmlElement defaultdir = root.addElement("DefaultDirectory");
		XmlElement dir = defaultdir.addElement("Directory");
		dir.setAttribute("path", library_root);
		XmlElement otherdirs = root.addElement("OtherDirectory");
		// A null list still writes an empty OtherDirectory element, because load expects that
		// element to be present.
		if (external_stencils != null)
			for (int i = external_stencils.length - 1; i >= 0; --i) {
				XmlElement otherdir = otherdirs.addElement("Directory");
				otherdir.setAttribute("path", external_stencils[i]);
			}
		doc.saveTo(file);
		doc.dispose();
	}

	/**
	 * Returns the file when it exists, else its canonical form; a failure to build that form is
	 * logged and the file is returned as given.
	 */
	private static File resolve(File file) {
		if (!file.exists()) {
			try {
				file = file.getCanonicalFile();
			} catch (Exception ex) {
				Logger.warn(ex.getMessage());
			}
		}
		return file;
	}

	/**
	 * Reads in the library configuration from disk.
	 * 
	 * @param context host connector
	 * @param file    source config file
	 * @return configured diagram stencils
	 */
	public static Library2 load(DiagramContext context, File file) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.loadFile(file).getRootElement();
		Iterator<?> dir_it = root.getElements("DefaultDirectory");
		// Only the first DefaultDirectory and its first Directory are read; a file without them
		// throws NoSuchElementException.
		XmlElement defaultdir = (XmlElement) dir_it.next();
		dir_it = defaultdir.getElements("Directory");
		defaultdir = (XmlElement) dir_it.next();
		// Paths are stored relative to the config file itself, as written by Library2, so
		// "../stencil1" in /a/lib.xml gives /a/lib.xml/../stencil1, which the canonical form resolves.
		String library_root = file.getAbsolutePath() + "/" + defaultdir.getAttribute("path");

		// If the joined path is missing, a canonical form is tried once; if that is also missing,
		// load returns null instead of a library.
		File file2 = resolve(new File(library_root));
		if (!file2.exists()) {
			file2.delete();
			doc.dispose();
			return null;
		}

		dir_it = root.getElements("OtherDirectory");
		// The OtherDirectory element must exist; save always writes one, even when it is empty.
		XmlElement otherdirs = (XmlElement) dir_it.next();
		
		int num_external_stencils = otherdirs.countElements("Directory");
		
		if (num_external_stencils == 0) {
			doc.dispose();
			return new Library2(context, file, library_root, null);
		}
			
		dir_it = otherdirs.getElements("Directory");

		String[] external_stencils = new String[num_external_stencils];
		
		// Existing directories are packed downward from the last slot, so any missing ones leave
		// nulls only at the front of the array.
		int non_null_index = ((external_stencils.length - 1));

		// Elements are read in document order and stored from the highest index down, which
		// reverses the write order used by save.
		for (int i = external_stencils.length - 1; i >= 0; i--) {
			XmlElement otherdir = (XmlElement) dir_it.next();
			// Resolved through the canonical form, like the default directory.
			File file_ = resolve(new File(file.getAbsolutePath() + "/" + otherdir.getAttribute("path")));

			if (file_.exists()) {
				external_stencils[non_null_index--] = file_.getAbsolutePath();
			}
			else {
				file_.delete();
			}
		}
		doc.dispose();
			
		// With three entries where only two exist, slots 1 and 2 are filled and non_null_index
		// ends at 0. Slot 0 is then null, so the trimmed copy holds two items.
		if (external_stencils[0] != null)
			return new Library2(context, file, library_root, external_stencils);
		else if (external_stencils[external_stencils.length - 1] == null)
			return new Library2(context, file, library_root, null);
		else {
			// the existing directories fill the array from non_null_index + 1 to the end
			String[] newstenArray = new String[external_stencils.length - non_null_index - 1];
			System.arraycopy(external_stencils, non_null_index + 1, newstenArray, 0, newstenArray.length);
			return new Library2(context, file, library_root, newstenArray);
		}
	}
}
