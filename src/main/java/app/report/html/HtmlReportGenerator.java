/*
 * Produces an HTML report. validateProject prepares the destination folder. generate loads the
 * project XML, builds an HtmlReportContext, copies the assets and the stylesheet into the output
 * folder, and has ReportTask write the pages through the context's index writer. When the
 * settings' enabled flag is false, it then opens or offers the result. Failures are reported by
 * dialog, by progress log or by cancelling the background task. The temporary project.xml and
 * options files are then removed. Diagram images go to an images subfolder of the working
 * directory, sized from the paper size in screen pixels.
 */
package app.report.html;

import com.lowagie.text.Rectangle;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;

import javax.swing.JOptionPane;

import app.config.AppSettings;
import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.ReportOptionsFactory;
import app.diagram.state.DiagramExportConfig;
import app.diagram.state.ExportMessages;
import app.diagram.state.ExportSettings;
import app.diagram.state.PairSet;
import app.diagram.state.ReportGenerator;
import app.dropdown.OptionDialog;
import app.report.progress.ProgressLog;
import v.reporttask.ReportTask;
import app.support.FileUtils;
import app.support.ProgressLogger;
import app.ui.FileAccessChecker;
import app.browser.Browser;
import app.dialog.Dialogs;
import app2.fileops.FileCopier;
import app.message.LogDispatcher;
import app.project.Project2;
import app.task.BackgroundTask;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import diagram.pdf.DiagramKind;
import pdf.config.PaperSizes;
import app.util.Logger;
import app.util.ResourceLoader2;

public class HtmlReportGenerator extends ReportGenerator {

  /**
   * Reason codes for reportPathError. They are compile-time constants, so the switch there can use
   * them as case labels; only codeEmptyPath has a branch of its own.
   */
  private final int codeUnknown = 1000;
  private final int codeEmptyPath = 1001;
  private final int codeNotWritable = 1002;
  private static final String OPEN_TITLE = "Open Generated Document";
  private static final String OPEN_QUESTION = "Do you want to open the document?";
  private static final String OPEN_PREFIX = "The document is generated to ";
  private static final String FAILURE_MESSAGE = "Document generation failed.\nPlease contact support-team@vendor.example for assistance.";
  private static final String TASK_NAME = "Generating HTML Document";
	
	public HtmlReportGenerator (Component owner, LayoutProvider settings, Project2 context) {
	  super (owner, settings, context);
	}

	public void generate(ReportOptionsBase project, File outputPath, File projectFile, BackgroundTask dialog) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement model = document.load(projectFile).getRootElement();
		
		
		PairSet logger = new PairSet(project);		
		// A failure to open index.html here throws IllegalStateException out of generate. The
		// asset copying, the cleanup of the helper files and the error dialogs below are then
		// skipped.
		HtmlReportContext context = new HtmlReportContext(project, model, elementChecker, elementFilter, getSettings(), logger);
		
		// first copy the assets
		try {
      // Copy failures are only logged, and generation continues.
      FileCopier.copy(outputPath, new File (project.getOutputPath()));
    }
    catch (Exception e) {
      Logger.log(e);
    }
		
		// copy style
    InputStream stream = null;
    try {
      stream = ResourceLoader2.getInstance().getResourceAsStream("reportGeneration/report.css");

      if (stream == null)
        throw new NoSuchElementException("style (report.css) not found!");

      String fileName = project.getOutputPath() + "/report.css";
      
      File file  = new File (fileName);
      // A missing bundled resource raises NoSuchElementException, which the catch below logs, so
      // the report is still produced without report.css.
      if (!file.exists())
        file.createNewFile();
      FileUtils.copyStreamToFile(stream, file);
    }
    catch (Exception e) {
      Logger.error(e);
    }
    finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          Logger.log(e);
        }
      }
    }
		
		ReportTask documentTask = new ReportTask(context);

		try {
			// Exceptions from documentTask.matches or from the close that follows go to the catch
			// blocks below. The ProgressLogger receives the dialog and the enabled flag.
			documentTask.matches(new ProgressLogger(dialog, getSettings().isEnabled()));
			// The writer is closed before the page can be opened by the browser or offered in the
			// prompt; the finally block closes it a second time.
			context.getIndexWriter().close();
			
			// The result is only opened or offered when the enabled flag is false. With auto-open
			// the page opens at once; otherwise a prompt appears, unless quiet mode is on.
			if (!getSettings().isEnabled()) {
				try {
				  if (project.isAutoOpen()) Browser.open(project.getOutputPath() + "/index.html");
				  
				  else if (!AppSettings.getInstance().isQuietMode() )
				  {
				    String p  = project.getOutputPath() + "/index.html";
				    try{
				      // The absolute form is used only for the prompt; if the conversion throws,
				      // the path is shown as built.
				      p = new File (p).getAbsolutePath (); 
				    } catch (Exception e)
				    {
				      // keep the path as it is
				    }
				    openGeneratedDocument(owner, p);
				  }
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		}
		catch (FileNotFoundException e) {
			if (!getSettings().isEnabled()) {
			  String msg  = "Generation failed. Make sure the file is not being used by any other program, and regenerate the document.";
			  Dialogs.showError(owner, msg);
			}
			
			// With custom options, the failure is written to standard output as an "err_" line
			// through ProgressLog; otherwise the background task is cancelled. Both catch blocks
			// use the same split.
			if (ExportSettings.getInstance(). getCustomOptions()) ProgressLog.logError("");
			else dialog.cancel();
			Logger.log(e);
		}
		catch (Exception e) {
			if (!getSettings().isEnabled()) {
				Dialogs.showError(owner, FAILURE_MESSAGE);
			}
			
			if (ExportSettings.getInstance().getCustomOptions()) ProgressLog.logError("");
			else dialog.cancel();
			Logger.error(e);
		}
		finally {
			try {
				// Runs on every path, so the writer is closed even when ReportTask fails; any
				// exception from a repeated close is only logged.
				context.getIndexWriter().close();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
		
		//delete project.xml
    document.close();
		// Both helper files are removed from the output folder. When delete fails, for example
		// because a file is still held open, removal is deferred to JVM exit.
		String path = project.getOutputPath() + "/project.xml";
		File f = new File (path);
		if (!f.delete())
		    f.deleteOnExit();
		path = project.getOutputPath() + generatorOptionsPath;
		f = new File(path);
		if (!f.delete())
		    f.deleteOnExit();
	}
	
	public String getTitle() {
		return TASK_NAME;
	}

	public int getStepCount() {
		// The step count is the number of sections ReportTask counts for the current options;
		// getTotalSteps adds it to the fixed steps.
		return ReportTask.countSections(getProject());
	}

	protected ReportOptionsBase createProject(Project2 context) {
	  return ReportOptionsFactory.createHtmlOptions(context);
	}

	private void openGeneratedDocument(Component owner, String path) {
		int option = OptionDialog.show(owner, ExportMessages
				.translate(OPEN_TITLE), ExportMessages.translate(OPEN_PREFIX),
				path, ExportMessages.translate(OPEN_QUESTION), false, null,
				true);

		switch (option) {
		case 48:
			try {
			  Browser.open(path);
			  // Returning here stops a successful open from falling through to the folder branch
			  // below.
			  return;
			} catch (IOException e) {
				Logger.log(e);
			}
			// the document could not be opened, open its folder instead
		case 49:
			try {
        Browser.open(new File(path).getParent());
			}
			catch (IOException e) {
				Logger.log(e);
			}
			break;
		default:
			break;
		}
	}

	public String getFileExtension() {
		// Matches HtmlReportContext.IMAGE_EXTENSION, without its dot.
		return "jpg";
	}

	protected File getOutputDir() {
	  File workingDir = super.getWorkingDir();
	  
	  String path = workingDir.getAbsolutePath() + "/images";
	  File imagesDir = new File(path);
	  // The images subfolder is created on each call if it is missing. It matches the "images/"
	  // folder that HtmlReportOptions sets for image references.
	  imagesDir.mkdirs();
	  return imagesDir;
  }
	
  /**
   * Page bounds in screen pixels, derived from the paper size.
   */
  protected Rectangle2D getPageBounds(ReportOptionsBase project) {
    Rectangle pageSize = PaperSizes.getPageSize(project.getPaperSize());
    // Points are converted to inches at 72 per inch, and half an inch is taken off a width over
    // half an inch. Both sides are then converted to pixels at the screen resolution, or at 96
    // when headless. For example, a 612 by 792 page at 96 gives (8.5 - 0.5) × 96 = 768 wide and 11
    // × 96 = 1056 high.
    float width = pageSize.getWidth() / 72;
    if (width > 0.5) width -= 0.5;
    float height;
    if (GraphicsEnvironment.isHeadless())
    {
      width*=96;
      height = (pageSize.getHeight() / 72) * 96;
    }
    else{
      width*=Toolkit.getDefaultToolkit().getScreenResolution();
      height = (pageSize.getHeight() / 72) * Toolkit.getDefaultToolkit().getScreenResolution();
    }
    return new Rectangle2D.Float(0, 0, width, height);
  }

  protected DiagramExportConfig createOptions() {
    return new HtmlReportOptions(getProject(), getWorkingDir());
  }

  public int getOutputType() {
    return 0;
  }

  public boolean validateProject(ReportOptionsBase project) {    
    String destDir = project.getOutputPath();
    boolean hasProgress = settings.isEnabled();
    // A null path skips the access check and is rejected below as empty. A path that fails
    // FileAccessChecker is rejected with codeNotWritable.
    if (destDir != null && !FileAccessChecker.checkAccess(new File (destDir), true, owner, FileAccessChecker.DEFAULT_CHECK)) {
      reportPathError(codeNotWritable, destDir, hasProgress);
      return false;
    } 

    if (destDir != null && destDir.length() > 0) {
      File destDirectory = new File(destDir);
      if (!destDirectory.exists()) {
        // A missing destination folder is created before the working directory is requested.
        destDirectory.mkdirs();
      }

      // A null working directory means the temporary folder could not be created, so validation
      // fails.
      if (getWorkingDir() == null) { 
        return false;
      }
    }
    else {
      reportPathError(codeEmptyPath, destDir, hasProgress);
      return false;
    }

    return true;
  }
  
  /**
   * Any code other than codeEmptyPath, including codeNotWritable, falls to the default branch. The
   * empty-path branch blocks the caller for one second and writes an "err_Error" line when custom
   * options are on. It then shows an error dialog and adds the message to LogDispatcher when
   * hasProgress is false; otherwise it only logs the message.
   */
  private void reportPathError(int reason, String destDir, boolean hasProgress) {
    switch (reason) {
    case codeEmptyPath:
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        Logger.log(e);
      }

      String error = "Error";
      if (ExportSettings.getInstance().getCustomOptions()) {
        ProgressLog.logError(error);
      }
      if (!hasProgress) {
        String msg = "Unable to generate document, destination path " + destDir + " is not valid!\nPlease ensure the destination location is valid.";
        DiagramKind kind = new DiagramKind (msg, 4);
        Dialogs.showError(owner, msg, "HTML Document Generation", JOptionPane.ERROR_MESSAGE);
        LogDispatcher.getInstance().add(kind);
      }
      else {
        Logger.error("Unable to generate document, destination path " + destDir + " is not valid!\nPlease ensure the destination location is valid.");
      }
      break;
    default:
      break;
    }
  }
}
