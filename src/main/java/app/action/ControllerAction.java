/*
 * Project action that is also enabled only while the ProjectMenu controller reports ready.
 */
package app.action;

public abstract class ControllerAction extends ProjectAction {
	@Override
	public boolean isEnabledFor(Object value) {
		return super.isEnabledFor(value) && getController().isReady();
	}
}
