/*
 * Matcher that accepts every license key, so a table model using it filters nothing out by itself.
 */
package license.viewer;

import app.license4.LicenseKey;
import v.table.LicenseMatcher;

class AlwaysAcceptFilter implements LicenseMatcher
{
	final LicensePanel owner;
	AlwaysAcceptFilter( LicensePanel _owner)
	{
		this.owner = _owner;
	}

	public boolean matches( LicenseKey _key)
	{
		return true;
	}

}
