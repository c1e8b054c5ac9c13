/*
 * Layout provider whose isEnabled reports the silent flag, which the generator reads to suppress
 * dialogs; it supplies no layout.
 */
package pdf.export;

import app.diagram.sort.LayoutProvider;
import v.reportsettings.ReportSettings;

class ExportOptions implements LayoutProvider {
  private final boolean silent;
  
  public ExportOptions(boolean silent) {
    this.silent = silent;
  }
  
  public boolean isEnabled() {
    return this.silent;
  }
  
  public ReportSettings getLayout() {
    return null;
  }
}
