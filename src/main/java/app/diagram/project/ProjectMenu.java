package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.codesync3.ActionContributor;
import app.menu3.ActiveContext;
import app.util.Logger;
import app.view.DiagramView;

/**
 * The modeling menus of the Eclipse integration: they are active while a diagram editor is in
 * front. While an editor confirms its diagram (between begin and end), menu updates wait; the end
 * makes the view current and brings the actions up to date once.
 */
public class ProjectMenu {
	private static ProjectMenu instance;

	private boolean active;
	private int updating;
	private DiagramView current;

	public static synchronized ProjectMenu getInstance() {
		if (instance == null) {
			instance = new ProjectMenu();
		}
		return instance;
	}

	/** The menus while a diagram is current, else null. */
	public static ProjectMenu getCurrent() {
		ProjectMenu menu = getInstance();
		return menu.active && menu.current != null ? menu : null;
	}

	public boolean isActive() {
		return active;
	}

	/** Ready while a diagram's menus are active and no update of them is under way. */
	public synchronized boolean isReady() {
		return active && updating == 0;
	}

	public void setActive(boolean active) {
		this.active = active;
		if (updating == 0) {
			updateActions();
		}
	}

	public synchronized void beginUpdate(DiagramView view) {
		updating++;
	}

	public synchronized void endUpdate(DiagramView view) {
		if (updating > 0) {
			updating--;
		}
		current = view;
		active = view != null;
		if (updating == 0) {
			updateActions();
		}
	}

	public void beginDiagram(DiagramView view) {
		beginUpdate(view);
	}

	public void endDiagram(DiagramView view) {
		endUpdate(view);
	}

	/** Opens the find of the model on the current project. */
	public void openFind() {
		try {
			ActiveContext.getInstance().getProject().getNavigator().find();
		} catch (Exception ex) {
			Logger.logException(ex);
		}
	}

	/** After a Teamwork start-up the Teamwork actions follow the reopened project. */
	public void updateTeamwork() {
		updateActions();
	}

	/** Saves the dirty diagram editors of the open project. */
	public boolean save() {
		return VPSDEECPlugin.getDefault().getWorkspaceController().isDirty2();
	}

	private void updateActions() {
		ActionContributor actions = VPSDEECPlugin.getDefault() == null ? null
				: VPSDEECPlugin.getDefault().getActionContributor();
		if (actions != null) {
			actions.updateAll();
		}
	}
}
