package app.license;

/**
 * A change target that holds a value of its own: a change tree row shows it as the original side
 * in place of the change state's original value.
 */
public interface LicenseContext {

	Object getValue();
}
