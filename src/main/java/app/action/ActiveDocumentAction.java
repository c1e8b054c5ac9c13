/*
 * Project action that is also enabled only while the plugin's document tracker reports an active
 * document.
 */
package app.action;

import com.vp.vpsde.ec.VPSDEECPlugin;

public abstract class ActiveDocumentAction extends ProjectAction {
	@Override
	public boolean isEnabledFor(Object value) {
		return super.isEnabledFor(value)
				&& VPSDEECPlugin.getDefault().getDocumentTracker().getActiveDocument() != null;
	}
}
