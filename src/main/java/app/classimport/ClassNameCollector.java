/*
 * Collects fully qualified class names from directories of .class files and from jar files. Both
 * public methods reset the shared names list and walk each entry, going through directories
 * recursively and opening anything else as a jar. They return only the names collected in that
 * call, as an array.
 */
package app.classimport;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import app.util.Logger;

public class ClassNameCollector {
	private ArrayList names = null;

	public ClassNameCollector() {
	}

	/**
	 * Paths that do not exist are skipped; collectFromFiles makes no such check.
	 */
	public String[] collectFromPaths(String[] aPaths) {
		names = new ArrayList();
		for (int i = 0; i < aPaths.length; i++) {
			File file = new File(aPaths[i]);
			if (file.exists()) {
				if (file.isDirectory()) {
					scanDirectory(file, file.getAbsolutePath());
				} else {
					scanJar(file);
				}
			}
		}
		String[] retval = new String[names.size()];
		names.toArray(retval);
		return retval;
	}

	public String[] collectFromFiles(File[] aFiles) {
		names = new ArrayList();
		for (int i = 0; i < aFiles.length; i++) {
			File file = aFiles[i];
			if (file.isDirectory()) {
				scanDirectory(file, file.getAbsolutePath());
			} else {
				scanJar(file);
			}
		}
		String[] retval = new String[names.size()];
		names.toArray(retval);
		return retval;
	}

	private void scanDirectory(File aRoot, String aRootPath) {
		if (aRoot.isDirectory()) {
			File[] list = aRoot.listFiles();
			for (int i = 0; i < list.length; i++) {
				scanDirectory(list[i], aRootPath);
			}
		} else if (aRoot.getName().endsWith(".class")) {
			// Example: root "/a/b" and file "/a/b/com/x/Foo.class" give "/com/x/Foo.class", then
			// "com/x/Foo.class", then "com/x/Foo" after dropping the six characters of ".class",
			// and finally "com.x.Foo"; both backslash and slash separators become dots.
			String fName = aRoot.getAbsolutePath().substring(aRootPath.length());
			if (fName.startsWith(File.separator))
				fName = fName.substring(1);
			fName = fName.substring(0, fName.length() - 6);
			fName = fName.replaceAll("\\\\", ".");
			names.add(fName.replaceAll("/", "."));
		}
	}

	private void scanJar(File aFile) {
		String name;
		try {
			JarFile jf = new JarFile(aFile);
			try {
				Enumeration entries = jf.entries();
				while (entries.hasMoreElements()) {
					name = ((JarEntry) entries.nextElement()).getName();
					// Jar entry names use "/", so "com/x/Foo.class" becomes "com.x.Foo".
					if (name.endsWith(".class")) {
						names.add(name.substring(0, name.length() - 6)
								.replaceAll("/", "."));
					}
				}
			} catch (Exception e) {
				Logger.error(e);
			} finally {
				// The jar is closed even when reading entries fails; a file that cannot be opened
				// as a jar is logged by the outer catch and adds no names.
				jf.close();
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}
}
