/*
 * Table model that lists a supplied array of license keys and marks each row valid or expired;
 * setLicenses stores the array and calls reload.
 */
package license.viewer;

import java.util.Date;

import app.license4.LicenseKey;
import app.util.Logger;
import v.table.ClockBaseline;
import v.table.LicenseRow;
import v.table.LicenseTableModel;

public class LicenseStatusModel extends LicenseTableModel {
	private LicenseKey[] licenses;

	public LicenseStatusModel() {
		setShowValid(true);
		setShowExpired(true);
	}

	public void setLicenses(final LicenseKey[] licenses) {
		this.licenses = licenses;
		reload();
	}

	@Override
	protected LicenseRow[] loadLicenses() {
		try {
			final LicenseKey[] keys = licenses;
			final int n = keys == null ? 0 : keys.length;
			final LicenseRow[] rows = new LicenseRow[n];
			final Date baseline = ClockBaseline.getBaseline();
			final Date now = new Date(System.currentTimeMillis());

			for (int i = 0; i < n; i++) {
				final LicenseKey key = keys[i];
				final boolean expired;

				// Enabled keys are checked against the current time and the others against
				// ClockBaseline's baseline date; isBefore returning true marks the row not valid.
				if (key.isEnabled()) {
					expired = key.isBefore(now);
				} else {
					expired = key.isBefore(baseline);
				}

				rows[i] = new LicenseRow(key, !expired, false);
			}

			return rows;
		} catch (final Exception e) {
			Logger.logException(e);
			return null;
		}
	}
}
