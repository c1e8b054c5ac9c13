/*
 * Progress logger built with no owner and the given silent flag.
 */
package pdf.export;

import app.support.ProgressLogger;

class PdfExportProgress extends ProgressLogger {
  public PdfExportProgress(boolean silent) {
    super(null, silent);
  }
}
