/*
 * Holds import and export messages under the XI prefix through a weakly cached instance from
 * getInstance.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class ImportExportErrors extends ErrorCodeExporter {
	
	private static WeakReference<ImportExportErrors> instance;
	
	private ImportExportErrors() {
		super(ErrorPrefix.XI);
	}
	
	public static synchronized ImportExportErrors getInstance() {
		ImportExportErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<ImportExportErrors>(r = new ImportExportErrors());
		}
		return r;
	}
	
	/**
	 * The whole text is {0}, so the caller supplies the full message.
	 */
	public final ErrorMessage exportVeldefen = new ErrorMessage("XI0001", "Export VELDEFEN",
			"{0}", 0);
	
	/**
	 * {0} is the business rule type that could not be found.
	 */
	public final ErrorMessage importExcelTypeNotFound = new ErrorMessage(
			"XI0002", "Import Excel", "Business rule type \"{0}\" not found.",
			0);
}
