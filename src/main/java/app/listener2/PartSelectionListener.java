package app.listener2;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;

import app.codesync3.ActionContributor;

/**
 * Hands the workbench window's selection on to the plug-in's actions, so that the actions that
 * follow the Eclipse selection (the Java elements picked in the package explorer) update.
 */
public class PartSelectionListener implements ISelectionListener {
	private static PartSelectionListener instance;

	public static synchronized PartSelectionListener getInstance() {
		if (instance == null) {
			instance = new PartSelectionListener();
		}
		return instance;
	}

	private PartSelectionListener() {
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		ActionContributor actions = VPSDEECPlugin.getDefault().getActionContributor();
		if (actions != null) {
			actions.onSelectionChanged(selection);
		}
	}
}
