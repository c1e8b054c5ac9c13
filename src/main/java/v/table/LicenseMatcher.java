package v.table;

import app.license4.LicenseKey;

/** Tells whether a licence key belongs among the rows a licence table lists. */
public interface LicenseMatcher {

	boolean matches(LicenseKey key);
}
