/*
 * One toolbar toggle that opens or closes the model depending on SyncPlugin state. The text and
 * icon switch between their Open and Close forms according to isSessionSynced. perform either
 * loads the project, opens a session whose completion is handled by a ModelOpenTask, or closes the
 * synced session. isAvailable returns true in every case.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.load.LoadUnloadAction;
import app.umlutil.ColorChecks;
import app.util.Logger;
import app.altalix.IconLoader;

public class OpenModelAction extends ToolbarAction{

	public OpenModelAction() {
		super("icons/sde/vpsde_eclipse_openModel.gif");
	}

	/**
	 * Both icons are loaded on first use and then cached on this instance, so each image is loaded
	 * at most once per action object.
	 */
	private ImageIcon openIcon = null;
	private ImageIcon closeIcon = null;
	@Override
	protected String getBaseText() {
		if(!SyncPlugin.getInstance().isSessionSynced()){
			return LanguageManager.getInstance().format("Open {0}", new String[]{
			ProductEnvironment.getProductDisplayName()});
		}
		else{
			return LanguageManager.getInstance().format("Close {0}", new String[]{
			ProductEnvironment.getProductDisplayName()});
		}
		

	}

	@Override
	public Icon getIcon() {
		if (!SyncPlugin.getInstance().isSessionSynced()) {
			if (this.openIcon == null) {
				this.openIcon = IconLoader.loadIcon("icons/sde/vpsde_eclipse_openModel.gif");
			}
			return this.openIcon;
		} else {
			if (this.closeIcon == null) {
				this.closeIcon = IconLoader.loadIcon("icons/sde/vpsde_eclipse_closeModel.gif");
			}
			return this.closeIcon;
		}
	}

	@Override
	public void perform(final AnActionEvent action) {
		final SyncPlugin plugin = SyncPlugin.getInstance();
		try {
			Project project = (Project)action.getDataContext().getData("project");
			// There are three cases, checked in order. A project that is not loaded is loaded via
			// LoadUnloadAction. A loaded but unsynced project is opened. A synced one is closed.
			if (!plugin.isProjectLoaded()) {
				new LoadUnloadAction().perform(action);
			} else if (!plugin.isSessionSynced()) {
				// The ModelOpenTask given here calls completeOpen and markStarted when it is run.
				plugin.getSession().open(project, new ModelOpenTask(this, plugin));
			} else {
				// If close throws, ColorChecks.end is skipped and the exception goes to the catch
				// below.
				ColorChecks.begin();
				plugin.getSession().close(project);
				ColorChecks.end();
			}
		} catch (Exception e) {
			Logger.reportException(e);
		}
	}

	@Override
	public boolean isAvailable(AnActionEvent event) {
		return true;
	}

}
