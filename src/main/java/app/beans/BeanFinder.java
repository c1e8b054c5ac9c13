package app.beans;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.JarFile;

public class BeanFinder extends ClassPath {
	/*
		List of the types that can be searched for automatically in a 
		particular path.  There are other possible values - but, this 
		BeanFinder doesn't support them.
	*/
	public static final int TYPE_MANIFEST = 0;
	public static final int TYPE_BEANINFO = 1;
	public static final int TYPE_CLASSES = 2;
	/*
		Constants for use in searching through input streams.
	*/
	private static final int BUFFER_SIZE = 1024;
	private static final String MANIFEST_PATH = "META-INF/MANIFEST.MF";
	private static final String NAME_KEY = "Name:";
	private static final String JAVA_BEAN_KEY_PREFIX = "Java-Bean:";
	private static final String TRUE_VALUE = "True";
	private static final String DEPENDS_ON_KEY = "Depends-On";
	private static final String TEMP_MANIFEST_NAME = "MANIFESTTEMP";
	private static final String BEANINFO_SUFFIX = "BeanInfo";

	/*
		Construct the BeanFinder.
	*/
	public BeanFinder(String paths[]) throws Exception {
		super(paths, false);
	}

	/**
	 * Any type other than the three constants gives an empty iterator rather than an error.
	 */
	public Iterator findEntries(int type, String path) throws MissingDependencyException {
		if (type == TYPE_MANIFEST) {
			return findManifestEntries(path);
		} else if (type == TYPE_BEANINFO) {
			return findBeanInfoNames(path);
		} else if (type == TYPE_CLASSES) {
			return findClassNames(path);
		} else {
			return new Vector().iterator();
		}
	}
	/*
		Check the path for a manifest.  Look through entries for all beans.
	*/
	private Iterator findManifestEntries(String path) throws MissingDependencyException {
		
		Vector beans = new Vector();

		// replace the file separator character with java like.
		path = path.replace('\\','/');

		// Look for and return manifest entries.
		URL manifestURL = super.findResourceContaining(path, MANIFEST_PATH);
		if (manifestURL == null) {
			return beans.iterator();
		}

		StringBuffer beanName = new StringBuffer();

		JarFile jarFile = null;
		InputStream is = null;
		try {
			// Opening the jar separately gives the entry list that Depends-On names are checked
			// against.
			jarFile = new JarFile(path);
			
			is = manifestURL.openStream();
			BeanManifest manifest = new BeanManifest(is);

			Iterator iterator = manifest.getBeans();
			while (iterator.hasNext()) {
				ManifestEntry entry = (ManifestEntry)iterator.next();
				// A null root makes toClassName turn slashes into dots and cut the last six
				// characters, for example "a/B.class" becomes "a.B".
				String beanClass = toClassName(null, entry.getName());
				beans.addElement(beanClass);
			}
			
			// check it for dependencies.
			iterator = manifest.getEntries();
			while (iterator.hasNext()) {
				ManifestEntry entry = (ManifestEntry)iterator.next();
				// check to make sure this entry's dependency file is in the manifest.
				checkDependsFile(entry, jarFile.entries());
			}
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
				}
			}
		}

		return beans.iterator();
	}

	private Iterator findBeanInfoNames(String path) {
		Vector vector = new Vector();
		Iterator iterator = scanPaths(new String[] {path}).iterator();
		while (iterator.hasNext()) {
			String name = iterator.next().toString();
			if (name.endsWith(BEANINFO_SUFFIX)) {
				// remove "BeanInfo"
				String className = name.substring(0, name.length() - BEANINFO_SUFFIX.length());
				vector.addElement(className);
			}
		}
		return vector.iterator();
	}

	private Iterator findClassNames(String path) {
		return scanPaths(new String[] {path}).iterator();
	}
	/*
		Check to see if the manifest entry references a dependency file.
	*/
	private void checkDependsFile(ManifestEntry entry, Enumeration jarEntries) 
		throws MissingDependencyException
	{
		String dependsFileName = entry.getAttribute(DEPENDS_ON_KEY);

		if (dependsFileName == null) {
			return;
		}

		// make sure that all depend files are listed as entries.
		while (jarEntries.hasMoreElements()) {
			// Jar entry names use forward slashes, so the Depends-On value must match them
			// exactly.
			if (dependsFileName.equals(jarEntries.nextElement().toString())) {
				return;
			}
		}
		
		// This is reached both when no jar entry matches and when the jar has no entries.
		throw new MissingDependencyException(
			"Cannot find depends file " + dependsFileName);
	}
}
