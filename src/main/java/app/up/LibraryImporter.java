/*
 * Copies library and source files described by a ProjectConfig into the Java project held by the
 * PackageNames delegate, then refreshes the workspace so Eclipse sees them. accept drives the
 * flow. It filters the included file names, deletes them from their packages through the project
 * file handler and copies libraries into the source root and project folder. Finally it adds
 * archives to the project's lib folder and classpath, and refreshes. The project used for naming
 * and registry reloads comes from a separate ProjectProvider, a WorkspaceProjectProvider by
 * default. Copy failures are logged and reported in a dialog rather than thrown.
 */
package app.up;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.swt.widgets.Display;

import uml.eclipse.bridge.ClasspathEntries;
import uml.eclipse.bridge.ProjectPathRegistry;
import app.core.CommandLine;
import app.core.IntegrationListener;
import app.core.ProjectConfig;
import app.eclipse.integration.FileUtil2;
import app.model15.JavaProjectContext;
import v.ormfile.OrmFile;
import app.project3.EclipseProjectFileHandler;
import app.project3.ProjectFileHandler;
import app.util.Logger;

public class LibraryImporter implements IntegrationListener {

    public ProjectProvider getProjectSource() {
        return projectSource;
    }

    public void setProjectSource(ProjectProvider projectSource) {
        this.projectSource = projectSource;
    }

    /**
     * Source for getProject, getProjectPath and RefreshRunnable; replaceable through
     * setProjectSource.
     */
    private ProjectProvider projectSource = new WorkspaceProjectProvider();

    public IProject getProject() {
        return projectSource.getProject();
    }

    /**
     * Returns the registry path of the provider's project, or null when there is no project or it
     * does not adapt to IJavaElement.
     */
    public String getProjectPath() {
        String path = null;
        if (getProject() == null) {
            return null;
        }

        IJavaElement jproject = getProject().getAdapter(
                IJavaElement.class);
        if (jproject != null) {
            ProjectPathRegistry r = ProjectPathRegistry.getInstance();
            path = r.getPath(jproject.getJavaProject());
        }
        return path;
    }

    public void updateOnDisplay() {
        // Display.getCurrent is null off the UI thread; the default display is then used, so
        // syncExec still runs the reload on the UI thread.
        Display display = Display.getCurrent();
        if (display == null) {
            display = Display.getDefault();
        }
        // Reload the registry entry on the UI thread and wait for it
        display.syncExec(new RefreshRunnable(this));
    }

    /**
     * Reloads the registry entry of the registry's current project when there is one.
     */
    public void addCurrentProject() {
        ProjectPathRegistry r = ProjectPathRegistry.getInstance();
        IJavaProject jp = r.getCurrentProject();
        if (jp != null) {
            String path = r.getPath(jp);
            r.reload(jp);
            r.getPath(jp);
        }
    }

    /**
     * Returns false after logging when any step throws, for example when the delegate is not a
     * JavaProjectContext and the cast fails. It returns true otherwise, including when the
     * delegate has no Java project and nothing is done.
     */
    public boolean accept(ProjectConfig config) {
        try {
            JavaProjectContext javaProject = (JavaProjectContext) PackageNames.getInstance().getDelegate();
            IJavaProject jp = javaProject.getJavaProject();
            if (jp != null) {
                ProjectFileHandler fileHandler = new EclipseProjectFileHandler();
                IPackageFragmentRoot sourceRoot = null;
                sourceRoot = findSourceRoot(jp, sourceRoot);
                String[] includedFiles = config.getLibraryNames();
                String sourceDir = sourceRoot.getResource().getLocation().toFile()
                        .getAbsolutePath();

                // Drop existing files without a marker unless they carry an unmodified hash line
                int len = includedFiles != null ? includedFiles.length : 0;
                ArrayList fileList = includedFiles != null ? new ArrayList(Arrays.asList(includedFiles))
                        : new ArrayList();
                // Given includedFiles [A.java, B.java], where A.java exists in the source root
                // with no marker and no hash line and B.java does not exist, A.java is dropped and
                // only B.java is passed on.
                for (int i = 0; i < len; i++) {
                    File removed = new File(sourceDir + File.separator + includedFiles[i]);
                    if (removed.exists()) {
                      OrmFile ormFile = new OrmFile(removed);
                      if (!(ormFile.hasMarker()
                          || (ormFile.hasHashLine() && !ormFile.isModified()))) {
                        fileList.remove(includedFiles[i]);
                      }
                    }
                }

                // An empty list becomes null, which populateEntries treats as nothing to process.
                if (fileList.size() > 0) {
                    includedFiles = (String[]) fileList
                            .toArray(new String[fileList.size()]);
                } else {
                    includedFiles = null;
                }

                // Deletion runs before installLibraries copies files in. The first call resolves
                // the filtered names against the target directory; the second resolves the entry
                // paths against the library directory.
                populateEntries(fileHandler, config.getTargetDir(), includedFiles);
                populateEntries(fileHandler, config.getLibraryDir(), config
                        .getEntryPath());
                // The refresh comes last so that the workspace and Java model see every file and
                // classpath entry added before it.
                installLibraries(config, jp);
                refreshProject(jp);
            }
        } catch (Exception x) {
            Logger.logError(x);
            return false;
        }
        return true;
    }

    public String getIntegrationName() {
        return getProjectPath();
    }

    public void onConnect() {
    }

    public void onDisconnect() {
    }

    /**
     * Command lines are never handled.
     */
    public boolean accept(CommandLine cmd) {
        return false;
    }

    /** 
     * Install libraries in a project.
     */
    private void installLibraries(ProjectConfig config, IJavaProject project)
            throws JavaModelException {
        // Copy order is: included and copied files from the target directory into the source root;
        // the main library from the source base into the source root or project folder, chosen by
        // isUseSourceRoot. Then source libraries go from the library directory into the source
        // root, and extra libraries and jar files go from the source base into the project folder.
        // Last, archives go from the archive directory into lib, with classpath entries.
        IPackageFragmentRoot sourceRoot = null;
        sourceRoot = findSourceRoot(project, sourceRoot);
        String sourceDir = sourceRoot.getResource().getLocation().toFile()
                .getAbsolutePath();
        String projectDir = project.getResource().getLocation().toFile()
                .getAbsolutePath();
        prepareLibraryFiles(config, sourceDir);

        if (config.getMainLibrary() != null) {
            String[] coreLibraryNames = new String[]{config.getMainLibrary()};
            if (config.isUseSourceRoot()) {
                copyFiles(sourceDir, coreLibraryNames, config.getSourceBase());
            } else {
                copyFiles(projectDir, coreLibraryNames, config.getSourceBase());
            }
        }
        copyFiles(sourceDir, config.getSourceLibraries(), config
                .getLibraryDir());

        if (config.getExtraLibraries() != null) {
            copyFiles(projectDir, config.getExtraLibraries(), config
                    .getSourceBase());
        }

        copyFiles(projectDir, config.getJarFiles(), config.getSourceBase());
        addArchivesToLib(project, config.getArchives(), config.getArchiveDir());
    }

    /**
     * Builds the list of names to copy from the target directory into the source root: every
     * included name plus every copied name, minus each copied name whose file already exists in
     * the source root and is modified or lacks a hash line. A copied name X that exists and is
     * modified is removed and its target copy is not re-saved.
     */
    private void prepareLibraryFiles(ProjectConfig config, String sourceDir) {
        String[] includedFiles = config.getIncludedFiles();
        String[] copiedFiles = config.getCopiedFiles();
        // Duplicates between the included and copied files are kept. A dropped name is removed in
        // every occurrence, so a name listed in both arrays is not copied.
        ArrayList fileList = includedFiles != null ? new ArrayList(Arrays
                .asList(includedFiles)) : new ArrayList();
        if (copiedFiles != null) {
            fileList.addAll(Arrays.asList(copiedFiles));
        }

        int len = copiedFiles != null ? copiedFiles.length : 0;
        for (int i = 0; i < len; i++) {
            File file = new File(sourceDir + File.separator + copiedFiles[i]);
            if (file.exists()) {
                OrmFile ormFile = new OrmFile(file);
                if (ormFile.isModified()) {
                    // Don't copy libraries that have been modified
                    fileList.removeAll(Arrays.asList(copiedFiles[i]));
                } else if (ormFile.hasHashLine()) {
                    // Keep the file and re-save its copy in the target directory
                    String targetName = config.getTargetDir() + File.separator
                            + copiedFiles[i];
                    File targetFile = new File(targetName);
                    OrmFile ormCopy = new OrmFile(targetFile);
                    ormCopy.save(targetFile);
                } else {
                    // Don't copy files without a hash line
                    fileList.removeAll(Arrays.asList(copiedFiles[i]));
                }
            } else {
                // Re-save the copy in the target directory
                String targetName = config.getTargetDir() + File.separator
                        + copiedFiles[i];
                File targetFile = new File(targetName);
                OrmFile ormCopy = new OrmFile(targetFile);
                ormCopy.save(targetFile);
            }
        }
        // The target directory is the copy source and the source root is the destination, so each
        // name must resolve in both directories.
        copyFiles(sourceDir, (String[]) fileList.toArray(new String[fileList.size()]),
                config.getTargetDir());
    }

    /**
     * Refreshes the project's resources to full depth, then asks the Java model to refresh
     * external archives for the project. Failures are logged, not thrown.
     */
    public void refreshProject(IJavaProject project) {
        try {
            IResource resource = project.getResource();
            resource.refreshLocal(IResource.DEPTH_INFINITE, null);
            JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).refreshExternalArchives(new IJavaElement[]{project},
                    null);
        } catch (Exception x) {
            Logger.logError(x);
        }
    }

    private void addArchivesToLib(IJavaProject project, String[] archives,
            String baseDir) throws JavaModelException {
        // For each archive name, copies baseDir/name into the project's lib folder and adds a
        // library classpath entry whose workspace path starts with /projectName/lib. A null array
        // adds nothing.
        int len = archives != null ? archives.length : 0;
        for (int i = 0; i < len; i++) {
            File child = new File(baseDir + File.separator + archives[i]);
            String projectPath = project.getResource().getLocation().toFile()
                    .getAbsolutePath()
                    + File.separator + "lib";
            File copied = new File(projectPath + File.separator + archives[i]);
            FileUtil2.copyFileSafe(child, copied);

            Path libPath = new Path("/" + project.getElementName() + "/"
                    + "lib" + File.separator + archives[i]);
            ClasspathEntries.addLibraryEntry(project, libPath);
        }
    }

    /**
     * Add a classpath entry to the specified project
     */
    public void addClasspathEntry(IJavaProject project, String entryStr)
            throws JavaModelException {
        // A null project or entry string does nothing; otherwise the string is parsed as an
        // Eclipse Path and added through ClasspathEntries.
        if (project == null || entryStr == null) {
            return;
        }

        Path entry = new Path(entryStr);

        ClasspathEntries.addEntry(project, entry);

    }

    /**
     * Copy a set of files to the specific directory
     */
    private void copyFiles(String baseDir, String[] targetFiles,
            String sourceBase) {
        // For each non-null name, copies the tree at sourceBase/name, or at name alone when
        // sourceBase is null, to baseDir/name. A null array copies nothing. The first failure ends
        // the loop, so later names are not copied.
        int len = targetFiles != null ? targetFiles.length : 0;
        File erroFile = null;
        try {
            for (int i = 0; i < len; i++) {
                if (targetFiles[i] == null) {
                    continue;
                }

                String path;
                if (sourceBase != null) {
                    path = sourceBase + File.separator
                            + targetFiles[i];
                } else {
                    path = targetFiles[i];
                }

                if (path == null)
                    continue;

                File pathToServerDirectory = new File(path);
                File pathToProjectDirectory = new File(baseDir + File.separator
                        + targetFiles[i]);
                // Holds the destination being copied and is cleared after each success, so the
                // dialog names the destination that failed, or gives the general message.
                erroFile = pathToProjectDirectory;
                FileUtil2.copyTree(pathToServerDirectory,
                        pathToProjectDirectory);
                erroFile = null;
            }
        } catch (Exception x) {
            Logger.logWarning(x);
            Runnable runnable = new CopyErrorDialog(erroFile);
            // On the UI thread the dialog opens at once; elsewhere it is queued with asyncExec, so
            // this method does not wait for it.
            Display display = Display.getCurrent();
            if (display != null) {
                runnable.run();
            } else {
                Display.getDefault().asyncExec(runnable);
            }
        }
    }

    /**
     * Find the first source root that is a directory
     */
    private IPackageFragmentRoot findSourceRoot(IJavaProject jp,
            IPackageFragmentRoot sourceRoot) throws JavaModelException {
        // Walks the roots in order, skipping jar roots and roots without a location, and stops at
        // the first whose location is a directory. The sourceRoot argument is only the starting
        // value, returned unchanged when the project has no roots.
        IPackageFragmentRoot[] roots = jp.getPackageFragmentRoots();
        int len = roots != null ? roots.length : 0;
        for (int i = 0; i < len; i++) {
            sourceRoot = roots[i];
            if (sourceRoot instanceof JarPackageFragmentRoot) {
                continue;
            }
            IResource resource = sourceRoot.getResource();
            if (resource == null || resource.getLocation() == null) {
                continue;
            }
            File file = resource.getLocation().toFile();
            if (file.isDirectory()) {
                break;
            }
        }
        return sourceRoot;
    }

    private void populateEntries(ProjectFileHandler fileHandler, String baseDir,
            String[] includedFiles) {
        // A null array deletes nothing. Each name is resolved against baseDir, or used as given
        // when baseDir is null. The part before the last slash names the package directory, with /
        // tried before \\. So com/x/A.java gives directory com/x, and a name without a separator
        // gives an empty directory.
        int len = includedFiles != null ? includedFiles.length : 0;
        for (int i = 0; i < len; i++) {
            File fi = null;
            if (baseDir != null) {
                fi = new File(baseDir + File.separator + includedFiles[i]);
            } else {
                fi = new File(includedFiles[i]);
            }

            String directoryName = null;
            String simpleName = null;
            int index = includedFiles[i].lastIndexOf("/");
            if (index < 0) {
                index = includedFiles[i].lastIndexOf("\\");
            }

            if (index < 0) {
                directoryName = "";
                simpleName = includedFiles[i];
            } else {
                directoryName = includedFiles[i].substring(0, index);
                simpleName = includedFiles[i].substring(index,
                        includedFiles[i].length());
            }
            fileHandler.deleteFileFromPackage(directoryName, fi);
        }
    }
}
