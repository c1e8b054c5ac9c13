/*
 * Empty marker interface that declares no methods.
 */
package license.ui;

public abstract interface LicenseMarker {
}
