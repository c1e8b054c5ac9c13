/*
 * Opens, creates, saves and closes the model that goes with an IDE project, through the version
 * control of the application's UML controller and the shared ProjectContext model. openProject
 * resolves the model path and runs OpenProjectTask, which loads the existing model or calls
 * createProject; both reach finishOpen on success, attaching listeners and refreshing panes.
 * closeProject detaches them and clears the synced flag. The listener, synced and closing flags
 * are static and shared by all instances, and setPlugin must be called first because most paths go
 * through the plugin.
 */
package app.diagram.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.view.SdeApplication;
import app.umlutil.ActionRunner;
import app.umlutil.IdeContext;
import app.umlutil.ExclusionCache;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;
import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.core.IdeSession;
import ij.codesync.CodeElementNavigator;
import app.events.EventBus;
import app.core.VersionControlBase;

public class ProjectSession {
        /**
         * Static guard so the project manager listener is added only once per class loader,
         * however many sessions exist.
         */
        private static boolean listenerInstalled = false;

        /**
         * Set by OpenProjectTask and createProject, cleared by closeProject; read through
         * isSynced.
         */
        static boolean projectSynced = false;

        SyncPlugin plugin = null;

        private static boolean loading = false;

        /**
         * Raised by ProjectLifecycleListener only around handleProjectClosed.
         */
        static boolean closing = false;

        protected ProjectSession() {}

        public boolean isClosing() {
            return closing;
        }

        public boolean isLoading() {
            return loading;
        }

        /** True while a project is being opened or closed. */
        public boolean isBusy() {
            return loading || closing;
        }

        public boolean isSynced() {
            return projectSynced;
        }

        protected void setPlugin(SyncPlugin plugin) {
            this.plugin = plugin;
        }

        public void installListener() {
            boolean installed = listenerInstalled;
            if (installed) {
                // already installed
                return;
            } else {
                // The flag is set before the read action runs, so a second call returns even if
                // registration has not finished.
                listenerInstalled = true;
                ActionRunner.getInstance().runRead(new ListenerRegistrationTask(this));
            }
        }

        /**
         * Locks the model item, then deletes the revision at the project's model path. With no
         * project or application it does nothing and still returns true; an exception is logged
         * and gives false.
         */
        public boolean saveProject(Project project) {
            try {
                if ((project != null)
                        && (SdeApplication.getInstance() != null)
                        && (SdeApplication.getInstance().getUmlController() != null)) {

                    VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();

                    IdeContext compiler = IdeContext.getInstance();
                    String parentPath = compiler.getJaltatorPathNoFallback(project);

                    ProjectContext projectCompiler = ProjectContext.getInstance();
                    repository.lockItem(projectCompiler.getModel());

                    repository.deleteRevision(parentPath);
                }

                return true;
            } catch (Exception ex) {
                Logger.error(ex);
            }
            return false;
        }

        /**
         * Tags the path in the version control. Every path through this method returns false, and
         * exceptions are logged.
         */
        public boolean discardFile(String path) {
            try {

                VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();
                repository.setTag(path);

                return false;
            } catch (Exception ex) {
                Logger.error(ex);
            }
            return false;
        }

        /**
         * Detaches the listeners and refreshes the project files.
         */
        public boolean closeProject(Project project) {
            // With a project and application present, clears the exclusion cache, locks the model,
            // detaches the file listeners, updates the file id resolver's version, refreshes the
            // project file, checks for changes and refreshes panes with false. A missing project
            // or application also gives true; an exception is logged and gives false.
            try {
                if ((project != null)
                        && (SdeApplication.getInstance() != null)
                        && (SdeApplication.getInstance().getUmlController() != null)) {

                    ExclusionCache.clearCache();

                    VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();

                    ProjectContext projectCompiler = ProjectContext.getInstance();
                    repository.lockItem(projectCompiler.getModel());

                    // The listeners are removed before the project file is refreshed, so file
                    // events from that refresh do not reach the controller.
                    plugin.getSyncController().detachListeners();
                    plugin.getFileRegistry().getFileIdResolver().updateVersion();

                    
                        VirtualFile projectFile = IdeBridge.getInstance().getProjectFile(project);
                        // Asynchronous and recursive refresh of the project file.
                        projectFile.refresh(true, true);

                    repository.hasChanges();

                    projectSynced = false;
                    plugin.getProjectRegistry().refreshPanes(false);
                }

                return true;
            } catch (Exception ex) {
                Logger.info(ex);
            }

            return false;
        }

        /**
         * Loads the model file of the project, or creates it.
         */
        public void openProject(Project project, Runnable callback) {
            // Shows an error and returns when more than one IDE project is open; a failure while
            // counting is only logged and the open goes on. It then sets the project on
            // ProjectContext and, with project and application present, resets the exclusion entry
            // and builds OpenProjectTask for the forced model path.
            boolean debug = false;
            try {
                int openCount=0;
                
                    Project[] projects = ProjectManager.getInstance().getOpenProjects();
                    // A null array counts as zero open projects, so the error appears only for two
                    // or more.
                    openCount = ((projects == null) ? 0 : projects.length);

                if (debug) {
                    Logger.info(">>> OpenProject (1): " + openCount);
                }

                if (openCount > 1) {
                    Dialogs.showError(IdeContext.getInstance().getActiveFrame(),
                            "Opening project in new frame with "+ProductEnvironment.getProductDisplayName()+" running should be avoided " +
                            "because this may cause the modified "+ProductEnvironment.getProductDisplayName()+" project lost.", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            } catch (Exception ex) {
                Logger.info(ex);
            }
            try {
                ProjectContext.getInstance().setProject(project);
                if (debug) {
                    Logger.info(">>> OpenProject (2)");
                }
                if ((project != null)
                        && (SdeApplication.getInstance() != null)
                        && (SdeApplication.getInstance().getUmlController() != null)) {

                    if (debug) {
                        Logger.info(">>> OpenProject (3)");
                    }
                    ExclusionCache.resetEntry(IdeBridge.getInstance().getProjectPath(project));

                    String jaltatorPath = IdeContext.getInstance().getJaltatorPathForced(project);

                    if (debug) {
                        Logger.info(">>> OpenProject (4): " + jaltatorPath);
                    }

                    Runnable task = new OpenProjectTask(this, jaltatorPath, project, callback);
                    // On the Swing event thread the task runs on a new thread, so the event thread
                    // is not held while it works; elsewhere it runs on the caller's thread.
                    if (SwingUtilities.isEventDispatchThread()) {
                        if (debug) {
                            Logger.info(">>> OpenProject (5)");
                        }
                        new Thread(task).start();
                    } else {
                        if (debug) {
                            Logger.info(">>> OpenProject (6)");
                        }
                        task.run();
                    }
                }
            } catch (Exception ex) {
                Logger.info(ex);
            }
        }

        public boolean createProject(Project project) {
            try {
                // Returns true without doing anything when the project or application is missing.
                // Otherwise it creates the model's parent directory, refreshes the project file,
                // prunes, adds the model, fetches and stashes the tree model, sets the user and
                // returns canRemove's answer for the model path. compact runs even when a step
                // throws; exceptions are logged and give false.
                if (project == null || SdeApplication.getInstance() == null || SdeApplication.getInstance().getUmlController() == null) {
                    return true;
                }
                VersionControlBase repository = SdeApplication.getInstance().getUmlController().getVersionControl();
                ExclusionCache.resetEntry(IdeBridge.getInstance().getProjectPath(project));
                ProjectContext projectCompiler = ProjectContext.getInstance();

                projectCompiler.setProject(project);
                String parentPath = IdeContext.getInstance().getJaltatorPathNoFallback(project);
                // Creates the directory if necessary
                new java.io.File(parentPath).getParentFile().mkdirs();

                VirtualFile projectFile = IdeBridge.getInstance().getProjectFile(project);
                projectFile.refresh(true, true);

                repository.prune();
                boolean created;
                try {
                    // The previous enabled state is saved so the finally block restores it whether
                    // it was on or off.
                    boolean enabled = EventBus.getInstance().isEnabled();
                    try {
                        EventBus.getInstance().setEnabled(true);

                        repository.hasChanges();
                        
                       repository.addItem(projectCompiler.getModel());
                    } finally {
                        EventBus.getInstance().setEnabled(enabled);
                    }
                    repository.getTreeModel().fetch(project.getName());
                    repository.getTreeModel().stash(project.getName());

                    repository.setUser(parentPath);

                    created = repository.canRemove(parentPath, projectCompiler.getModel());

                } finally {
                    repository.compact();
                }
                // Reached only when no exception escaped above, so a failed create neither marks
                // the session synced nor finishes the open.
                projectSynced = true;
                finishOpen(project);
                return created;

            } catch (Exception ex) {
                Logger.info(ex);
            }
            return false;
        }

        public void register() {
            plugin.getSyncController().showSaveDialog(this);
        }

        /**
         * Checks the non-fallback model path on disk; a null project gives false.
         */
        public boolean projectFileExists(Project project) {
            if (project != null) {
                IdeContext compiler = IdeContext.getInstance();
                String parentPath = compiler.getJaltatorPathNoFallback(project);
                return (new File(parentPath)).exists();
            }
            return false;
        }

        /** openProject, as the open model action asks for it. */
        public void open(Project project, Runnable callback) {
            openProject(project, callback);
        }

        public boolean save(Project project) {
            return saveProject(project);
        }

        public boolean close(Project project) {
            return closeProject(project);
        }

        /**
         * Completes an open made from the open model action: the tools menu and the popup menus,
         * which need an open model, are started.
         */
        public void completeOpen() {
            plugin.getModelRegistry().startup();
        }

        protected void handleProjectClosed(Project project) {
            closeProject(project);
        }

        /**
         * Points the navigator set in SyncPlugin.initializeEnvironment at the project, stashes the
         * project name, registers tool windows, attaches the file and editor listeners, then
         * refreshes panes with true. On the create path OpenProjectTask has already called
         * registerToolWindows, so it is called twice there.
         */
        final void finishOpen(Project project) {
            ((CodeElementNavigator) IdeSession.getInstance().getOperationHandler()).setProject(project);
            SdeApplication.getInstance().getUmlController().getRepository().stash(project.getName());

            plugin.getProjectRegistry().registerToolWindows(project);
            plugin.getSyncController().attachListeners(project);
            plugin.getFileRegistry().registerEditorListener();

            plugin.getProjectRegistry().refreshPanes(true);
        }
    }
