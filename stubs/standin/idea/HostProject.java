/*
 * Stand-in for the IntelliJ IDEA host's project (not served; only its openapi 7.0.3 is): a project
 * folder of this machine, its source root (src, or the folder itself), and the members of the
 * project, its project manager, root manager, editor and tool window managers, PSI manager, PSI
 * document manager and code style manager that the plug-in calls. The project manager's open() and close() open and close
 * it as the IDE does: it lists it or drops it and tells each listener.
 */
package standin.idea;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import org.picocontainer.PicoContainer;

public class HostProject {

    private final File folder;
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    public HostProject(File folder) {
        this.folder = folder.getAbsoluteFile();
        components.put(ProjectRootManager.class, HostAdapter.as(ProjectRootManager.class, new RootManager()));
        components.put(PsiManager.class, HostAdapter.as(PsiManager.class, new HostPsi(this)));
        components.put(FileEditorManager.class, HostAdapter.as(FileEditorManager.class, new Editors()));
        components.put(ToolWindowManager.class, HostAdapter.as(ToolWindowManager.class, new ToolWindows()));
        components.put(PsiDocumentManager.class, HostAdapter.as(PsiDocumentManager.class, new Documents()));
        components.put(CodeStyleManager.class, HostAdapter.as(CodeStyleManager.class, new CodeStyle()));
    }

    public PicoContainer getPicoContainer() {
        return HostAdapter.as(PicoContainer.class, new HostApplication.Services(components));
    }

    public Project asProject() {
        return HostAdapter.as(Project.class, this);
    }

    public Object getComponent(Class type) {
        return components.get(type);
    }

    public String getName() {
        return folder.getName();
    }

    public VirtualFile getBaseDir() {
        return HostFile.of(folder);
    }

    /** A folder-based project: its folder is its location. */
    public String getPresentableUrl() {
        return HostFile.of(folder).getPath();
    }

    public boolean isDisposed() {
        return false;
    }

    /** The folder its Java sources are under: src where there is one. */
    VirtualFile getSourceRoot() {
        File src = new File(folder, "src");
        return HostFile.of(src.isDirectory() ? src : folder);
    }

    public String toString() {
        return "project " + getName();
    }

    /** The project's roots: its source root. */
    public class RootManager {
        public VirtualFile[] getContentSourceRoots() {
            return new VirtualFile[] { getSourceRoot() };
        }
    }

    /** The project's editors: none opens here, so a listener told as a file opens or closes hears nothing. */
    public class Editors {
        public void addFileEditorManagerListener(FileEditorManagerListener listener) {
        }

        public void removeFileEditorManagerListener(FileEditorManagerListener listener) {
        }

        /** No editor is shown here: a file opened gets none. */
        public FileEditor[] openFile(VirtualFile file, boolean focus) {
            return new FileEditor[0];
        }
    }

    /** The code style manager: the PSI writes its pieces laid out already, so a reformat leaves them as they are. */
    public static class CodeStyle {
        public PsiElement reformat(PsiElement element) {
            return element;
        }
    }

    /**
     * The project's documents: one a file, its text as saved. The PSI reads each file as saved, so
     * a commit has nothing to bring in.
     */
    public static class Documents {
        private final Map<PsiFile, Document> documents = new HashMap<PsiFile, Document>();

        public Document getDocument(PsiFile file) {
            Document document = documents.get(file);
            if (document == null) {
                document = HostAdapter.as(Document.class, new Text(file));
                documents.put(file, document);
            }
            return document;
        }

        public void commitDocument(Document document) {
        }

        public void commitAllDocuments() {
        }
    }

    /** A file's document, by its file. */
    public static class Text {
        private final PsiFile file;

        Text(PsiFile file) {
            this.file = file;
        }

        public String toString() {
            return "document of " + file;
        }
    }

    /** The project's tool windows by id. */
    public static class ToolWindows {
        private final Map<String, ToolWindow> windows = new HashMap<String, ToolWindow>();

        public ToolWindow getToolWindow(String id) {
            return windows.get(id);
        }

        public ToolWindow registerToolWindow(String id, JComponent component, ToolWindowAnchor anchor) {
            ToolWindow window = HostAdapter.as(ToolWindow.class, new Window());
            windows.put(id, window);
            return window;
        }
    }

    /** A tool window, by its title. */
    public static class Window {
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }

        public String toString() {
            return "tool window " + title;
        }
    }

    /** The application's project manager: the open projects and the listeners told of each. */
    public static class Manager {
        private final List<Project> projects = new ArrayList<Project>();
        private final List<ProjectManagerListener> listeners = new ArrayList<ProjectManagerListener>();

        public Project[] getOpenProjects() {
            return projects.toArray(new Project[projects.size()]);
        }

        public void addProjectManagerListener(ProjectManagerListener listener) {
            listeners.add(listener);
        }

        /** Opens the project as the IDE does: listed first, then each listener hears of it. */
        public void open(HostProject project) {
            projects.add(project.asProject());
            for (ProjectManagerListener listener : new ArrayList<ProjectManagerListener>(listeners)) {
                listener.projectOpened(project.asProject());
            }
        }

        /** Closes the project as the IDE does: each listener hears it closing, it leaves the list, then they hear it closed. */
        public void close(Project project) {
            List<ProjectManagerListener> told = new ArrayList<ProjectManagerListener>(listeners);
            for (ProjectManagerListener listener : told) {
                listener.projectClosing(project);
            }
            projects.remove(project);
            for (ProjectManagerListener listener : told) {
                listener.projectClosed(project);
            }
        }

        public String toString() {
            return "project manager";
        }
    }
}
