package app.listener2;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;

import app.codesync3.ActionContributor;

/**
 * Listens to the Java editor in front: when its dirty state changes (an edit or a save), the
 * actions that depend on it, such as the code synchronization ones, update their enablement.
 */
public class EditorPropertyListener implements IPropertyListener {
	private static EditorPropertyListener instance;

	public static synchronized EditorPropertyListener getInstance() {
		if (instance == null) {
			instance = new EditorPropertyListener();
		}
		return instance;
	}

	private EditorPropertyListener() {
	}

	public void propertyChanged(Object source, int propId) {
		if (propId == IEditorPart.PROP_DIRTY) {
			ActionContributor actions = VPSDEECPlugin.getDefault().getActionContributor();
			if (actions != null) {
				actions.updateEnabled();
			}
		}
	}
}
