/*
 * Static flag read by IntegrationManager.collectElements to choose between showing errors and
 * logging them.
 */
package app.eclipse.integration;

public class UpdateGuard {
	public static boolean updating = false;
}
