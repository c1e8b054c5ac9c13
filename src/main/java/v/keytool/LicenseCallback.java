/*
 * Progress callback handed to the wrapped service client: it receives a percentage and supplies a
 * message.
 */
package v.keytool;

public interface LicenseCallback {
	void onProgress(int percent);

	String getMessage();
}
