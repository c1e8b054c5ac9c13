/*
 * Carries either the license keys found on one host or a dialog message, title and type that
 * explain the failure. A null keys field marks the failure case.
 */
package license.ui;

import app.license.LicenseInfo;

class LicenseLookupResult {

    final LicenseInfo[] keys;

    final String message;
  
    final String title;

    final int messageType;

    public LicenseLookupResult(final LicenseInfo[] keys) {
      this.keys = keys;
      this.message = null;
      this.title = null;
      this.messageType = 0;
    }

    public LicenseLookupResult(final String message, final String title, final int messageType) {
      this.keys = null;
      this.message = message;
      this.title = title;
      this.messageType = messageType;
    }
  }
