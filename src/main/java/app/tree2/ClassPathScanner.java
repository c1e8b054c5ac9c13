package app.tree2;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.Logger;

/**
 * This class scans the existing classpath in order to retrieve a complete overview of the available
 * classes.
 */

public class ClassPathScanner {

	//the singleton
	private static ClassPathScanner instance;
	
	//the vector of class names
	private Vector classNames = new Vector();

	//list of the classPath roots that are scanned
	private String[] roots;
	
	//those class names are not added to the results that match one of the given names
	private String[] excludedNames;
	
	//those package names are not added to the results that match one of the given names
	private String[] excludedPackages;
	
	
	
	/**
	 * Private so that all callers share the single instance from getInstance.
	 */
	private ClassPathScanner() {
	}

	/**
	 * Singleton access.
	 */
	public static ClassPathScanner getInstance() {
		// The lazy initialisation is not synchronized, so concurrent first calls may create more
		// than one instance.
		if ( instance == null ) {
			instance = new ClassPathScanner();
		}
		return instance;
	}

	
	/**
	 * Scans the file system below the given roots and collects all class file paths. The paths
	 * are relative to the given root and use the package name structure.
	 * @param roots the classpath root as a set of jar files or directories
	 * @return a tree model of the classes below the roots
	 */
	public PackageTreeModel scan( String[]roots, String[] excludedPackages, String[] excludedClasses ) {
		// Collecting clears and reuses the singleton's state, so overlapping scans would interfere
		// with each other.
		String[] classes = collectClassNames( roots, excludedPackages, excludedClasses );
		return new PackageTreeModel( classes );
	}
	
	/**
	 * @param roots
	 */
	public String[] collectClassNames( String[] roots, String[] excludedPackages, String[] excludedNames ) {
		// Results from an earlier scan are dropped. The arrays are stored as fields because
		// isExcluded and scanRoots read them.
		classNames.clear();
		this.roots = roots;
		// Null is turned into an empty array so the loops in isExcluded never need a null check.
		this.excludedPackages = excludedPackages == null ? new String[] {} : excludedPackages;
		this.excludedNames = excludedNames == null ? new String[] {} : excludedNames;

		scanRoots();
		
		//return the collected classnames as a string array
		String[] classnamesArray = new String[ classNames.size() ];
		classNames.toArray( classnamesArray );
		return classnamesArray;
	}
		
	
	/**
	 * Returns true if the given class name may be filtered away due to an active filter
	 * command. Note: the class name must already be in 'dot form'.
	 * @param className
	 * @return true if className is to be excluded from the list
	 */
	private boolean isExcluded( String className ) {
		boolean excluded = false;

		//check the excluded class names
		int count = excludedNames.length;
		for ( int i = 0; !excluded && i < count; i++ ) {
			// Class names are matched exactly, so "a.B" excludes only that class, not a.B's
			// subpackages.
			if ( className.equals( excludedNames[ i ] ) ) {
				excluded = true;
			}
		}
		
		if ( !excluded ) {
			//isolate the package's name
			int ndx = className.lastIndexOf( "." );
			// A class with no dot is in the default package and can only be excluded by name.
			if ( ndx >= 0 ) {
				String packageName = className.substring( 0, ndx );
				
				//check the excluded packages by comparing the path up to the name
				//and those with the package name separater at the end of the name

				count = excludedPackages.length;
				for ( int i = 0; !excluded && i < count; i++ ) {
					if ( packageName.equals( excludedPackages[ i ] ) ) {
						excluded = true;
					} else {
						StringBuffer buf = new StringBuffer();
						buf.append( excludedPackages[ i ] );
						buf.append( "." );
						// Adding the dot keeps "com.foo" from also excluding "com.foobar.X" while
						// still covering subpackages like "com.foo.bar.X".
						if ( className.startsWith( buf.toString() ) ) {
							excluded = true;
						}
					}
				}
			}
		}
		
		return excluded;
	}
	
	/**
	 * Scans the single classpath roots for compiled class files.
	 */
	public void scanRoots() {
		int count = roots.length;
		for ( int i = 0; i < count; i++ ) {
			String root = roots[ i ];
			File rootFile = new File( root );
			// Roots that do not exist are skipped silently.
			if ( rootFile.exists() ) {
				if ( rootFile.isDirectory() ) {
					scanDirectory( rootFile, rootFile.getPath() );
				} else {
					String path = rootFile.getAbsolutePath();
					if ( path.endsWith( ".jar" ) ) {
						addJarEntries( rootFile, root );
					} else if ( path.endsWith( ".zip" ) ) {
						addJarEntries( rootFile, root );
					} else {
						//add the file name to the list
						addClassFile( rootFile, root );
					}
				}
			}
		}
	}
	
	/**
	 * Adds the given file's name as a classname, relative to the given root. It assumes that the file extension
	 * is .class and only add files that have this extension.
	 * @param f
	 * @param root
	 */
	private void addClassFile( File f, String root ) {
		try {
			String fullname = f.getPath();
			if ( fullname.endsWith( ".class" ) ) {
				//make sure not to get into trouble
				try {
					// The +1 skips the separator after the root. For example, root "C:/cls" and
					// "C:/cls/a/B.class" give "a/B".
					String relName = fullname.substring( root.length() + 1, fullname.length() - ".class".length() );
					
					//convert into a legal name by replacing the file separator
					String invalidName = relName.replace( File.separatorChar, '.' );
					
					//add the class name if it's interesting
					if ( !isExcluded( invalidName ) && invalidName.indexOf( "$" ) < 0 && !classNames.contains( invalidName ) ) {
						classNames.add( invalidName );
					}
				} catch ( Exception e ) {
					Logger.warning( e );
				}
			}
		} catch ( Exception e ) {
			Logger.error( e );
		}
	}
	
	/**
	 * Adds all class entries found inside a given zip or jar file.
	 * @param f
	 */
	private void addJarEntries( File f, String root ) {
		ZipFile jar = null;
		try {
			// The ZipFile is closed when done. Any open or read failure is logged, and the rest
			// of that archive is skipped.
			jar = new ZipFile( f );
			Enumeration entries = jar.entries();
			while ( entries.hasMoreElements() ) {
				ZipEntry entry = ( ZipEntry ) entries.nextElement();
				String entryName = entry.getName();
				
				if ( entryName.endsWith( ".class" ) ) {
					//set the name into a valid form
					String validName = entryName.replace( '/', '.').replace( '\\', '.' ).substring( 0, entryName.length() - ".class".length() );
					
					//add the class name if it's interesting
					if ( !isExcluded( validName ) && validName.indexOf( "$" ) < 0 && !classNames.contains( validName ) ) {
						classNames.add( validName );
					}
				}
			}
		} catch ( Exception e ) {
			Logger.error( e );
		} finally {
			if ( jar != null ) {
				try {
					jar.close();
				} catch ( Exception e ) {
					Logger.warning( e );
				}
			}
		}
	}
	
	/**
	 * Scan the given direcory and add all class files found in that folder and it's sub-folders.
	 * @param currentDir
	 * @param root the root of the current classpath entry
	 */
	private void scanDirectory( File currentDir, String root ) {
		//collect all files in the current directory
		File[] files = currentDir.listFiles();
		
		//check the files
		if ( files != null ) {
			int count = files.length;
			for ( int i = 0; i < count; i++ ) {
				File f = files[ i ];
				if ( f.isDirectory() ) {
					// The root passed down stays the entry's root, so names stay relative to it
					// rather than to the subdirectory.
					scanDirectory( f, root );
				} else {
					addClassFile( f, root );
				}
			}
		}
	}
	
}
