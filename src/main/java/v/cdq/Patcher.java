package v.cdq;

import java.sql.Connection;

/**
 * Brings a project store of an older database version up to the one this program writes. The
 * store's version is the DB_VERSION of its PROJECT_INFO row. This program knows no older layout
 * of its tables (no upgrade step ships with it), so no store needs a step and there is none to
 * run.
 */
public class Patcher {

	public boolean needsPatch(String dbVersion) {
		return false;
	}

	/** Runs the steps from the given version on; false when one fails. */
	public boolean applyPatch(String dbVersion, Connection connection) {
		return true;
	}
}
