/*
 * One action that either opens a project session or closes the one in progress, switching its
 * label and icon between the open and close forms. canRun keeps the label in step with the session
 * and registers the wrapped VPSDEAction with ProjectSession. performAction hands the work to
 * OpenProjectTask, which reads the label to choose between syncAndCheck and closing. syncAndCheck
 * closes any opening session under ComponentRegistryLock before starting a new one, and promptOpen
 * asks the user first and reports the result through an OpenProjectCallback.
 */
package app.debug2;

import com.vp.vpsde.nb.actions.VPSDEAction;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.openide.filesystems.FileObject;

import actions2.MnemonicAction;
import app.config2.ProductEnvironment;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.i18n.LanguageManager;
import app.mitatec.ComponentRegistryLock;
import app.mitatec.MemoryChecker;
import app.menu3.ProjectSession;
import app.project.util.ProjectNodes;
import app.view.SdeApplication;
import app.modelsync2.ProjectSourceChecker;
import app.altalix.IconLoader;
import app.dialog.Dialogs;

public class OpenProjectAction extends MnemonicAction {

    /**
     * Package-visible so OpenProjectTask can refresh it after an open or close; may be null.
     */
    final VPSDEAction action;
    /**
     * Package-visible so OpenProjectTask can match the current label against it; the task's
     * open-or-close choice depends on this exact string.
     */
    static final String OPEN_LABEL = LanguageManager.getInstance().format("Open {0}", new String[]{ProductEnvironment.getProductDisplayName()});
    private static final String CLOSE_LABEL = LanguageManager.getInstance().format("Close {0}", new String[]{ProductEnvironment.getProductDisplayName()});

    public OpenProjectAction(VPSDEAction action) {
        super(OPEN_LABEL, IconLoader.loadIcon("icons/sde/vpsde_eclipse_openModel.gif"));
        this.action = action;

        // Called for its side effects: it sets the starting label and icon from the session before
        // the action is first shown.
        canRun();
    }

    /**
     * On the previous IDE, a null current file disables the action; otherwise the label is set
     * from whether the session is opening on that file. On other IDEs the label flips only between
     * the two known labels, and a missing default project file disables the action. For example,
     * if the label is open and the session is opening, it becomes close and returns true when a
     * default file exists.
     */
    @Override
    protected boolean canRun() {
        // Captured before any putValue, so the comparisons below use the label as it was on entry
        // and at most one flip happens per call.
        String name = getValue(Action.NAME).toString();

        if (IdeVersion.isPreviousIde()) {
            FileObject fo = ProjectNodes.getInstance().updateCurrentFile();
            if (fo == null) {
                return false;
            } else {
                // The wrapped action is registered with the session on each availability check in
                // this branch.
                ProjectSession.getInstance().setAction(action);

                if (ProjectSession.getInstance().isOpening()
                        && fo.equals(ProjectSession.getInstance().getCurrentFile())) {
                    this.putValue(Action.NAME, CLOSE_LABEL);
                    putValue(Action.SMALL_ICON, IconLoader.loadIcon("icons/sde/vpsde_eclipse_closeModel.gif"));
                } else {
                    this.putValue(Action.NAME, OPEN_LABEL);
                    putValue(Action.SMALL_ICON, IconLoader.loadIcon("icons/sde/vpsde_eclipse_openModel.gif"));
                }
            }
        } else {
            if (name.equals(OPEN_LABEL) && ProjectSession.getInstance().isOpening()) {
                this.putValue(Action.NAME, CLOSE_LABEL);
                putValue(Action.SMALL_ICON, IconLoader.loadIcon("icons/sde/vpsde_eclipse_closeModel.gif"));
            }

            if (name.equals(CLOSE_LABEL) && !ProjectSession.getInstance().isOpening()) {
                this.putValue(Action.NAME, OPEN_LABEL);
                putValue(Action.SMALL_ICON, IconLoader.loadIcon("icons/sde/vpsde_eclipse_openModel.gif"));
            }

            if (ProjectFileHelper.getInstance().getDefaultProjectFile() == null) {
                return false;
            }
        }        
        return true;
    }

    @Override
    protected void performAction(ActionEvent e) {

        // Stops before any open or close when the project source check fails.
        if (!ProjectSourceChecker.checkProjectSources()) {
            return;
        }

        Runnable r = new OpenProjectTask(this);

        // Runs the task inline when hasIde7Installation is true, otherwise on a new thread, in
        // which case this method returns before the open or close completes.
        if (IdeVersion.hasIde7Installation()) {
            r.run();
        } else {
            new Thread(r).start();
        }
    }

    /**
     * Returns the result of tryStartSession, and openFile is called only when it succeeds. On the
     * previous IDE openFile receives the file from updateCurrentFile; otherwise it receives null.
     * An opening session is closed before the start is tried.
     */
    static boolean syncAndCheck() {
        FileObject update = null;

        if (IdeVersion.isPreviousIde()) {
            update = ProjectNodes.getInstance().updateCurrentFile();
        }

        ProjectSession session = ProjectSession.getInstance();
        if (session.isOpening()) {            
            // Unlock is in a finally block, so an exception from closeSession still releases the
            // lock.
            ComponentRegistryLock.lock();
            try {
                session.closeSession(true, false);
            } finally {
                ComponentRegistryLock.unlock();
            }
        }

        boolean ok = session.tryStartSession();
        if (ok) {
            session.openFile(update, null);
        }
        return ok;
    }

    /**
     * Has three outcomes. OPEN_CURRENT is reported when the opening session already covers the
     * file, and always when a session is opening on a non-previous IDE. A confirmation dialog is
     * shown when a default project exists. Nothing happens when neither holds. After Yes and a
     * successful syncAndCheck, the callback gets OPEN_NEW_CLIENT if no diagram controller exists
     * yet, and OPEN_PROJECT otherwise.
     */
    public static final void promptOpen(OpenProjectCallback callback, boolean loadTeamwork) {

        boolean openCurrent;
        boolean hasProject;

        if (!ProjectSession.getInstance().isOpening()) {
            openCurrent = false;
            hasProject = ProjectFileHelper.getInstance().getDefaultProjectFile() != null;
        } else {
            hasProject = true;
            if (IdeVersion.isPreviousIde()) {
                FileObject fo = ProjectSession.getInstance().getCurrentFile();
                openCurrent = fo != null && fo.equals(ProjectNodes.getInstance().getFileObject(loadTeamwork));
            } else {
                openCurrent = true;
            }
        }

        if (openCurrent) {
            callback.onOptionChosen(OpenProjectCallback.OPEN_CURRENT);
        } else if (hasProject) {
            // A modified configuration shows a restart notice and returns without prompting or
            // notifying the callback.
            if (MemoryChecker.isModified()) {
                JOptionPane.showMessageDialog(ProjectFileHelper.getInstance().getMainFrame(), "\"etc/netbeans.conf\" is modified. Please restart NetBeans.", "Memory Requirement", JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            FileObject fo = ProjectNodes.getInstance().getFileObject(loadTeamwork);
            String message;
            // The project name appears in the question only when the loadTeamwork lookup finds a
            // file object.
            if (fo != null) {
                message = LanguageManager.getInstance().format("Do you want to open the project {1} on {0}?",
                                                               new String[]{ProductEnvironment.getProductDisplayName(),
                                                               fo.getName()});
            } else {
                message = LanguageManager.getInstance().formatOne("Do you want to open the project on {0}?",
                                                                  ProductEnvironment.getProductDisplayName());
            }

            // The callback's optional detail is appended on its own line.
            if (callback.getDetail() != null) {
                message += ("\n" + callback.getDetail());
            }
            if (Dialogs.showOptionDialog(ProjectFileHelper.getInstance().getMainFrame(), message,
                                         ProductEnvironment.getProductDisplayName(),
                                         JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                if (syncAndCheck()) {
                    if (callback != null) {
                        int option;
                        if (SdeApplication.getInstance().getUmlController() == null) {
                            option = OpenProjectCallback.OPEN_NEW_CLIENT;
                        } else {
                            option = OpenProjectCallback.OPEN_PROJECT;
                        }
                        callback.onOptionChosen(option);
                    }
                }
            }
        }

    }
}
