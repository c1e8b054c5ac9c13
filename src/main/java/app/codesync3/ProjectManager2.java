/*
 * Tracks the opened Eclipse project and its UML model, and drives opening, reloading, saving and
 * closing them. openProject prepares the IDE working copy, then queues an OpenProjectTask. Its
 * ProjectOpener later writes the package-visible project and model fields. setProject checks the
 * plugin's state and licence and queues a ProjectOpenCheckTask, which imports the project file
 * before loading. close and reload both clear the two fields, and reload first commits selected
 * files and flushes the version control. findElement looks up diagram metadata in the open model
 * or in a project the model references.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;

import app.background.jobs.JobRunner;
import app.background.jobs.ModelJob;
import app.codesync.AbstractCodeElement;
import app.config2.ProductEnvironment;
import app.core.VersionControlBase;
import app.diagram.editor.AbstractTypedItem;
import app.diagram.editor.DiagramEditor;
import app.diagram.editor.FileModelEditor;
import app.diagram.meta.DiagramMetadata;
import app.diagram.project.EditorIds;
import app.diagram.project.MessageBoxes;
import app.diagram.project.Messages;
import app.view.SdeApplication;
import app.workspace3.FileUtils;
import app.workspace3.Reflection;
import apk.project.ProjectFileManager;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.storage.FileStore;
import app.diagram.Diagram2;

public class ProjectManager2 implements ProjectModel {
    /**
     * Written by ProjectOpener and cleared by close, reload and a failed open; null means no
     * project is open.
     */
    IProject project;

    /**
     * The version control's tree model after an open; it is set and cleared together with project.
     */
    Project2 model;

    /**
     * Releases the open project: the working copy is handled first, then changes are checked, and
     * only then are both fields cleared.
     */
    public void close() {
        AbstractCodeElement unit = SdeApplication.getInstance().getIdeController().getContext().getStore();
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        if (unit != null) {
            // lockItem is the same call openProject uses to save the working copy, and onChanged
            // then gets null where openProject passes a Java model.
            version.lockItem(unit);
            unit.onChanged(null);

        }
        version.hasChanges();
        model = null;
        project = null;
    }

    public IProject getProject() {
        return project;
    }

    /**
     * Synchronized so that two callers cannot interleave the working-copy preparation. The
     * projects are compared by reference, so asking for the project that is already open does
     * nothing at all.
     */
    public synchronized void openProject(IProject projectToOpen, ModelJob callback, ModelJob fallback, boolean background) {
        if (project != projectToOpen) {
            VPSDEECLogger.info("Switch Project -> [" + projectToOpen.getName() + "]");
            AbstractCodeElement currentUnit = SdeApplication.getInstance().getIdeController().getContext().getStore();
            if (currentUnit != null) {
                if (currentUnit.getKind() != null) {
                    VPSDEECLogger.info("Saving current working copy...");
                    SdeApplication.getInstance().getUmlController().getVersionControl().lockItem(currentUnit); // Save any changes we had here.
                }
                // The working copy's source text becomes the new project's absolute location
                // before any Java model is attached; without Java support only the location is
                // set.
                currentUnit.setSourceText(FileUtils.toAbsolutePath(projectToOpen.getLocation()));
                Object javaModel = createJavaModel(projectToOpen);
                if (javaModel != null)
                    currentUnit.onChanged(javaModel); // Open JavaProject.. only if java support is installed.
                else
                    VPSDEECLogger.warn("Code sync not available for project[" + projectToOpen.getName() + "]");
            }
            // Show a progress while opening the project
            JobRunner.getInstance().runJob(new OpenProjectTask(this, "Opening project "
                    + projectToOpen.getName() + "...", projectToOpen, currentUnit, callback, fallback, background));
            // This check reads whatever model field is set once runJob returns.
            if (model != null) {
                FileStore store = model.getFileStore();
                // The warning needs all four conditions: no entry under either indexer path, a
                // code model info entry present, and major version 12 or higher.
                if (store.getEntry("java_codesync/indexer.xml") == null && store.getEntry("codesync/indexer.xml") == null
                        && store.getEntry("codemodel/info") != null && ProductEnvironment.majorVersion >= 12) {
                    // Project has a code model but no code sync index.
                    MessageBoxes mb = VPSDEECPlugin.getDefault().getMessageBoxes();
                    // The capacity of 50 only sizes the buffer at first; it grows to hold the
                    // longer message.
                    StringBuffer msg = new StringBuffer(50);
                    msg.append("It has been detected that your " + ProductEnvironment.getProductName()
                                + " was upgraded from an older version.");
                    msg.append(" In order for the code synchronization to function properly with the existing code and UML model,");
                    msg.append(" you are recommended to update your Java project to its UML model.");
                    mb.showWarning("Code Synchronization", msg.toString(), 100, 0);
                }
            }
        }

    }

    public Project2 getModel() {
        return model;
    }

    /**
     * Reaches JavaCore only through reflection. It returns null for a project without the Java
     * nature, and also after printing the stack trace when anything throws, including a class that
     * cannot be loaded.
     */
    public Object createJavaModel(IProject projectToOpen) {
        try {
            Class<?> javaCore = Reflection.loadClass("org.eclipse.jdt.core.JavaCore");
            // NATURE_ID is a static field, so it is read with a null receiver.
            if (projectToOpen.hasNature((String) javaCore.getField("NATURE_ID").get(null)) == false)
                return null;
            Class<?> iProject = Reflection.loadClass("org.eclipse.core.resources.IProject");
            Method m = javaCore.getMethod("create", new Class<?>[]{iProject});
            // create is static, so invoke gets a null receiver and the project as its only
            // argument.
            return m.invoke(null, new Object[]{projectToOpen}); // Open JavaProject.
            // If java support is installed.
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;

    }

    /**
     * Commits the selected files, flushes on the Swing thread, shuts the controller down and then
     * clears the fields. The fields are cleared even when the application, UML controller or
     * version control is missing.
     */
    public void reload() {
        if (SdeApplication.getInstance() != null && SdeApplication.getInstance().getUmlController() != null) {
            VersionControlBase controller = SdeApplication.getInstance().getUmlController().getVersionControl();
            if (controller != null) {
                String[] local = controller.getSelectedFiles();
                if (model != null)
                    VPSDEECPlugin.getDefault().getProjectModel().close(); // Unload any reference to this.
                // Only paths that still exist on disk are kept, and a null selection yields an
                // empty array, so then nothing is committed.
                List<String> actives = new ArrayList<String>();
                if (local != null)
                    for (int i = 0; i < local.length; i++) {
                        File f = new File(local[i]);
                        if (f.exists()) {
                            actives.add(local[i]);
                        }
                    }
                local = actives.toArray(new String[actives.size()]);
                if (local != null && local.length > 0) {
                    MessageBoxes mb = VPSDEECPlugin.getDefault().getMessageBoxes();
                    // Names returned by filterNames are committed with setTag if the file still
                    // exists, and the others are only logged.
                    String[] saved = mb.filterNames(local);
                    for (int i = 0; i < saved.length; i++) {
                        File f = new File(saved[i]);
                        VPSDEECLogger.info("Committing working copy [" + saved[i] + "]...");
                        if (f.exists()) {
                            controller.setTag(saved[i]);
                        } else {
                            VPSDEECLogger.info("File[" + saved[i] + "] not exists, ignore.");
                        }

                    }
                    // Kept paths absent from the filtered names get setBranch, found by a nested
                    // equals scan. For example, with 3 paths kept and 2 returned, one path gets
                    // setBranch.
                    if (local.length > saved.length) {
                        for (String i : local) {
                            boolean found = false;
                            for (String j : saved) {
                                if (i.equals(j)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                controller.setBranch(i);
                            }
                        }
                    }
                }
                // flush must run on the Swing thread. Off that thread it is run there and waited
                // for, so shutdown below comes after it.
                if (SwingUtilities.isEventDispatchThread()) {
                    controller.flush();
                } else {
                    try {
                        // invokeAndWait blocks until flush has finished on the Swing thread. If it
                        // throws, the exception is logged and shutdown still follows.
                        SwingUtilities.invokeAndWait(new ModelUpdateTask(this, controller));
                    } catch (Exception e) {
                        VPSDEECLogger.warnException(e);
                    }
                }
                controller.shutdown();
            }
        }
        model = null;
        project = null;
    }

    /**
     * Returns the first diagram editor whose site id equals the UeXceler editor id. It returns
     * null when the list is null or empty or when nothing matches, and the loop stops as soon as
     * an editor is found.
     */
    private DiagramEditor findUeXcelerEditor() {
        DiagramEditor[] editors = VPSDEECPlugin.getDefault().getWorkspaceController().getDiagramEditors();
        DiagramEditor editor = null;
        if (editors != null && editors.length > 0) {
            for (int i = 0, l = editors.length; editor == null && i < l; i++) {
                if (EditorIds.ueXcelerDiagramEditorId.equals(editors[i].getSite().getId()))
                    editor = editors[i];
            }
        }
        return editor;
    }

    /**
     * Does nothing unless a project is open. With save, it first writes this project's file
     * editors and a dirty UeXceler editor. Then it locks the working copy and either tags or
     * deletes a revision for the project file's absolute path, chosen by flag.
     */
    public void setLoaded(boolean flag, boolean save) {
        if (project != null) {

            if (save) {
                // Save the editors of this project.
                FileModelEditor[] editors = VPSDEECPlugin.getDefault().getWorkspaceController().getFileEditors();
                if (editors.length > 0) {
                    NullProgressMonitor monitor = new NullProgressMonitor();
                    for (int i = 0; i < editors.length; i++) {
                        // Editors are matched to this project by reference, so editors of other
                        // projects are never saved here.
                        if (editors[i].getProject() == project) {
                            if (editors[i].isDirty()) {
                                editors[i].saveWithTriggers(monitor, false);
                            } else {
                                // Grid and description editors are saved even when not dirty.
                                if (editors[i] instanceof AbstractTypedItem
                                        || EditorIds.useCaseDescriptionEditorId.equals(editors[i].getSite().getId())) {
                                    editors[i].saveWithTriggers(monitor, false);
                                }
                            }
                        }
                    }
                }

                // This editor is looked up separately from the file editors above.
                DiagramEditor ux = findUeXcelerEditor();
                if (ux != null && ux.isDirty()) {
                    // A dirty UeXceler editor is saved as a diagram editor, which commits its
                    // pending changes to the model.
                    ux.doSave(new NullProgressMonitor());
                }
            }
            // This step runs whether or not save is set.
            AbstractCodeElement unit = SdeApplication.getInstance().getIdeController().getContext().getStore();
            SdeApplication.getInstance().getUmlController().getVersionControl().lockItem(unit);
            File file = getFile(project, false);
            VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
            // dispose passes false here, which deletes the revision.
            if (flag) {
                version.setTag(file.getAbsolutePath());
            } else {
                version.deleteRevision(file.getAbsolutePath());
            }
        }
    }

    /**
     * Returns silently while the plugin is busy. Without a licence or evaluation, it only shows
     * the no-licence message and queues nothing.
     */
    public void setProject(IProject projectToOpen) {
        VPSDEECPlugin plugin = VPSDEECPlugin.getDefault();
        if (plugin.isBusy()) {
            return;
        }
        // The import and load happen later in ProjectOpenCheckTask, not in this call.
        if (plugin.isLicensed() || plugin.isEvaluation()) {

            JobRunner.getInstance().dispatchQueued(new ProjectOpenCheckTask(this, projectToOpen), true);
        } else {
            VPSDEECPlugin.showMessage(ProductEnvironment.getProductName(),
                    Messages.getNoLicenseMessage());
        }

    }

    /**
     * Finds or converts the UML project file from the project's absolute location and name. The
     * component is null when there is no application instance, and the flag is passed through:
     * true from ProjectOpener and false from setLoaded.
     */
    public File getFile(IProject projectToOpen, boolean flag) {
        Component component = null;
        if (SdeApplication.getInstance() != null) {
            component = SdeApplication.getInstance().getComponent();
        }
        return ProjectFileManager.getInstance().findOrConvertProject(FileUtils.toAbsolutePath(projectToOpen.getLocation()),
                projectToOpen.getName(), component, flag);
    }

    /**
     * Returns null when no model is open, the referenced project is unavailable or does not
     * resolve, or the diagram id is not found.
     */
    public Diagram2 findElement(DiagramMetadata item) {
        if (model != null) {
            // A null project id counts as this model's own id.
            if (item.getProjectId() == null || item.getProjectId().equals(model.getId())) {
                return model.getDiagrams().findById(item.getDiagramId());
            } else {
                // The relation set is looked up by project id, and the diagram is searched in the
                // project that the relation resolves against this model.
                RelationSet rs = model.getRelations(false);// See if we have it in other projects.
                if (rs != null) {
                    Relation actor = rs.get(rs.indexOf(item.getProjectId())); // Referenced project for this item.
                    if (actor != null && !actor.isUnavailable()) {
                        Project2 alt = actor.resolve(model);
                        if (alt != null) {
                            return alt.getDiagrams().findById(item.getDiagramId());
                        }

                    }
                }
            }
        }
        return null;
    }

}
