package v.table;

import java.util.Date;

import app.license3.LicenseRepositoryManager;
import app.license4.LicenseKey;
import app.license4.LocalRepository;

/**
 * The licence table of the keys in the local licence repository. A key is valid while it is
 * neither expired nor exported; a key the matcher refuses is listed as standing outside the
 * product's keys.
 */
public class ProjectLicenseTableModel extends LicenseTableModel {

	private final LicenseRepositoryManager manager;
	private final LicenseMatcher matcher;

	public ProjectLicenseTableModel(LicenseRepositoryManager manager, LicenseMatcher matcher) {
		this.manager = manager;
		this.matcher = matcher;
	}

	@Override
	protected LicenseRow[] loadLicenses() {
		LocalRepository repository = manager.getLocalRepository();
		LicenseKey[] keys = repository == null ? null : repository.getLicenses();
		int n = keys == null ? 0 : keys.length;
		LicenseRow[] rows = new LicenseRow[n];
		Date now = new Date();
		for (int i = 0; i < n; i++) {
			LicenseKey key = keys[i];
			boolean valid = !key.isBefore(now) && !key.isExported();
			rows[i] = new LicenseRow(key, valid, matcher != null && !matcher.matches(key));
		}
		return rows;
	}
}
