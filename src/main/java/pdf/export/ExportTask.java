/*
 * Diagram export configuration that adjusts the inherited options: output mode 1, output enabled
 * with an empty string, and a text escaper built from this config's options.
 */
package pdf.export;

import java.io.File;

import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.TextEscaper;
import app.diagram.state.DiagramExportConfig;
import app.export.ExportConfig;

public class ExportTask extends DiagramExportConfig {
  public ExportTask(ReportOptionsBase project, File workingDir) {
    super(project, workingDir);
  }
  
  @Override
  public ExportConfig createOptions() {
    ExportConfig result = super.createOptions();
    result.getOutput().setMode(1);
    result.getOutput().setEnabled(true, "");
    result.getOutput().setEscaper(new TextEscaper(getOptions()));
    return result;
  }
}
