/*
 * Generates a PDF report for a project and handles what follows: checking the destination,
 * reporting errors and offering to open the result. The settings' isEnabled flag acts as silent
 * mode throughout; when it is set, dialogs give way to debug logging, and the shared
 * ExportSettings custom flag routes failures to the progress log. A run goes through
 * validateProject, which normalises and checks the output path, then generate, which prepares the
 * page image, runs the report generator over the parsed XML and opens or offers the document.
 */
package pdf.export;

import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import app.config.AppSettings;
import app.diagram.sort.LayoutProvider;
import app.diagram.sort.PdfReportOptions;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.state.DiagramExportConfig;
import app.diagram.state.ExportMessages;
import app.diagram.state.ExportSettings;
import app.diagram.state.ReportGenerator;
import app.dropdown.OptionDialog;
import app.report.progress.ProgressLog;
import app.support.ProgressLogger;
import diagram.pdf.DiagramKind;
import app.util.Logger;
import app.browser.Browser;
import app.task.BackgroundTask;
import app.dialog.Dialogs;
import app.project.Project2;
import app.message.LogDispatcher;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.license3.LicenseManager;

public class PdfGenerator extends ReportGenerator {
  private final int ERROR_INVALID_PATH = 1001;
  
  private final int ERROR_WRITE_FAILED = 1002;
  
  private final int ERROR_NONE = 1003;
  
  private final int ERROR_FILE_EXISTS = 1004;
  
  private static final String OPEN_DOCUMENT_TITLE = "Open Generated Document";
  
  private static final String OPEN_DOCUMENT_PROMPT = "Do you want to open the document?";
  
  private static final String GENERATED_TO_MESSAGE = "The document is generated to ";
  
  private static final String GENERATING_TITLE = "Generating PDF Document";
  
  private static final String GENERATION_FAILED_MESSAGE = "Document generation failed.\nPlease contact support-team@vendor.example for assistance.";
  
  public PdfGenerator(Component owner, LayoutProvider settings, Project2 project) {
    super(owner, settings, project);
  }
  
  /**
   * The template file is parsed as XML and handed, with the diagram file, project and owner, to
   * the report generator, whose matches call does the work with this generator's progress monitor.
   * Failures are caught here rather than thrown: a FileNotFoundException gets the message about
   * the file being used by another program, anything else a generic one.
   */
  @Override
  public void generate(ReportOptionsBase project, File diagram, File template, BackgroundTask task) {
    XmlDocument2 source = new XmlDocument2();
    XmlDocument doc = source.parse(template);
    prepareImage(project, getProgressMonitor());
    app.report.ReportGenerator generator = new app.report.ReportGenerator(diagram, getProject(), doc, this.owner);
    try {
      generator.matches(getProgressMonitor());
      // Only in interactive mode: open the output directly if the options ask for it, otherwise
      // ask the user unless isSdeVpActive holds; a failure to open is only logged.
      if (!getSettings().isEnabled())
        try {
          if (project.isOpenAfterGeneration()) {
            Browser.open(project.getOutputPath());
          } else if (!AppSettings.getInstance().isSdeVpActive()) {
            promptOpenDocument(this.owner, project.getOutputPath());
          } 
        } catch (Exception e) {
          Logger.log(e);
        }  
    } catch (FileNotFoundException e) {
      if (!getSettings().isEnabled())
        Dialogs.showMessage(this.owner, "Generation failed. Make sure the file is not being used by any other program, and regenerate the document."); 
      // With custom options, as the command-line exporter sets them, the error goes to the
      // progress log and the task is untouched, so a null task is tolerated there; otherwise the
      // background task is stopped.
      if (ExportSettings.getInstance().getCustomOptions()) {
        ProgressLog.logError("");
      } else {
        task.stop();
        Logger.log(e);
      } 
    } catch (Exception e) {
      if (!getSettings().isEnabled())
        Dialogs.showMessage(this.owner, "Document generation failed.\nPlease contact support-team@vendor.example for assistance."); 
      if (ExportSettings.getInstance().getCustomOptions()) {
        ProgressLog.logError("");
      } else {
        task.stop();
        Logger.log(e);
      } 
    } 
    // The parsed template document is closed once the run and its error handling are done.
    source.close();
  }
  
  @Override
  public String getTitle() {
    return ExportMessages.translate("Generating PDF Document");
  }
  
  @Override
  public int getStepCount() {
    return app.report.ReportGenerator.matches(getProject());
  }
  
  @Override
  protected ReportOptionsBase createProject(Project2 project) {
    return PdfReportOptions.create(project);
  }
  
  private void promptOpenDocument(Component owner, String path) {
    // 48 opens the document, 49 its folder; the folder is also opened when the document cannot be
    switch (OptionDialog.show(owner, ExportMessages.translate("Open Generated Document"), ExportMessages.translate("The document is generated to "), path, ExportMessages.translate("Do you want to open the document?"), false, null, true)) {
      case 48:
        try {
          Browser.open(path);
          return;
        } catch (IOException e) {
          Logger.log(e);
        } 
        break;
      case 49:
        break;
      // Any other answer closes the prompt without opening anything.
      default:
        return;
    } 
    // The document's parent folder is opened; an IOException is only logged.
    try {
      File file = new File(path);
      Browser.open(file.getParent());
    } catch (IOException e) {
      Logger.log(e);
    } 
  }
  
  @Override
  public String getFileExtension() {
    return "png";
  }
  
  @Override
  protected DiagramExportConfig createOptions() {
    return new ExportTask(getProject(), getWorkingDir());
  }
  
  @Override
  public int getOutputType() {
    return 1;
  }
  
  /**
   * Returns whether generation may go ahead, reporting the reason when not; without a working
   * directory it refuses without any report.
   */
  @Override
  public boolean validateProject(ReportOptionsBase project) {
    String path = project.getOutputPath();
    boolean silent = this.settings.isEnabled();
    if (getWorkingDir() == null) {
      return false;
    } 
    // Silent mode accepts any non-null path: a missing .pdf suffix is appended, so out/report
    // becomes out/report.pdf, an existing file is refused rather than overwritten, and the final
    // path is written back to the options.
    if (silent) {
      if (path == null) {
        reportError(1001, path, silent);
        return false;
      } 
      String pdfout = "";
      if (path.endsWith(".pdf")) {
        pdfout = path;
      } else {
        pdfout = String.valueOf(path) + ".pdf";
        Logger.logDebug("Output path is not a correct PDF file path. Attempting to convert to '" + pdfout + "'");
      } 
      File output = new File(pdfout);
      if (output.exists()) {
        reportError(1004, pdfout, silent);
        return false;
      } 
      project.setOutputPath(pdfout);
      return true;
    } 
    // Interactive mode needs a path already ending in .pdf with a directory part before the last
    // separator; index 0, as in /report.pdf, counts as no directory.
    if (path != null && path.length() > 0) {
      if (!path.endsWith(".pdf")) {
        reportError(1001, path, silent);
        return false;
      } 
      int i = path.lastIndexOf(File.separator);
      if (i > 0) {
        String dir = path.substring(0, i);
        File check = new File(dir);
        // A missing directory is created and, if that succeeds, the path is accepted without the
        // write test below.
        if (!check.exists()) {
          check.mkdirs();
          if (check.exists())
            return true; 
          reportError(1001, path, silent);
          return false;
        } 
        File output = new File(path);
        FileOutputStream out = null;
        try {
          // opening the file for writing checks that it is not locked
          out = new FileOutputStream(output);
          out.close();
        } catch (Exception e) {
          reportError(1002, path, silent);
          return false;
        } 
        return true;
      } 
      // Falls back to forward slashes for paths whose separator differs from the platform's, such
      // as C:/out/report.pdf on Windows.
      i = path.lastIndexOf("/");
      if (i > 0) {
        String dir = path.substring(0, i);
        File check = new File(dir);
        if (!check.exists()) {
          check.mkdirs();
          if (check.exists())
            return true; 
          reportError(1001, path, silent);
          return false;
        } 
        File output = new File(path);
        FileOutputStream out = null;
        try {
          out = new FileOutputStream(output);
          out.close();
        } catch (Exception e) {
          reportError(1002, path, silent);
          return false;
        } 
        return true;
      } 
      // A path without any directory part, such as report.pdf, is invalid.
      reportError(1001, path, silent);
    } else {
      reportError(1001, path, silent);
    } 
    return false;
  }
  
  /**
   * Each reported error pauses one second, marks the progress log when custom options are set,
   * then either shows an error dialog and dispatches a log entry or, in silent mode, writes a
   * debug line.
   */
  private void reportError(int error, String path, boolean silent) {
    switch (error) {
      case 1001:
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          Logger.log(e);
        } 
        if (ExportSettings.getInstance().getCustomOptions())
          ProgressLog.logError("Error"); 
        if (!silent) {
          DiagramKind err = new DiagramKind("Unable to generate document, destination path " + path + " is not valid!\nPlease ensure the destination location is valid.", 4);
          Dialogs.showMessage(this.owner, "Unable to generate document, destination path " + path + " is not valid!\nPlease ensure the destination location is valid.", "PDF Document Generation", JOptionPane.ERROR_MESSAGE);
          LogDispatcher.getInstance().log(err);
        } else {
          Logger.logDebug("Unable to generate document, destination path " + path + " is not valid!\nPlease ensure the destination location is a complete file path that ends with .pdf.");
        } 
        break;
      case 1002:
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          Logger.log(e);
        } 
        if (ExportSettings.getInstance().getCustomOptions())
          ProgressLog.logError("Error"); 
        if (!silent) {
          DiagramKind err = new DiagramKind("Generation failed. Make sure the file is not being used by any other program, then regenerate the document.", 4);
          Dialogs.showMessage(this.owner, "Generation failed. Make sure the file is not being used by any other program, then regenerate the document.", "PDF Document Generation", JOptionPane.ERROR_MESSAGE);
          LogDispatcher.getInstance().log(err);
        } else {
          Logger.logDebug("Generation failed. Make sure the file is not being used by any other program, then regenerate the document.");
        } 
        break;
      case 1004:
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          Logger.log(e);
        } 
        if (ExportSettings.getInstance().getCustomOptions())
          ProgressLog.logError("Error"); 
        // An existing file, which only silent mode checks for, gets a debug line and no dialog.
        if (silent)
          Logger.logDebug("Generation failed. The file '" + path + "' is already existing."); 
        break;
      // Code 1003 returns without any pause or report.
      case 1003:
        return;
      default:
        break;
    } 
  }
  
  /**
   * Sets the page image on the options from the shared label and note settings: with labels off,
   * an image of the full page bounds; with labels and notes on, one of the area inside the
   * margins; otherwise none. A failure is logged and the completion message is still posted.
   */
  private void prepareImage(ReportOptionsBase project, ProgressLogger progress) {
    try {
      if (!ExportSettings.getInstance().getShowLabels()) {
        Rectangle bounds = project.getPageBounds(project.getPageSize());
        project.setImage(LicenseManager.getInstance()
            .createImage((int)bounds.getWidth(), (int)bounds.getHeight(), true));
      } else if (ExportSettings.getInstance().getShowNotes()) {
        Rectangle bounds = project.getPageBounds(project.getPageSize());
        // For a 600 by 800 page with margins of 40 left, 30 right, 50 top and 50 bottom, the image
        // is 530 by 700.
        int width = (int)(bounds.getWidth() - project.getMarginLeft() - project.getMarginRight());
        int height = (int)(bounds.getHeight() - project.getMarginTop() - project.getMarginBottom());
        project.setImage(LicenseManager.getInstance().createImage(width, height));
      } else {
        project.setImage((Image)null);
      } 
    } catch (Exception e) {
      Logger.log(e);
    } 
    progress.info(ExportMessages.translate("Preparationg Completed"));
  }
}
