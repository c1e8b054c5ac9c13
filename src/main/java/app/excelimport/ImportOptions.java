/*
 * Import settings passed to ExcelImporter: a callback for updated elements and a deprecated
 * enabled flag that starts true.
 */
package app.excelimport;

public class ImportOptions {
	private @Deprecated boolean enabled = true;
	private ImportCallback	callback;

	@Deprecated
	public boolean isEnabled() {
		return enabled;
	}
	@Deprecated
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public ImportCallback getCallback() {
		return callback;
	}
	public void setCallback(ImportCallback callback) {
		this.callback = callback;
	}
}
