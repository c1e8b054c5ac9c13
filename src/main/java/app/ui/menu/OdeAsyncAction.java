package app.ui.menu;

/**
 * Creates (or creates again) the partner link of the pool for ODE, asynchronous, as OdeSyncAction does.
 */
class OdeAsyncAction extends OdeSyncAction {

	OdeAsyncAction(ChoreographyContainerMenu menu) {
		super(menu, "ODE", false);
	}
}
