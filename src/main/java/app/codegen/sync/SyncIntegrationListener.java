/*
 * Handles the file side of a code-generation integration, driven by lists of relative paths from a
 * ProjectConfig. run calls copyFiles and then applyChanges on the same ProjectFilesImpl, and any
 * exception is logged and turned into a false result. copyFiles drops replaceable files whose
 * existing copy must be kept, then passes the rest, plus the source files, to putFiles.
 * applyChanges then calls updateFiles, addFiles, replaceFiles and deleteFiles in a fixed order.
 * The remaining methods read the project name and location from SyncServices' sync state, and the
 * last five only delegate to the methods above.
 */
package app.codegen.sync;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fileutil.ProjectFileHelper;
import app.core.CommandLine;
import app.core.IdeSession;
import app.core.IntegrationListener;
import app.core.ProjectConfig;
import app.util.Logger;
import v.ormfile.OrmFile;
import v.projectfiles.ProjectFiles;
import v.projectfiles.ProjectFilesImpl;
import app.project.sync.SyncServices;

/**
 * Integration listener that prepares project files for code generation.
 */
public class SyncIntegrationListener implements IntegrationListener {

  public String resolveOutputPath() {
    return ProjectFileHelper.getInstance()
        .resolveProjectFile(SyncServices.getSyncState().getProjectName(),
                            SyncServices.getSyncState().getProjectLocation());
  }

  /**
   * The project is opened first, and only then is the application state marked inactive.
   */
  public void finishSession() {
    ProjectFileHelper.getInstance()
        .openProject(SyncServices.getSyncState().getProjectName(),
                     SyncServices.getSyncState().getProjectLocation());
    AppState.getInstance().setActive(false);
  }

  public void refreshIfNeeded() {
    // The refresh runs when the sync state is dirty or when the helper reports a project as open.
    if (SyncServices.getSyncState().isDirty() || ProjectFileHelper
        .getInstance().isProjectOpened()) {
      IdeSession.getInstance().getRefresher().refresh(SyncServices.getSyncState().getRefreshTarget());
    }
  }

  /**
   * If copyFiles throws, applyChanges does not run.
   */
  public boolean run(ProjectConfig config) {
    try {
      //copy necessary files for code-generation
      ProjectFilesImpl projFiles = new ProjectFilesImpl();
      copyFiles(config, projFiles);
      
      //apply model changes
      applyChanges(config, projFiles);
      return true;
    } catch( Exception e ) {
      Logger.error(e);
      return false;
    }
  }

  /**
   * Returns false for every command line, so accept(CommandLine) returns false as well.
   */
  public boolean canHandle( CommandLine commandLine ) {
    return false;
  }


  private void copyFiles(ProjectConfig config, ProjectFilesImpl projFiles) {
    String projDir = config.getProjectDir();
    String[] replaceableFiles = config.getReplaceableFiles();
    int replaceableFilesCount = replaceableFiles != null ? replaceableFiles.length : 0;
    // The list is a copy, so removing entries does not change the array held by config.
    final List<String> filesToCopy = replaceableFiles != null ?
        new ArrayList<String>(Arrays.asList(replaceableFiles)) :
        new ArrayList<String>();
    
    // Existing copies of the replaceable files are looked up under this directory.
    File jar = projFiles.toSourceFile(projFiles.getHandle());
    
    // skip files whose existing copy has no marker and either lacks the hash line or is modified
    for(int i = 0; i < replaceableFilesCount; i++) {
      final File jarFile = new File(jar.getAbsolutePath() + File.separator + replaceableFiles[i]);
      // Files with no existing copy are not checked and stay in the list. Example: jar /w/gen with
      // entry conf/x.xml is checked at /w/gen/conf/x.xml.
      if(jarFile.exists()) {
        final OrmFile jarOrmFile = new OrmFile(jarFile);
        if(!jarOrmFile.hasMarker() && (!jarOrmFile.hasHashLine() || jarOrmFile.isModified())) {
          // remove deletes only the first occurrence, so a name listed twice keeps its second
          // entry.
          filesToCopy.remove(replaceableFiles[i]);
        }
      }
    }

    if(filesToCopy.size() > 0) {
      replaceableFiles = new String[filesToCopy.size()];
      replaceableFiles = filesToCopy.toArray(replaceableFiles);
    } else {
      // An empty list becomes null, which putFiles treats as zero files.
      replaceableFiles = null;
    }
    
    // Replaceable files are resolved against the project directory, and source files against the
    // source directory.
    putFiles(projFiles, projDir, replaceableFiles);
    putFiles(projFiles, config.getSourceDir(), config.getSourceFiles());
  }

  /**
   * Config and updatable files are handled first, then library files, the main library, extra
   * libraries, resource files, and finally the obsolete files.
   */
  private void applyChanges(ProjectConfig config, ProjectFilesImpl projFiles) {
    updateFiles(config, projFiles);
    addFiles(projFiles, config.getSourceDir(), config.getLibraryFiles());
    if (config.getMainLibrary() != null) {
      String[] libs = new String[1];
      libs[0] = config.getMainLibrary();
      // Whether the main library goes through addFiles or replaceFiles depends on isLibraryCopied;
      // in both cases it is resolved against the source base.
      if(config.isLibraryCopied())
        addFiles(projFiles, config.getSourceBase(), libs);
      else
        replaceFiles(projFiles, config.getSourceBase(), libs);
    }
    if (config.getExtraLibraries() != null)
      replaceFiles(projFiles, config.getSourceBase(), config.getExtraLibraries());
    replaceFiles(projFiles, config.getSourceBase(), config.getResourceFiles());
    deleteFiles(projFiles, config.getObsoleteDir(), config.getObsoleteFiles());
  }

  /**
   * Config files are passed on unless also listed as a skipped updatable file. Updatable files are
   * passed on only when no copy exists yet or the copy is unmodified and has a hash line, and in
   * those cases the project file is saved first.
   */
  private void updateFiles(ProjectConfig config, ProjectFilesImpl projFiles) {
    String projDir = config.getProjectDir();
    String[] replaceableFiles = config.getConfigFiles();
    String[] updatableFiles = config.getUpdatableFiles();
    
    final List<String> updatedFiles = replaceableFiles != null ? 
        new ArrayList<String>(Arrays.asList(replaceableFiles)) : 
        new ArrayList<String>();
    
    // Updatable names are appended after the config names, so removeAll below also removes a
    // config entry that has the same name.
    if (updatableFiles != null) updatedFiles.addAll(Arrays.asList(updatableFiles));

    File jar = projFiles.toSourceFile(projFiles.getHandle());

    // modified copies are skipped; copies with a hash line and missing copies are saved into the project
    int updatedFilesCount = updatableFiles != null ? updatableFiles.length : 0;
    for (int i = 0; i < updatedFilesCount; i++) {
      final File jarFile = new File(jar.getAbsolutePath() + File.separator + updatableFiles[i]);
      if (jarFile.exists()) {
        final OrmFile jarOrmFile = new OrmFile(jarFile);
        if(jarOrmFile.isModified()) {
          updatedFiles.removeAll(Arrays.asList(updatableFiles[i]));
        }
        else if(jarOrmFile.hasHashLine()) {
          // The save is done on the project-side file (projectDir plus the name), building the
          // OrmFile from that file and saving it back to the same file, not to the copy under jar.
          String configFileName = config.getProjectDir() + File.separator + updatableFiles[i];
          final File projectFile = new File(configFileName);
          final OrmFile projectOrmFile = new OrmFile(projectFile);
          projectOrmFile.save(projectFile);
        } else {
          updatedFiles.removeAll(Arrays.asList(updatableFiles[i]));
        }
      } else {
        String configFileName = config.getProjectDir() + File.separator + updatableFiles[i];
        final File projectFile = new File(configFileName);
        final OrmFile projectOrmFile = new OrmFile(projectFile);
        projectOrmFile.save(projectFile);
      }
    }
    
    // The names that remain are resolved against the project directory.
    addFiles(projFiles, projDir, updatedFiles.toArray(new String[updatedFiles.size()]));
  }

  /**
   * Each name is joined to dir with File.separator and passed to projFiles.addLibrary.
   */
  private void deleteFiles(ProjectFilesImpl projFiles, String dir, String[] files) {
    int filesCount = files != null ? files.length : 0;
    for(int i = 0; i < filesCount; i++) {
      String fileName = dir + File.separator + files[i];
      projFiles.addLibrary(new File(fileName));
    }
  }

  /**
   * Null entries are skipped, and when srcDir is null each path is used as it is. The folder part
   * is the text before the last '/', or before the last backslash if there is no '/'. Example:
   * lib/ext/a.jar gives lib/ext, and a.jar gives an empty string. That folder part and the file
   * are passed to copyToLibrary.
   */
  private void addFiles(ProjectFilesImpl projFiles, String srcDir, String[] files) {
    int filesCount = files != null ? files.length : 0;
    for(int i = 0; i < filesCount; i++) {
      String relPath = files[i];
      if (relPath == null) continue;
      File file = null;
      if (srcDir != null)
        file = new File(srcDir, relPath);
      else
        file = new File(relPath);
      String fileName = null;
      String path = null;
      // '/' takes priority: for a\b/c.jar the split is at '/', giving the folder part a\b.
      int index = relPath.lastIndexOf("/");
      if (index < 0)
        index = relPath.lastIndexOf("\\");
      if (index < 0) {
        fileName = relPath;
        path = "";
      } else {
        path = relPath.substring(0, index);
        fileName = relPath.substring(index, relPath.length());
      }
      projFiles.copyToLibrary(path, file);
    }        
  }

  /**
   * Splits each path the same way as addFiles, but passes the result to copyToSourceDir.
   */
  private void replaceFiles(ProjectFilesImpl projFiles, String projDir, String[] files) {
    int filesCount = files != null ? files.length : 0;
    for(int i = 0; i < filesCount; i++) {
      String relPath = files[i];
      if(relPath == null) continue;
      File file = null;
      if (projDir != null)
        file = new File(projDir, relPath);
      else
        file = new File(relPath);

      String fileName = null;
      String path = null;
      int index = relPath.lastIndexOf("/");
      if (index < 0)
        index = relPath.lastIndexOf("\\");
      if (index < 0) {
        fileName = relPath;
        path = "";
      } else {
        path = relPath.substring(0, index);
        fileName = relPath.substring(index, relPath.length());
      }
      projFiles.copyToSourceDir(path, file);
    }
  }

  /**
   * Unlike addFiles, names are joined with File.separator and null entries are not skipped; each
   * folder part and file are passed to deleteFromPackage.
   */
  private void putFiles(ProjectFiles projFiles, String projDir, String[] files) {
    int filesCount = files != null ? files.length : 0;
    for(int i = 0; i < filesCount; i++) {
      File file = null;
      if (projDir != null)
        file = new File(projDir + File.separator + files[i]);
      else
        file = new File(files[i]);

      String fileName = null;
      String path = null;
      int index = files[i].lastIndexOf("/");
      if (index < 0)
        index = files[i].lastIndexOf("\\");
      if (index < 0) {
        fileName = files[i];
        path = "";
      } else {
        path = files[i].substring(0, index);
        fileName = files[i].substring(index, files[i].length());
      }
      projFiles.deleteFromPackage(path, file);
    }
  }    

  // the integration's steps under the names the IDE controller calls them by

  public String getIntegrationName() {
    // Each of the following methods delegates to one of the methods above.
    return resolveOutputPath();
  }

  public void onConnect() {
    finishSession();
  }

  public void onDisconnect() {
    refreshIfNeeded();
  }

  public boolean accept(ProjectConfig config) {
    return run(config);
  }

  public boolean accept(CommandLine commandLine) {
    return canHandle(commandLine);
  }
}
