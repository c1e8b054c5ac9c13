/*
 * Adapts the diagram export configuration for HTML reports. It takes the base ExportConfig and
 * adjusts its image options, so that images are referenced from the relative "images/" folder that
 * HtmlReportGenerator.getOutputDir creates. Text is escaped through a TextEscaper.
 */
package app.report.html;

import java.io.File;

import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.TextEscaper;
import app.diagram.state.DiagramExportConfig;
import app.export.ExportConfig;

public class HtmlReportOptions extends DiagramExportConfig {
  
  public HtmlReportOptions(ReportOptionsBase p, File workingDir) {
    super(p, workingDir);
  }

  @Override
  public ExportConfig createOptions() {
    ExportConfig options = super.createOptions();    
    options.getImageOptions().setAnchorType(1);
    // images are referenced from the "images/" folder
    options.getImageOptions().setImageFolder(true, "images/");
    options.getImageOptions().setMapType(2);
    options.getImageOptions().setTextProcessor(new TextEscaper(getOptions(), 0));
    
    return options;
  }
  
}
