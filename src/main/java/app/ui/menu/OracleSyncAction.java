package app.ui.menu;

/**
 * Creates (or creates again) the partner link of the pool for Oracle, synchronous, as OdeSyncAction does.
 */
class OracleSyncAction extends OdeSyncAction {

	OracleSyncAction(ChoreographyContainerMenu menu) {
		super(menu, "Oracle", true);
	}
}
