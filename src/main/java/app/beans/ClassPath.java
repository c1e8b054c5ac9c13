package app.beans;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.JarFile;

/**
* Scans a set of paths (directories and jar files) for class names and
* loads classes and resources from those paths through a URLClassLoader.
*
* Class names can be excluded by class name or by package.
*/
public class ClassPath {
	
	private String paths[];
	private String extraPaths[] = null;
	private Vector classNames;
	private URLClassLoader loader;
	
	/*
	* Extension for classes - ".class"
	*/
	public static final String CLASS_EXTENSION = ".class";
	public static final String JAR_EXTENSION = ".jar";
	public static final String FILE_PROTOCOL = "file:///";
	private String excludedClasses[];
	private String excludedPackages[];

	/*
	* Provides a list of paths that the ClassPath will scan.  All subdirectories
	* and all jar files in the path will be scanned.
	* @param paths - pass in a list of paths that will be scanned.
	* @param excludedPackages - packages that won't be part of the search.
	* @param excludedClasses - classes that won't be part of the search.
	* @param extraPaths - paths that will be part of the classes search, but
	* 	will not be searched themselves.
	*/
	public ClassPath(String paths[]) {
		this(paths, true);
	}
	
	public ClassPath(String paths[], boolean createLoader) {
		this(paths, null, null, null, createLoader);
	}
	
	public ClassPath(String paths[], String excludedPackages[], boolean createLoader) {
		this(paths, null, null, excludedPackages, createLoader);
	}
	
	public ClassPath(String paths[], String extraPaths[], String excludedClasses[], boolean createLoader) {
		this(paths, extraPaths, excludedClasses, null, createLoader);
	}
	
	public ClassPath(String paths[], String excludedPackages[], String excludedClasses[], 
		String extraPaths[], boolean createLoader) {
				
		this.paths = new String[paths.length];
			
		// directories get an ending slash so they can be used as URLs.
		for (int i=0; i<paths.length; i++){
			File file = new File(paths[i]);
			if (file.isDirectory()) {
				// The trailing slash matters because URLClassLoader treats only URLs ending in "/"
				// as directories.
				this.paths[i] = paths[i].replace('\\','/') + "/";
			} else {
				this.paths[i] = paths[i].replace('\\','/');
			}
		}
		
		// null exclusion lists are replaced by empty ones.
		this.excludedClasses = (excludedClasses == null)? new String[0]: excludedClasses;
		this.excludedPackages = (excludedPackages == null)? new String[0]: excludedPackages;
		
		// use URLs to add extra paths - fix path name to URL form.
		if (extraPaths != null) {
			this.extraPaths = new String[extraPaths.length];
			for (int i=0; i<extraPaths.length; i++) {
				File file = new File(extraPaths[i]);
				if (file.isDirectory()) {
					this.extraPaths[i] = extraPaths[i].replace('\\','/') + "/";
				} else {
					this.extraPaths[i] = extraPaths[i].replace('\\','/');
				}
			}
		}
		if (createLoader) {
			// With createLoader false, the loader is built lazily by the first loadClass or
			// getResource call.
			createClassLoader();
		}
	}
	
	/*
	* returns a copy of the paths string array.
	*/
	public String[] getPaths() {
		String copy[] = new String[paths.length];
		for (int i=0; i<copy.length; i++) {
			copy[i] = paths[i];
		}
		return copy;
	}
	
	/*
	* Create a loader.  Need to have a way to reload the loader if 
	* paths are added and such.
	*/
	private void createClassLoader() {
		try {
			URL urls[];
			if (extraPaths != null) {
				// The paths come first in the URL order, so their classes take priority over those
				// in the extra paths.
				urls = new URL[paths.length + extraPaths.length];
				for (int i=0; i<paths.length; i++) {
					urls[i] = new URL(FILE_PROTOCOL + paths[i]);
				}
				for (int i=0; i<extraPaths.length; i++) {
					urls[i + paths.length] = new URL(FILE_PROTOCOL + extraPaths[i]);
				}
			} else {
				urls = new URL[paths.length];
				for (int i=0; i<urls.length; i++) {
					urls[i] = new URL(FILE_PROTOCOL + paths[i]);
				}
			}
			
			// not sure which classloader to use here.
			loader = new URLClassLoader(urls, getClass().getClassLoader());
		} catch(MalformedURLException e) {
			// ignore.  This may cause all sorts of problems later on.
		}
	}
	
	/*
	* Scans the passed in paths and adds all the class files that were found to
	* a vector.  The class files will be added in class name form (ex:
	* java.lang.String).  Matching paths can be recursively scanned for 
	* depth.
	*/
	protected Vector scanPaths(String paths[]) {
		Vector entries = new Vector();

		if (paths == null) {
			return entries;
		}
		
		File file;
		int length = paths.length;
		
		for (int i=0; i<length; i++) {
			// scan all paths.
			if (paths[i] != null) {
				file = new File(paths[i]);
				if (file.exists()) {
					Vector currentEntries;
					if (file.isDirectory()) {
						// scan directories.
						currentEntries = scanDirectory(file, file);
					} else {
						// scan jar and zip files.
						currentEntries = scanJar(file);
					}
					Enumeration enumeration = currentEntries.elements();
					while (enumeration.hasMoreElements()) {
						entries.addElement(enumeration.nextElement());
					}
				}
			}
		}
		return entries;
	}
	
	/*
	* Explore the directory for files to add to the list.  Recursively scan
	* subdirectories and add the class names found to the returned vector.
	*/
	private Vector scanDirectory(File parent, File directory) {
		Vector entries = new Vector();
		
		// listFiles returns null when the directory cannot be read, which would throw a
		// NullPointerException here.
		File files[] = directory.listFiles();
		for (int i=0; i<files.length; i++) {
			if (files[i].isDirectory()) {
				// recurse the heirarchy if it is a directory.
				Enumeration enumeration = scanDirectory(parent, files[i]).elements();
				while (enumeration.hasMoreElements()) {
					entries.addElement(enumeration.nextElement());
				}
			} else {
				// only add classes that have no $ sign.
				if ((files[i].getName().endsWith(CLASS_EXTENSION))
					&& (files[i].getName().indexOf('$') < 0)) {
					
					String className = 
						toClassName(parent.getAbsolutePath(), files[i].getAbsolutePath());
						
					if ((className != null) && (!isExcluded(className))) {
						entries.addElement(className);
					}
				}
			}
		} 
		return entries;
	}
	
	/*
	* Scans the file for jar entries and adds each jar entry that ends with the
	* class extension to the vector.
	*/
	private Vector scanJar(File file) {
		
		Vector classNames = new Vector();
		
		try {
			JarFile jar = new JarFile(file);
			Enumeration enumeration = jar.entries();
			
			while (enumeration.hasMoreElements()) {
				String entry = enumeration.nextElement().toString();
				// only add classes that are not anon inner classes.
				if ((hasSuffix(entry, CLASS_EXTENSION)) && (entry.indexOf('$') < 0)) {
					String className = toClassName(null, entry);
					if ((className != null) && (!isExcluded(className))) {
						classNames.addElement(className);
					}
				}
			}
			// When an exception is thrown, this close is skipped and the jar stays open.
			jar.close();
		} catch(IOException e) {
			// print and go on with what was found.
			e.printStackTrace();
		}
		
		return classNames;
	}
	
	/*
	* Looks for patterns in the excluded list of strings.  Class names that
	* match will not be returned as potential beans - Factory classes for example.
	* This method looks at both the packageNames and class names.
	*/
	protected boolean isExcluded(String className) {
		boolean forget = false;
		// compare against each class.
		for (int i=0; i<excludedClasses.length; i++) {
			// Class exclusion needs an exact, fully qualified match.
			if (className.equals(excludedClasses[i])) {
				forget = true;
			}
		}
		// compare against each package.
		if (!forget) {
			int index = className.lastIndexOf("."); 
			// A class in the default package cannot be excluded by package.
			if (index >= 0) {
				String packageName = className.substring(0, index);
				for (int i=0; (!forget) && (i<excludedPackages.length); i++) {
					if (packageName.equals(excludedPackages[i])) {
						forget = true;
					} else if (className.startsWith(excludedPackages[i] + ".")) {
						forget = true;
					}
				}
			}
		}
		return forget;
	}
		
	/*
	* Turns a path/filename into a class name.  If the path is a prefix of the
	* file name, remove and substitute.
	*/
	protected String toClassName(String path, String className) {
		String actualClass;

		if (path == null) {
			// replace all slashes with dots - remove class extension, pkg designation.
			className = className.replace('/','.');
			// The input is assumed to end in ".class", and no check is made before the suffix is
			// cut.
			actualClass = className.substring(0, className.length() - CLASS_EXTENSION.length());
		} else if (className.startsWith(path)) {
			// remove path.
			actualClass = className.substring(path.length() + 1);
			// hope that the file separator char is either '\\' or '/'.
			actualClass = actualClass.replace(File.separatorChar,'.');
			// remove class extension
			actualClass = actualClass.substring(0, actualClass.length() - CLASS_EXTENSION.length());
		} else {
			actualClass = null;
		}
		
		return actualClass;
	}

	/*
	* Turn a vector into an array - use java 1.1 style.
	*/
	protected String[] toArray(Vector vector) {
		Object oldArray[] = vector.toArray();
		String newArray[] = new String[oldArray.length];
		for (int i=0; i<newArray.length; i++) {
			newArray[i] = oldArray[i].toString();
		}
		return newArray;
	}
	
	/*
	* returns true if the string has the suffix.
	*/
	private boolean hasSuffix(String text, String suffix) {
		return text.endsWith(suffix);
	}
	
	/* returns the class names of the classes. */
	public Iterator getClassNames() {
		// The scan runs once and its result is cached, so files added later are not seen.
		if (classNames == null) {
			classNames = scanPaths(paths);	
		}
		return classNames.iterator();
	}
	
	/*
	* returns number of classes the ClassPath refers to.  Use getClassNames
	* to fill in the data.
	*/
	public int getClassCount() {
		// This throws a NullPointerException unless getClassNames has been called first.
		return classNames.size();
	}
	
	/*
	* Loads the designated class out of the different paths.
	* @return the Class object representing the desired class.  Will be null
	*   if class was not found.
	*/
	public Class loadClass(String className) {
		// will create class loader if it doesn't exist.
		if (loader == null) {
			createClassLoader();
		}
			
		try {
			return loader.loadClass(className);
		} catch(ClassNotFoundException e) {
			// ok - return null to note that the class was not found.
		}
		return null;
	}

	/*
	* Provide for getting resources through a class path.  The source 
	* used to get the resource was passed to the ClassPath constructor.
	* @param resourceName Name of the resource.
	*/
	public URL getResource(String resourceName) {
		
		// will create class loader if it doesn't exist.
		if (loader == null) {
			createClassLoader();
		}
		
		// now get the resource and return the value.
		return loader.getResource(resourceName);
	}
	
	public InputStream getResourceAsStream(String resourceName) {
			
		// will create class loader if it doesn't exist.
		if (loader == null) {
			createClassLoader();
		}
		
		// now get the resource and return the value.
		return loader.getResourceAsStream(resourceName);
	}
	
	/*
	* @param resourceName Name of the resource being searched for.
	* @return An enumeration of URL.
	*/
	public Enumeration getResources(String resourceName) {
		
		// will create class loader if it doesn't exist.
		if (loader == null) {
			createClassLoader();
		}
		
		try {
			return loader.getResources(resourceName);
		} catch (IOException e) {
			// The caller must handle null here, but findResourceContaining does not.
			return null;
		}
	}
	
	/*
	* Find a resource in the classpath containing the specified root and 
	* resource name.  For example, to find the resource META-INF/MANIFEST.MF,
	* in the 'java/beans.jar', it would be called as such:
	* <code>findResourceContaining("java/beans.jar", "META-INF/MANIFEST.MF");
	* </code>
	* The root should match the path declared when BeanFinder is created.
	*/
	public URL findResourceContaining(String root, String resourceName) {
		URL url = null;
		Enumeration enumeration = getResources(resourceName);
		while (enumeration.hasMoreElements()) {
			Object object = enumeration.nextElement();
			if (object instanceof URL) {
				url = (URL)object;
				// This is a substring match, so the root "beans.jar" also matches "mybeans.jar".
				if (url.getFile().indexOf(root) != -1) {
					return url;
				}
			}
		}
		return null;
	}
}
