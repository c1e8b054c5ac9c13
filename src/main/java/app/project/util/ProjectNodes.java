/*
 * Maps NetBeans explorer nodes and project folders to files. It finds the project directory that
 * owns a node, or falls back to the project-root node found by its class name. It locates a
 * project's Java source root and its compiled-classes folder, reading build.classes.dir from
 * nbproject/project.properties and expanding ${...} references in it. Paths of the default and
 * project model files come from ProjectFileHelper. getInstance creates the shared instance on
 * first use, and currentFile caches the file of the last activated node.
 */
package app.project.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import org.netbeans.api.project.FileOwnerQuery;
import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.netbeans.api.project.SourceGroup;
import org.netbeans.api.project.Sources;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.windows.WindowManager;

import app.fileutil.ProjectFileHelper;
import app.util.Logger;

public class ProjectNodes {

    private Node buildNode = null;
    private FileObject currentFile;

    /**
     * Fully qualified class name that findBadgingNode compares with each ancestor's runtime class.
     */
    public static final String ACTIVATED_NODE_CLASS = "org.netbeans.modules.project.ui.ProjectsRootNode$BadgingNode";
    private static ProjectNodes instance = null;

    public static ProjectNodes getInstance() {
        if (instance == null) {
            instance = new ProjectNodes();
        }
        return instance;
    }

    public ProjectNodes() {
    }

    /**
     * Recurses up the parent chain and returns the last non-null node, so a node with no parent is
     * its own top; the result is null only for null input.
     */
    private Node findTopNode(Node aNode) {
        Node foundNode = null, tmpNode;
        if (aNode != null) {
            tmpNode = findTopNode(aNode.getParentNode());
            if (tmpNode != null) {
                foundNode = tmpNode;
            } else {
                foundNode = aNode;
            }
        }
        return foundNode;
    }

    /**
     * Replaces buildNode with the topmost ancestor of the given node, but only when buildNode
     * already holds a node.
     */
    public void updateRootNode(Node anOwnerNode) {
        if ((anOwnerNode != null) && (buildNode != null)) {
            buildNode = findTopNode(anOwnerNode);
        }
    }

    /**
     * Starts at the node itself and returns the first ancestor whose class name matches, or null
     * after the top.
     */
    private Node findBadgingNode(Node aNode) {
        if (aNode != null) {
            if (aNode.getClass().getName().equals(ACTIVATED_NODE_CLASS)) {
                return aNode;
            } else {
                return findBadgingNode(aNode.getParentNode());
            }
        }
        return null;
    }

    /**
     * Tries the owning project's folder first. Failing that, it uses the project-root ancestor:
     * that node's own file if it has a DataObject, or else the parent folder of its first child
     * that has one.
     */
    public FileObject getFileForNode(Node aNode) {
        FileObject foundFile = null;

        foundFile = getOwnerFile(aNode);
        if (foundFile != null) {
            return foundFile;
        }

        Node rootNode = findBadgingNode(aNode);
        if (rootNode != null) {
            DataObject dataObject = rootNode.getCookie(DataObject.class);
            if (dataObject != null) {
                return dataObject.getPrimaryFile();
            } else {
                Children lChildren = rootNode.getChildren();
                if (lChildren != null) {
                    Node[] aNodes = lChildren.getNodes();
                    int count, x;

                    count = (aNodes == null ? 0 : aNodes.length);

                    for (x = 0; x < count; x++) {
                        dataObject = aNodes[x].getCookie(DataObject.class);
                        if ((dataObject != null) && (dataObject.getPrimaryFile() != null)) {
                            // The parent of the first child's file stands for the project folder;
                            // for example, a child file at /p/build.xml gives /p.
                            return dataObject.getPrimaryFile().getParent();
                        }
                    }
                }
            }

        }
        return null;

    }

    /**
     * Returns null when the node has no DataObject, when its primary file is null, or when no
     * project owns the file; aNode must not be null.
     */
    public FileObject getOwnerFile(Node aNode) {

        DataObject dataObject = aNode.getCookie(DataObject.class);
        if (dataObject != null) {
            FileObject primaryFile = dataObject.getPrimaryFile();
            if (primaryFile != null) {
                Project owner = FileOwnerQuery.getOwner(primaryFile);
                if (owner != null) {

                    return owner.getProjectDirectory();
                }
            }
        }
        return null;
    }

    /**
     * Returns the root folder of the first java source group that has one. When there is no such
     * group, or the lookup throws, it uses <project>/src, so a project at /w/app gives /w/app/src.
     */
    public File getSourceRoot(FileObject aFileObject) {
        Sources srcs;
        SourceGroup[] groups;
        try {
            srcs = ProjectUtils.getSources(ProjectManager.getDefault().findProject(aFileObject));
            groups = srcs.getSourceGroups("java");
            int count, x;

            count = (groups == null ? 0 : groups.length);

            for (x = 0; x < count; x++) {
                if (groups[x].getRootFolder() != null) {
                    return FileUtil.toFile(groups[x].getRootFolder());
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return new File(FileUtil.toFile(aFileObject).getAbsolutePath(), "src");
    }

    /**
     * Resolves build.classes.dir against the project folder; for example, build.dir=build and
     * build.classes.dir=${build.dir}/classes give <project>/build/classes. A missing file or key,
     * or any failure, gives a classes folder under aFileObject.
     */
    public File getBuildClassesDir(FileObject aFileObject) {
        try {
            Project prj = ProjectManager.getDefault().findProject(aFileObject);
            File dir = FileUtil.toFile(prj.getProjectDirectory());
            File f = new File(new File(dir, "nbproject"), "project.properties");
            if (f.exists()) {
                InputStream is = new FileInputStream(f);
                try {
                    Properties p = new Properties();
                    p.load(is);
                    String classesDirValue = p.getProperty("build.classes.dir");
                    if (classesDirValue != null) {
                        Collection visited = new ArrayList();
                        // visited starts with build.classes.dir, so a reference back to it is left
                        // unexpanded.
                        visited.add("build.classes.dir");
                        String result = expandProperty(classesDirValue, p, visited);
                        return new File(dir, result);
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return new File(FileUtil.toFile(aFileObject).getAbsolutePath(), "classes");
    }

    // Replaces ${name} references recursively; names already in visited are left as they are.
    private String expandProperty(String value, Properties properties, Collection visited) {
        int startIndex = value.indexOf("$");
        while (startIndex != -1) {
            // The braces are searched for from the '$' onward, and a '$' with no later '}' is left
            // as it is.
            int i = value.indexOf("{", startIndex);
            int j = value.indexOf("}", startIndex);
            if (i != -1 && j != -1) {
                String propertyName = value.substring(i + 1, j);
                String propValue = properties.getProperty(propertyName);
                if (propValue != null) {
                    // Because expanded names go into visited, a cycle such as a=${b}, b=${a} ends
                    // with literal ${...} text instead of looping.
                    if (!visited.contains(propertyName)) {
                        visited.add(propertyName);
                        String expanded = expandProperty(propValue, properties, visited);
                        // Splices the expanded value in place of the whole ${...} reference.
                        value = value.substring(0, startIndex) + expanded + value.substring(j + 1);
                    }
                }
            }
            // Scanning resumes just past the previous '$' position, which after a splice falls
            // inside the inserted text.
            startIndex = value.indexOf("$", startIndex + 1);
        }
        return value;
    }

    /**
     * Returns a new File holding FileUtil's absolute path, or null for null input.
     */
    public File toFile(FileObject aFileObject) {

        if (aFileObject != null) {
            return new File(FileUtil.toFile(aFileObject).getAbsolutePath());
        }
        return null;
    }

    public File getSelectedFileAsFile() {

        if (ProjectFileHelper.getInstance().getDefaultProjectFile() != null) {
            return new File(ProjectFileHelper.getInstance().getDefaultProjectFile());
        } else {
            return null;
        }
    }

    public String getSelectedPath() {
        return getSelectedPathFor(false);
    }

    /**
     * true reads the project model file path and false the default project file; either path may
     * be null.
     */
    public String getSelectedPathFor(boolean useProjectPath) {
        String fileName = null;
        if (useProjectPath) {
            fileName = ProjectFileHelper.getInstance().getProjectFilePath();
        } else {
            fileName = ProjectFileHelper.getInstance().getDefaultProjectFile();
        }
        if (fileName != null) {
            return fileName;
        } else {
            return null;
        }
    }

    /**
     * Returns the last segment of the path, e.g. app for /w/app, or null for null input.
     */
    public String getFileName(FileObject aFileObject) {

        if (aFileObject != null) {
            return FileUtil.toFile(aFileObject).getName();
        }
        return null;
    }

    /**
     * Caches the file found for the first activated node; with no activated nodes, the previously
     * cached file is returned.
     */
    public FileObject updateCurrentFile() {
        Node[] nodes = getActivatedNodes2();
        if ((nodes != null) && (nodes.length > 0)) {
            currentFile = getFileForNode(nodes[0]);
        }
        return currentFile;
    }

    /**
     * Unlike updateCurrentFile, this tries only the owning project's folder and caches nothing.
     */
    public FileObject getActivatedFileObject() {
        Node[] nodes = getActivatedNodes2();
        if ((nodes != null) && (nodes.length > 0)) {
            return getOwnerFile(nodes[0]);
        }
        return null;

    }

    /**
     * true gives the activated node's project folder, and false gives updateCurrentFile's cached
     * or newly found file.
     */
    public FileObject getFileObject(boolean anActiveFile) {
        if (anActiveFile) {
            return getActivatedFileObject();
        } else {
            return updateCurrentFile();
        }

    }

    /**
     * Reads the window system's activated nodes at the time of the call.
     */
    public Node[] getActivatedNodes2() {
        return WindowManager.getDefault().getRegistry().getActivatedNodes();
    }
}
