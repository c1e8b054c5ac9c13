/*
 * Collects the settings of one IDE project handed to the workbench. From a root directory it
 * derives the src, lib, out and ormmapping folders. It keeps lists of roots, packages, class
 * paths, libraries, outputs, imports, tests, assets, configs, docs and excludes, along with
 * Hibernate settings and code generator library settings. List values live in Vectors: the add
 * methods append to them and the getters copy them out into String arrays, while the plain array
 * settings are stored and returned as given. A second set of getters exposes the library settings
 * under other names, and deleteProjectDir removes the whole root directory tree.
 */
package app.core;

import java.io.File;
import java.util.Vector;

public class ProjectConfig
{
  public static final String SRC_DIR = "src";
  public static final String ORMMAPPING_DIR = "ormmapping";
  public static final String LIB_DIR = "lib";
  public static final String OUT_DIR = "out";

  /**
   * This is the base of every derived folder. While it is unset, string concatenation makes the
   * derived getters return paths starting with "null", e.g. getSrcDir gives "null/src" on Unix.
   */
  private String rootDir;

  private String name;
  /**
   * A new config starts enabled.
   */
  private boolean enabled = true;
  /**
   * setPaths stores the caller's array itself and getPaths returns that same array. It is null
   * until setPaths is called.
   */
  private String files[];
  private Vector roots;
  /**
   * packages is created at its declaration and the other list Vectors in the constructor. All of
   * them start empty, so their getters return empty arrays, never null.
   */
  private Vector packages = new Vector();
  private Vector classPaths;
  private Vector libraries;
  private Vector outputs;
  private Vector imports;
  private Vector tests;
  private Vector assets;
  private Vector configs;
  private Vector docs;
  private Vector excludes;

  public ProjectConfig()
  {
    // Each instance gets its own fresh Vectors here, so two configs never share a list.
    super();
    roots = new Vector();
    classPaths = new Vector();
    libraries = new Vector();
    outputs = new Vector();
    imports = new Vector();
    tests = new Vector();
    assets = new Vector();
    configs = new Vector();
    docs = new Vector();
    excludes = new Vector();
  }

  public String[] getPaths()
  {
    return files;
  }

  public void setPaths(String[] paths)
  {
    files = paths;
  }

  public String[] getExcludes()
  {
    // Every list getter copies into a new array, so changing the returned array leaves the stored
    // list alone. Entries keep their add order, and a value added twice appears twice.
    return (String[]) excludes.toArray(new String[excludes.size()]);
  }

  /**
   * The Hibernate settings the IDE hands in with the project (the processHibernateInfo request
   * sends them on): version, dialect, driver, connection URL and user, then the lists below.
   */
  private String hibernateVersion, dialect, driver, connectionUrl, user;
  /**
   * All seven lists start empty. Of them, only classes has an add method in this class, addClass.
   */
  private Vector mappings = new Vector(), classes = new Vector(), descriptors = new Vector(), properties = new Vector(),
      cacheProviders = new Vector(), filters = new Vector(), includes = new Vector();

  public String getHibernateVersion() { return hibernateVersion; }
  public String getDialect() { return dialect; }
  public String getDriver() { return driver; }
  public String getConnectionUrl() { return connectionUrl; }
  public String getUser() { return user; }
  /**
   * Passing new String[0] lets toArray allocate an array of the right size. The contents match the
   * pre-sized form the other getters use.
   */
  public String[] getMappings() { return (String[]) mappings.toArray(new String[0]); }
  public String[] getClasses() { return (String[]) classes.toArray(new String[0]); }
  /** Records a class the run wrote, by its qualified name. */
  public void addClass(String className) { classes.add(className); }
  public String[] getDescriptors() { return (String[]) descriptors.toArray(new String[0]); }
  public String[] getProperties() { return (String[]) properties.toArray(new String[0]); }
  public String[] getCacheProviders() { return (String[]) cacheProviders.toArray(new String[0]); }
  public String[] getFilters() { return (String[]) filters.toArray(new String[0]); }
  public String[] getIncludes() { return (String[]) includes.toArray(new String[0]); }

  public void addExclude(String sourceName)
  {
    // Vector.add takes null as well, so a null entry would come back inside the returned array.
    excludes.add(sourceName);
  }

  public String[] getClassPaths()
  {
    return (String[]) classPaths.toArray(new String[classPaths.size()]);
  }

  public void addClassPath(String path)
  {
    classPaths.add(path);
  }

  public String[] getLibraries()
  {
    return (String[]) libraries.toArray(new String[libraries.size()]);
  }

  public void addLibrary(String path)
  {
    libraries.add(path);
  }

  public String[] getOutputs()
  {
    return (String[]) outputs.toArray(new String[outputs.size()]);
  }

  public void addOutput(String path)
  {
    outputs.add(path);
  }

  public String getName()
  {
    return name;
  }

  public void setName(String s)
  {
    name = s;
  }

  public String[] getDocs()
  {
    return (String[]) docs.toArray(new String[docs.size()]);
  }

  public String[] getRoots()
  {
    return (String[]) roots.toArray(new String[roots.size()]);
  }

  public void addRoot(String rootName)
  {
    roots.add(rootName);
  }

  public String[] getPackages()
  {
    return (String[]) packages.toArray(new String[packages.size()]);
  }

  public void addDoc(String path)
  {
    docs.add(path);
  }

  public String[] getAssets()
  {
    return (String[]) assets.toArray(new String[assets.size()]);
  }

  public void addPackage(String packageName)
  {
    packages.add(packageName);
  }

  public String[] getConfigs()
  {
    return (String[]) configs.toArray(new String[configs.size()]);
  }

  public void addConfig(String path)
  {
    configs.add(path);
  }

  public String[] getImports()
  {
    return (String[]) imports.toArray(new String[imports.size()]);
  }

  public void addImport(String sourceName)
  {
    imports.add(sourceName);
  }

  public String[] getTests()
  {
    return (String[]) tests.toArray(new String[tests.size()]);
  }

  public void addTest(String sourceName)
  {
    tests.add(sourceName);
  }

  public void addAsset(String path)
  {
    assets.add(path);
  }

  public void setRootDir(String root)
  {
    rootDir = root;
  }

  /**
   * Each derived folder is rootDir, File.separator and a fixed name. With rootDir "/p" on Unix
   * this gives "/p/ormmapping", and likewise "/p/out", "/p/src" and "/p/lib".
   */
  public final String getOrmMappingDir()
  {
    return rootDir + File.separator + ORMMAPPING_DIR;
  }

  public final String getOutDir()
  {
    return rootDir + File.separator + OUT_DIR;
  }

  public final String getSrcDir()
  {
    return rootDir + File.separator + SRC_DIR;
  }

  public final String getRootDir()
  {
    return rootDir;
  }

  public final String getLibDir()
  {
    return rootDir + File.separator + LIB_DIR;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean flag)
  {
    enabled = flag;
  }

  public void deleteProjectDir()
  {
    // When rootDir is null, new File(null) throws NullPointerException before anything is deleted.
    deleteRecursively(new File(rootDir));
  }

  /**
   * Works depth-first. Plain files in a folder are deleted, subfolders are emptied by recursion,
   * and then the folder itself goes, because File.delete removes only empty directories.
   */
  private void deleteRecursively(File dir)
  {
    final File files[] = dir.listFiles();
    // listFiles returns null for a plain file, a missing path or an unreadable folder, and the
    // loop is then skipped.
    if (files != null)
    {
      for (int idx = 0; idx < files.length; idx++)
      {
        if (files[idx].isDirectory())
        {
          deleteRecursively(files[idx]);
        }
        else
        {
          files[idx].delete();
        }
      }
    }
    // This also runs for a plain file or a missing path. Failed deletes are not reported at any
    // level.
    dir.delete();
  }

  /**
   * The library settings the code generator hands in with the project: the folder the generated
   * files are written to, the library folder and files, the main library and where it is copied
   * from, and the archives added to the class path.
   */
  private String targetDir, libraryDir, sourceBase, archiveDir, mainLibrary;
  /**
   * This stays false until setUseSourceRoot is called.
   */
  private boolean useSourceRoot;
  /**
   * These arrays are stored and returned as the same objects, without copying, and each stays null
   * until its setter runs.
   */
  private String[] libraryNames, entryPath, sourceLibraries, extraLibraries, jarFiles, archives,
      includedFiles, copiedFiles;

  public String getTargetDir() { return targetDir; }
  public void setTargetDir(String dir) { targetDir = dir; }
  public String getLibraryDir() { return libraryDir; }
  public void setLibraryDir(String dir) { libraryDir = dir; }
  public String getSourceBase() { return sourceBase; }
  public void setSourceBase(String dir) { sourceBase = dir; }
  public String getArchiveDir() { return archiveDir; }
  public void setArchiveDir(String dir) { archiveDir = dir; }
  public String getMainLibrary() { return mainLibrary; }
  public void setMainLibrary(String name) { mainLibrary = name; }
  public boolean isUseSourceRoot() { return useSourceRoot; }
  public void setUseSourceRoot(boolean flag) { useSourceRoot = flag; }
  /** The generated files a new generation replaces. */
  public String[] getLibraryNames() { return libraryNames; }
  public void setLibraryNames(String[] names) { libraryNames = names; }
  /** The library files taken out of the project's packages before the copy. */
  public String[] getEntryPath() { return entryPath; }
  public void setEntryPath(String[] names) { entryPath = names; }
  public String[] getSourceLibraries() { return sourceLibraries; }
  public void setSourceLibraries(String[] names) { sourceLibraries = names; }
  public String[] getExtraLibraries() { return extraLibraries; }
  public void setExtraLibraries(String[] names) { extraLibraries = names; }
  public String[] getJarFiles() { return jarFiles; }
  public void setJarFiles(String[] names) { jarFiles = names; }
  public String[] getArchives() { return archives; }
  public void setArchives(String[] names) { archives = names; }
  public String[] getIncludedFiles() { return includedFiles; }
  public void setIncludedFiles(String[] names) { includedFiles = names; }
  public String[] getCopiedFiles() { return copiedFiles; }
  public void setCopiedFiles(String[] names) { copiedFiles = names; }


  // the same settings under the names the NetBeans integration's ConfigSource reads them by
  public String getProjectDir() { return getTargetDir(); }
  /**
   * The aliases map as follows: getReplaceableFiles gives libraryNames, getSourceDir libraryDir,
   * getSourceFiles entryPath, getLibraryFiles sourceLibraries, getResourceFiles jarFiles,
   * getObsoleteDir archiveDir, getObsoleteFiles archives, getConfigFiles includedFiles and
   * getUpdatableFiles copiedFiles. sourceBase, mainLibrary and extraLibraries have no alias.
   */
  public String[] getReplaceableFiles() { return getLibraryNames(); }
  public String getSourceDir() { return getLibraryDir(); }
  public String[] getSourceFiles() { return getEntryPath(); }
  public String[] getLibraryFiles() { return getSourceLibraries(); }
  /**
   * isLibraryCopied reads the useSourceRoot flag.
   */
  public boolean isLibraryCopied() { return isUseSourceRoot(); }
  public String[] getResourceFiles() { return getJarFiles(); }
  public String getObsoleteDir() { return getArchiveDir(); }
  public String[] getObsoleteFiles() { return getArchives(); }
  public String[] getConfigFiles() { return getIncludedFiles(); }
  public String[] getUpdatableFiles() { return getCopiedFiles(); }

  // The folders of the IDE project that the ORM generation writes to.

  public String getRootPath()
  {
    // Returns the same value as getRootDir, with no separator added.
    return getRootDir();
  }

  /** The folder the compiled classes go to (getOutDir). */
  public String getClassesDir()
  {
    return getOutDir();
  }

  /** The folder the application is deployed from (getTargetDir). */
  public String getDeployDir()
  {
    return getTargetDir();
  }
}
