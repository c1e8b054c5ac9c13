/*
 * Watches the IDE's virtual file system and turns file events into model updates. attachListeners
 * adds one listener to the file system whose protocol matches the project file, and
 * VfsChangeListener passes its events to onFileCreated, onFileDeleted and onFileChanged. Java
 * files lead to a PSI load and object removal, or to unlocking objects. Diagram files select their
 * open diagram, and the project directory or project file closes the project. Any other change
 * queues one directory sync on the Swing event thread, guarded by syncPending. setPlugin must run
 * before events arrive, because the handlers call through the plugin.
 */
package app.diagram.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.view.SdeApplication;
import app.umlutil.IdeContext;
import app.umlutil.ActionRunner;
import app.i18n.LanguageManager;
import jaltator.ideaapi.IdeBridge;
import app.core.BusyFlag;
import app.core.VersionControlBase;
import app.diagrameditor.CheckListPanel;
import app.config2.ProductEnvironment;
import app.dialog.DialogWindow;
import app.util.Logger;

public class AlviVexController {
        /**
         * The file systems the listener was added to. Null means nothing is attached, which both
         * attachListeners and detachListeners test.
         */
        private VirtualFileSystem[] fileSystems = null;
        /**
         * One listener instance for the controller's whole life, so detachListeners can remove
         * exactly the object attachListeners added.
         */
        private VirtualFileListener vfsListener = IdeBridge.getInstance().createFileListener(new VfsChangeListener(this));

        private SyncPlugin plugin = null;

        public void setPlugin(SyncPlugin plugin) {
            this.plugin = plugin;
        }

        /**
         * Static, so it is shared by every controller; onFileChanged holds it true only while the
         * editor selects a diagram, and isSyncing exposes it.
         */
        private static boolean syncing = false;

        public boolean isSyncing() {
            return syncing;
        }

        /**
         * Attaches listeners.
         */
        public void attachListeners(Project project) {

            // Sets up the VFS listener...
            if (fileSystems != null) {
                // Removing first means a repeated attach does not leave the listener on the
                // previously watched file system.
                detachListeners();
            }

            try {
                // Default protocol, kept when there is no project or its project file cannot be
                // looked up.
                String protocol = "file";
                if (project != null) {
                    try {
                        protocol = IdeBridge.getInstance().getProjectFile(project).getFileSystem().getProtocol();
                    } catch (Exception ex) {
                        // A failed lookup is only logged; the open continues with the local file
                        // protocol.
                        Logger.info(ex);
                    }
                }
                VirtualFileSystem vfs = VirtualFileManager.getInstance().getFileSystem(protocol);
                // Only one file system is watched, held in an array that the attach and detach
                // loops both walk.
                fileSystems = new VirtualFileSystem[]{vfs};
            } catch (Exception ex) {
                Logger.info(ex);
                // On failure nothing is attached, and a later detachListeners does nothing.
                fileSystems = null;
            }
            if (fileSystems != null) {
                for (int i = 0, n = fileSystems.length; i < n; i++) {
                    fileSystems[i].addVirtualFileListener(vfsListener);
                }
            }

        }

        /**
         * Removes listeners.
         */
        public void detachListeners() {
            // Clean up VFS listeners...
            if (fileSystems != null) {
                for (int i = 0, n = fileSystems.length; i < n; i++) {
                    fileSystems[i].removeVirtualFileListener(vfsListener);
                }
            }
        }


        /**
         * Lists the version-control selection that still exists on disk in a check list dialog. A
         * nonzero dialog result resets the version control; otherwise each checked path goes to
         * ProjectSession.discardFile. flush runs whenever the application exists, even when no
         * path survives and no dialog is shown.
         */
        public void showSaveDialog(final ProjectSession ps) {
            if (SdeApplication.getInstance() != null) {
                VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();

                String paths[] = repository.getSelectedFiles();

                // Null when no selected path exists on disk, which skips the dialog entirely.
                String[] validPaths = existingFiles(paths);

                if ((validPaths != null) && (validPaths.length > 0)) {
                    int len = validPaths.length;
                    File files[] = new File[len];
                    String names[] = new String[len];

                    for (int i = 0; i < len; i++) {
                        files[i] = new File(validPaths[i]);
                        // The list shows only file names, while its values are the full paths
                        // handed to discardFile.
                        names[i] = files[i].getName();
                    }

                    DialogWindow dlg = DialogWindow.create(IdeContext.getInstance().getActiveFrame(), true, 4);
                    LanguageManager lm = LanguageManager.getInstance();

                    CheckListPanel list = new CheckListPanel(names, validPaths);

                    dlg.setTitle(lm.formatOne("{0} Save Dialog", ProductEnvironment.getProductDisplayName()));
                    dlg.setContent(list);
                    dlg.setSize(450, 300);
                    dlg.show();

                    // Zero is taken as the accept result; any other value is handled as a cancel.
                    if (list.getDialogResult() != 0) {
                        // Cancels saving...
                        SdeApplication.getInstance().getUmlController().getVersionControl().reset();
                    } else {
                        String[] checked = list.getCheckedValues();
                        if (checked != null) {
                            for (String path : checked) {
                                ps.discardFile(path);
                            }
                        }
                    }
                }

            SdeApplication.getInstance().getUmlController().getVersionControl().flush();

            }
        }

        /**
         * Keeps, in input order, the paths that exist as files or directories. Null, empty or
         * all-missing input gives null rather than an empty array; for example three paths of
         * which two exist give a two-element array.
         */
        private String[] existingFiles(String[] paths) {
            Collection valid = new ArrayList();
            int len = ((paths == null) ? 0 : paths.length);
            for (int i = 0; i < len; i++) {
                if (new File(paths[i]).exists()) {
                    valid.add(paths[i]);
                }
            }
            if (valid.size() > 0) {
                paths = new String[valid.size()];
                valid.toArray(paths);
                return paths;
            }
            return null;
        }


        private PsiDirectory currentPsiDir = null;
        /**
         * Written by PsiFileLoadTask inside the write action and read straight after it by
         * generateUml; null when no PSI file is found.
         */
        PsiFile currentPsiFile = null;

        /**
         * Does nothing while the busy flag is set, for a null file, or when dialog support is
         * inactive. Otherwise the file is loaded into currentPsiFile through runWrite, and for a
         * Java file its classes are passed to removeObjects with the current model, reading the
         * field the task has just set.
         */
        private void generateUml(VirtualFile file) {
            // Forces generating a model...
            if (!BusyFlag.getInstance().isBusy()) {
                if (file != null) {
                    if (plugin.getDialogSupport().isActive()) {
                        Logger.info("Gen to UML");
                        ActionRunner.getInstance().runWrite(new PsiFileLoadTask(this, file));
                        if (currentPsiFile instanceof PsiJavaFile) {
                            PsiJavaFile jf = (PsiJavaFile) currentPsiFile;

                            SdeApplication.getInstance().getUmlController().getVersionControl().removeObjects(jf.getClasses(),ProjectContext.getInstance().getModel(),true);
                        }
                    }
                }
            }
        }

        /**
         * Generates UML for a changed Java file.
         */
        protected void onFileCreated(VirtualFile file) {

            // Only non-directory paths ending in .java, compared in lower case so Foo.JAVA counts
            // too, reach generateUml.
            if (!file.isDirectory() && SdeApplication.getInstance() != null) {
                String path = file.getPath().toLowerCase();
                if (path.endsWith(".java")) {
                    generateUml(file);
                }
            }
        }

        /**
         * Generates UML for a changed Java file.
         */
        protected void onFileDeleted(VirtualFile file) {
            // Same filter as onFileCreated, ending in the same generateUml path.
            if (!file.isDirectory() && SdeApplication.getInstance() != null) {
                String path = file.getPath().toLowerCase();
                if (path.endsWith(".java")) {
                    generateUml(file);
                }
            }
        }

        /**
         * Package-visible so SyncDirectoryTask can clear it when the queued sync runs.
         */
        boolean syncPending = false;

        protected void onFileChanged(VirtualFile file) {

            String projectPath = IdeContext.getInstance().getJaltatorPathNoFallback(IdeContext.getInstance().getCurrentProject());
            // Name of the directory holding the project's model file, used below to spot the
            // project directory or project file; a model path /work/demo/m gives demo.
            projectPath = new File(projectPath).getParentFile().getName();

            // Branches are tried in order and only the first match runs: Java files, files whose
            // extension ends in vpd, directories ending in .vpdm, the project directory or a vpp
            // file inside it, then any other file.
            if (!file.isDirectory() && SdeApplication.getInstance() != null && file.getExtension() != null
                    && file.getExtension().toLowerCase().endsWith("java")) {
                // With dialog support active, a Java change unlocks the changed file's objects in
                // the current model.
                if (plugin.getDialogSupport().isActive() && !syncPending) {
                    syncPending = true;
                    syncPending = false;
                    Logger.info("call sync classes");

                    VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();

                    repository.unlockObjects(new VirtualFile[]{file}, ProjectContext.getInstance().getModel(), true);
                }
            } else if (!file.isDirectory() && SdeApplication.getInstance() != null && file.getExtension() != null
                    && file.getExtension().toLowerCase().endsWith("vpd")) {

                DiagramFileManager fileRegistry = plugin.getFileRegistry();
                // Only a diagram already open in the editor is selected; an unknown id or element
                // is skipped.
                if(fileRegistry.isOpenDiagram(file)  ){
                    String id = fileRegistry.findDiagramId(file);
                    if (id != null) {
                        Diagram2 d = fileRegistry.findModelElement(id);
                        if (d != null) {
                            syncing  = true;
                        SdeApplication.getInstance().getUmlController().getRepository().getEditorHandler().select(d);
                            syncing = false;
                        }
                    }
                }
            } else if (file.isDirectory() && file.getName().toLowerCase().endsWith(".vpdm")) {
                // Each child of a model directory is handled as if it had changed itself, so its
                // diagram files reach the branch above.
                VirtualFile[] items = file.getChildren();
                if (items != null) {
                    for (VirtualFile child : items) {
                        onFileChanged(child);
                    }
                }
            } else if ((file.isDirectory() && file.getName().toLowerCase().equals(projectPath))
                    || (!file.isDirectory()
                    && (file.getExtension() != null && file.getExtension().toLowerCase().equals("vpp"))
                    && (file.getParent().getName().toLowerCase().equals(projectPath)))) {
                // A change to the directory named like the project directory, or to a vpp file
                // directly inside it, closes the current project.
                plugin.getSession().closeProject(IdeContext.getInstance().getCurrentProject());
            }


            else if (SdeApplication.getInstance() != null && plugin.getDialogSupport().isActive()) {
                // Syncs the package later on the event thread
                if (!syncPending) {
                    // Set before queuing, so further changes before the task runs are dropped;
                    // SyncDirectoryTask clears it first.
                    syncPending = true;
                    javax.swing.SwingUtilities.invokeLater(new SyncDirectoryTask(this, file));
                }
            }
        }
    }
