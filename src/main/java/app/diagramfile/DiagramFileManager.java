/*
 * Creates and finds diagram files for an IDE project, kept as ".vpd" files inside a "<project
 * name>.vpdm" folder under the base directory that IdeBridge reports. createDiagram resolves or
 * creates that folder and picks a file name that does not clash with another diagram. It then
 * hands the file to the shared DiagramFileStore, which writes the id and type. getProjectFile and
 * projectFileExists work from the project held by ProjectContext rather than from a passed
 * project. updateVersion walks that folder and moves XML-form files to the text form.
 */
package app.diagramfile;

import java.io.File;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import app.diagram.file.ProjectContext;
import app.umlutil.ErrorLog;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class DiagramFileManager {

    /**
     * Swing component held for callers; this class only stores and returns it.
     */
    private javax.swing.JComponent component = null;
    /**
     * One store, shared by getStore, getIdMap, createDiagram and updateVersion.
     */
    private DiagramFileStore store = new DiagramFileStore();

    public DiagramFileManager() {

    }

    public DiagramFileStore getStore() {
        return store;
    }

    /** The store, which maps a diagram file to the id it holds. */
    public DiagramFileStore getIdMap() {
        return getStore();
    }

    public void setComponent(javax.swing.JComponent component) {
        this.component = component;
    }

    public javax.swing.JComponent getComponent() {
        return this.component;
    }

    /**
     * Strips each character of the listed punctuation set, plus carriage returns and line feeds,
     * and keeps everything else, spaces included; for example "My Diagram: v1.0" becomes "My
     * Diagram v10".
     */
    public static String sanitize(String text) {
        String result = text.replaceAll("[~!@#$%&*(){}|\\\"':;?><,./]", "");
        result = result.replaceAll("\r", "");
        result = result.replaceAll("\n", "");
        return result;
    }

    /*
     * Create Diagram File that contain empty content but unique name
     */
    public VirtualFile createDiagram(String name, String id, String type, Project project) {
        VirtualFile result = null;
        try {
            name = sanitize(name);
            VirtualFile pFile = null;
            // The folder is created only when its path is missing. When it already exists, or
            // creation returned null, the loop below finds it by name among the base directory's
            // children.
            String pFilePath = getProjectFilePath(project);
            if (!(new File(pFilePath).exists())) {
                pFile = createProjectDir(project);
            }
            if (pFile == null) {
                VirtualFile baseDir = IdeBridge.getInstance().getProjectFile(project);
                VirtualFile[] children = baseDir.getChildren();
                int count = (children == null) ? 0 : children.length;
                // The lookup name comes from the project argument.
                String name2 = IdeBridge.getInstance().getProjectName(project) + ".vpdm";
                for (int i = 0; i < count; i++) {
                    if (name2.equals(children[i].getName())) {
                        pFile = children[i];
                        break;
                    }
                }
            }
            VirtualFile newFile = null;
            VirtualFile child = null;
            child = findChild(pFile, name + "." + "vpd");
            if (child == null) {
                newFile = pFile.createChildData(null, name + "." + "vpd");
            } else {
                // Suffixes start at 2, so when "Foo.vpd" is taken the candidates run "Foo2.vpd",
                // "Foo3.vpd" and so on, with temp keeping the unsuffixed base.
                int count = 2;
                String temp = name;
                VirtualFile clash;
                // The loop stops either at a free name, leaving clash null, or at an existing file
                // whose stored id equals the given id, leaving clash set. A null id never matches,
                // so the loop then ends at a free name.
                while ((clash = findChild(pFile, name + "." + "vpd")) != null) {

                    // Reads the id from the file named by the current suffix.
                    if (id != null && id.equals(getStore().readId(new File(clash.getPath())))) {
                        break;
                    } else {
                        name = temp + count;
                        count++;
                    }

                }
                // A null clash means a new file is created under the free name; otherwise the file
                // already holding this id is reused and overwritten below.
                if (clash == null) {
                    newFile = pFile.createChildData(null, name + "." + "vpd");
                } else {
                    newFile = clash;
                }
            }
            if (newFile == null) {
                return null;
            }
            File nFile = new File(newFile.getPath());
            boolean isXml = false;
            // Written in the text form (id line, then type line), which replaces any earlier
            // content of a reused file.
            store.writeDiagram(id, type, nFile, isXml);
            result = newFile;
        } catch (Exception e) {
            Logger.log(e);
        }
        return result;
    }

    /**
     * Scans the direct children for an exact, case-sensitive name match and returns the first one;
     * a null parent, a null name or no match gives null.
     */
    public VirtualFile findChild(VirtualFile parent, String name) {
        if (parent != null && name != null) {
            VirtualFile[] files = parent.getChildren();
            int count = (files == null) ? 0 : files.length;
            for (int i = 0; i < count; i++) {
                if (files[i].getName().equals(name)) {
                    return files[i];
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findChild, but counts every exact match instead of stopping at the first; null
     * arguments give 0.
     */
    public int countChildren(VirtualFile parent, String name) {
        int children = 0;
        if (parent != null && name != null) {
            VirtualFile[] files = parent.getChildren();
            if (files != null) {
                for (VirtualFile file : files) {
                    if (file.getName().equals(name)) {
                        children++;
                    }
                }
            }
        }
        return children;
    }

    /**
     * Builds the same "<base dir>/<project name>.vpdm" path as getProjectFile, but for the given
     * project rather than the current one.
     */
    public String getProjectFilePath(Project project) {
        String projectDir = IdeBridge.getInstance().getProjectFile(project).getPath();
        return projectDir + File.separator + IdeBridge.getInstance().getProjectName(project) + ".vpdm";
    }

    public void clear() {

    }

    /**
     * Uses the current project from ProjectContext and returns null when there is none or when
     * building the path throws; the returned File may not exist.
     */
    public File getProjectFile() {
        File file = null;
        try {
            Project project = ProjectContext.getInstance().getProject();
            if (project == null) {
                return null;
            }
            String path = IdeBridge.getInstance().getProjectFile(project).getPath() + File.separator + IdeBridge.getInstance().getProjectName(project) + ".vpdm";
            file = new File(path);
            return file;
        } catch (Exception e) {
            Logger.logDebug(e);
        }
        return file;
    }

    /**
     * Only an existing path gives true; no current project, a missing path or an exception gives
     * false.
     */
    public boolean projectFileExists() {
        try {
            File pf = getProjectFile();
            if (pf == null) {
                return false;
            }
            if (pf.exists()) {
                return true;
            }
        } catch (Exception e) {
            ErrorLog.logError(e);
        }
        return false;
    }

    public VirtualFile createProjectDir(Project project) {
        try {
            VirtualFile baseDir = IdeBridge.getInstance().getProjectFile(project);
            return baseDir.createChildDirectory(null, IdeBridge.getInstance().getProjectName(project) + ".vpdm");
        } catch (Exception e) {
            ErrorLog.logError(e);
        }
        return null;
    }

    /**
     * Brings the diagram files of the current project's ".vpdm" folder to the plain text form.
     */
    public void updateVersion() {
        File dir = getProjectFile();
        // listFiles returns null when the path is not a directory or cannot be read, which ends
        // the method early.
        File[] files = (dir == null) ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only names ending in ".vpd" are passed on, and convertToText leaves files already in
            // text form unchanged.
            if (file.getName().endsWith(".vpd")) {
                store.convertToText(file);
            }
        }
    }

}
