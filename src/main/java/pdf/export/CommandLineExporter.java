/*
 * Runs an export from seven command-line arguments: project file, diagram file, output file,
 * export option number, then the label, note and silent flags. It marks the shared export settings
 * as custom before anything else, so the generator reports failures through the progress log
 * instead of stopping a task; the null task passed to generate relies on that.
 */
package pdf.export;

import java.io.File;

import app.diagram.state.ExporterFactory;
import app.diagram.state.ExportSettings;
import app.diagram.state.ReportGenerator;
import app.report.util.ReportFonts;

public class CommandLineExporter {
  public static void exportFromArgs(String[] args) {
    ExportSettings.getInstance().setCustomOptions(true);
    if (args.length == 7) {
      try {
        String projectFile = args[0];
        String diagramFile = args[1];
        String outputFile = args[2];
        int exportOption = Integer.parseInt(args[3]);
        boolean showLabels = Boolean.parseBoolean(args[4]);
        boolean showNotes = Boolean.parseBoolean(args[5]);
        boolean silent = Boolean.parseBoolean(args[6]);
        ReportGenerator generator = ExporterFactory.getInstance().createExporter(exportOption, null, new ExportOptions(silent), null);
        File file = new File(projectFile);
        generator.getProject().setProjectFile(file);
        ReportFonts.getInstance(null, generator.getProject(), true);
        File input = new File(diagramFile);
        generator.setWorkingDir(input);
        File output = new File(outputFile);
        ExportSettings.getInstance().setShowLabels(showLabels);
        ExportSettings.getInstance().setShowNotes(showNotes);
        generator.setProgressMonitor(new PdfExportProgress(silent));
        generator.generate(generator.getProject(), input, output, null);
      } catch (Exception e) {
        e.printStackTrace();
        // Errors are printed to standard error with an err_ prefix, as is a wrong argument count.
        System.err.println("err_" + e.getMessage());
      } 
    } else {
      System.err.println("err_arguments count mismatch");
    } 
  }
}
