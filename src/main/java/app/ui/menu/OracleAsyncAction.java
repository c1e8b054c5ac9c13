package app.ui.menu;

/**
 * Creates (or creates again) the partner link of the pool for Oracle, asynchronous, as OdeSyncAction does.
 */
class OracleAsyncAction extends OdeSyncAction {

	OracleAsyncAction(ChoreographyContainerMenu menu) {
		super(menu, "Oracle", false);
	}
}
