/*
 * Carries out model commands by forwarding each to the UML controller's version control. Every
 * can... check requires canSave, meaning a project info with a non-blank teamwork id, combined
 * with at most one version-control state query. It keeps its own project, set by ProjectOpener and
 * setProjectScope, which CurrentProjectProvider prefers over the plugin's open project. cleanup
 * reopens the open project with a TeamworkStartupCallback, flush installs a CurrentProjectProvider
 * on the IDE bridge, and dispose saves and unloads through setLoaded.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;

import app.codesync.AbstractCodeElement;
import app.config2.ProductEnvironment;
import app.core.AbstractIdeController;
import app.core.IdeBridge;
import app.core.IdeSession;
import app.core.VersionControlBase;
import app.diagram.project.Messages;
import app.up.LibraryImporter;
import app.up.UmlUpdateHandler;
import app.view.SdeApplication;
import app.project.Project2;
import app.project.ProjectInfo;

public class TeamworkActionHandler implements ModelCommands {


    public IProject getProject() {
        return project;
    }

    public void setProject(IProject target) {
        VPSDEECLogger.info("Set teamwork action project -> " + target.getName());
        this.project = target;
    }

    /**
     * Cleared by reset and by setProjectScope after the version control stops;
     * CurrentProjectProvider then falls back to the plugin's project.
     */
    private IProject project;

    public TeamworkActionHandler() {

    }

    /**
     * Each of these checks is canSave plus one version-control query; canCopy is canSave alone.
     */
    public boolean canDelete(Project2 target) {
        return canSave(target) && SdeApplication.getInstance().getUmlController().getVersionControl().isRemote();
    }

    public boolean canCopy(Project2 target) {
        return canSave(target);
    }

    public boolean canPaste(Project2 target) {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        return canSave(target) && version.isLocked();
    }

    public boolean canMove(Project2 target) {
        return canSave(target) && SdeApplication.getInstance().getUmlController().getVersionControl().isReady();
    }

    public boolean canRename(Project2 target) {
        return canSave(target) && SdeApplication.getInstance().getUmlController().getVersionControl().isReadOnly();
    }

    public boolean canOpen(Project2 target) {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        return canSave(target) && version.isOnline();

    }

    public boolean canSelect(Project2 target) {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        return canSave(target) && version.isDirty();
    }

    public void activate() {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.open();
    }

    public void deactivate() {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.merge();
    }

    public void selectAll() {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.rebase();
    }

    public void undo() {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.fetch();
    }

    public void redo() {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.pull();
    }

    /**
     * True only when the info exists and the teamwork id has a non-whitespace character; an id of
     * only spaces gives false.
     */
    public boolean canSave(Project2 target) {
        ProjectInfo info = target.getInfo();
        if (info != null) {
            String d = info.getTeamworkId();
            return d != null && !d.trim().equals("");
        }
        return false;
    }

    /**
     * Sets the teamwork startup flag before reopening the plugin's current project. The callback
     * is always ready, so it is dispatched directly and updates the teamwork menu.
     */
    public void cleanup() {


        // Open the current project again with the teamwork startup callback.
        VPSDEECPlugin plugin = VPSDEECPlugin.getDefault();
        IProject project = plugin.getProjectModel().getProject();
        plugin.setTeamworkStartup(true);

        plugin.openProject(project, new TeamworkStartupCallback(this));


    }

    /**
     * Records the project first. If it is already the plugin's open project, reset follows.
     * Otherwise, without a licence or evaluation, the project is cleared and the no-licence
     * message is shown.
     */
    public void setProjectScope(IProject project) {
        this.setProject(project);
        if (VPSDEECPlugin.getDefault().getProjectModel().getProject() == project) {
            this.reset();
        } else {
            if (!VPSDEECPlugin.getDefault().isLicensed() && !VPSDEECPlugin.getDefault().isEvaluation()) {
                setProject(null);
                VPSDEECPlugin.showMessage(ProductEnvironment.getProductName(),
                        Messages.getNoLicenseMessage());
                return;

            }
            // Licensed path: the working copy is locked if present, the version control stops and
            // the project is cleared.
            VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
            IdeBridge bridge = SdeApplication.getInstance().getIdeController().getContext();
            boolean prod = true;
            if (prod) {
                AbstractCodeElement codeUnit = bridge.getStore();
                if (codeUnit != null) {
                    version.lockItem(codeUnit);
                }

                version.stop();
                this.project = null;// Reset active object for this command.
            } else {
                // Team not supported for this project.
                VPSDEECPlugin.getDefault().getMessageBoxes().showError(
                        "Teamwork not supported",
                        Messages.getNotTeamworkMessage(project.getName()),
                        100,
                        0);
            }

        }

    }

    /**
     * A new provider is made on each call; it holds this handler, so it sees later changes to the
     * project field.
     */
    public void flush() {
        CurrentProjectProvider provider = new CurrentProjectProvider(this);

        // Set the project source on the active IDE bridge.

        IdeBridge bridge = IdeSession.getInstance().getBridge();
        // The provider is installed as the session only on an AbstractIdeController, and as the
        // project source only through a UmlUpdateHandler's teamwork support.
        if (bridge instanceof AbstractIdeController)
            ((AbstractIdeController) bridge).setSession(provider);
        if (bridge instanceof UmlUpdateHandler) {
            UmlUpdateHandler handler = (UmlUpdateHandler) bridge;
            LibraryImporter importer = (LibraryImporter) handler.getTeamworkSupport();
            importer.setProjectSource(provider);
        }


    }

    public void initialize() {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.revert();
    }

    /**
     * Stops the version control and clears the project, like the licensed path of setProjectScope.
     */
    public void reset() {
        VersionControlBase bridge = SdeApplication.getInstance().getUmlController().getVersionControl();
        boolean supported = true;

        if (supported) {
            bridge.stop();
            this.project = null;
        } else {

            // Team not supported for this project.
            VPSDEECPlugin.getDefault().getMessageBoxes().showError(
                    "Teamwork not supported",
                    Messages.getNotTeamworkMessage(VPSDEECPlugin.getDefault().getProjectModel().getProject().getName()),
                    100,
                    0);

        }
    }

    public void refreshState() {
        VersionControlBase version = SdeApplication.getInstance().getUmlController().getVersionControl();
        version.push();
    }

    /**
     * Saves this project's editors (save true), then deletes its file's revision (flag false)
     * through setLoaded.
     */
    public void dispose() {
        VPSDEECPlugin.getDefault().getProjectModel().setLoaded(false, true);
    }

}
