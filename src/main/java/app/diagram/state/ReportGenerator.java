/*
 * Base for report generators, holding the report options, owner component, layout settings and
 * project context, plus helpers shared by subclasses. The constructor builds the options through
 * the subclass's createProject and fills them at once through ReportOptionManager. Subclasses
 * supply generation, validation and step counts. The base creates a temporary working directory on
 * first use, sums the progress steps and computes PDF-based page bounds, which subclasses may
 * override.
 */
package app.diagram.state;

import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Component;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;

import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.report.TempCleanupTask;
import app.report.util.ReportFonts;
import v.reportsettings.ReportOptionManager;
import app.support.ProgressLogger;
import app.project.Project2;
import app.task.BackgroundTask;
import app.ui.TaskRunner;
import diagram.pdf.DiagramDocument;
import app.util.Logger;

/**
 * Base class for report generators.
 */
public abstract class ReportGenerator {
  protected static final String generatorOptionsPath = "/generatorOptions.xml";
	private static final int pageMargin = 20;

	protected ReportOptionsBase project;

	protected Component owner;

	protected LayoutProvider settings;
	
  protected Project2 context;
  
  private File workingDir;

	protected ModelTypeCollector elementChecker;

	protected ImageExporter elementFilter;
	
	
	private boolean generated = false;
	 protected ProgressLogger progressMonitor; 
	/**
	 * createProject is a virtual call made while this constructor runs, so an override executes
	 * before the subclass's own field initialisers and constructor body; it must rely only on the
	 * context argument.
	 */
	public ReportGenerator(Component owner, LayoutProvider settings, Project2 context) {
	 	this.project = this.createProject(context);
	 	new ReportOptionManager().load(project, null, context);
	 	this.owner = owner;
	 	this.settings = settings;
	 	this.context = context;
	}
	
  protected abstract ReportOptionsBase createProject (Project2 context);
	
	public final ReportOptionsBase getProject() {
		return this.project;
	}

  /**
   * Runs the given background task with the owner component.
   * 
   * @return always true
   */
	public boolean showDialog (BackgroundTask bt) {
    TaskRunner.run(this.owner, bt);
    return true;
  }
	
	protected LayoutProvider getSettings () {return this.settings;}
	
  public int getTotalSteps() {
    // The total is the sum of the fixed export steps, the subclass's per-cycle count and the value
    // of TempCleanupTask.priority().
    return ExportSteps.count() + getStepCount() + TempCleanupTask.priority();
  }

  protected abstract DiagramExportConfig createOptions();

  public abstract void generate(ReportOptionsBase project2, File outputPath, File projectFile, BackgroundTask dialog);

  /**
   * Get the title.
   * 
   * @return the title
   */
	public abstract String getTitle();

	/**
	 * @return number of steps for one generate cycle.
	 */
	public abstract int getStepCount();

  public abstract String getFileExtension();

  public abstract int getOutputType();

  public abstract boolean validateProject(ReportOptionsBase project);

	public ImageExporter getElementFilter() {
		return elementFilter;
	}
	
	public ModelTypeCollector getElementChecker() {
		return elementChecker;
	}



  /**
   * @return the workingDir
   */
  protected File getWorkingDir() {
    // createTempFile reserves a unique name; the file is deleted and a directory is made at the
    // same path. If createTempFile throws, the error is only logged, null is returned, and the
    // next call tries again. A directory set through setWorkingDir is used as it is.
    if (this.workingDir == null) {
      try {
        this.workingDir = File.createTempFile("reportgen", "working");
        this.workingDir.delete();
        this.workingDir.mkdir();
      }
      catch (IOException ioe) {
        Logger.log(ioe);
      }
    }
    return workingDir;
  }

  /**
   * @return the outputDir
   */
  protected File getOutputDir() {
    return getWorkingDir();
  }
  
  /**
   * Computes the drawable area of a page, leaving room for the two header rows, scaled by 5.
   * @param project
   */
  protected Rectangle2D getPageBounds (ReportOptionsBase project) {
    DiagramDocument doc = new DiagramDocument (project, true);
    PdfPTable table = new PdfPTable(1);
    // The table gets a fixed total width first so that getTotalHeight can measure its two rows.
    table.setTotalWidth(doc.getPageSize().getWidth());
    table.setWidthPercentage(100);
    
    table.addCell(new Paragraph(new Chunk(" ", ReportFonts.getInstance().getSubtitleFont())));
    table.addCell(new Paragraph(new Chunk(" ", ReportFonts.getInstance().getTitleFont())));
    int pageContentWidth = (int)doc.getContentWidth(); 
    // The two one-line rows use the subtitle and title fonts. Their height and the fixed margin of
    // 20 are taken from the content height, and both sides are truncated to int before scaling.
    // For example, a content height of 700 with rows totalling 40 gives 700 - 40 - 20 = 640, so
    // the height is 3200.
    int pageContentHeight = (int) (doc.getContentHeight() - table.getTotalHeight() - pageMargin);
    
    double width = pageContentWidth * 5;
    double height = pageContentHeight * 5;
    return new Rectangle2D.Double(0, 0, width, height);
  }
  
  
  /**
   * @param workingDir the workingDir to set
   */
  public void setWorkingDir(File workingDir) {
    this.workingDir = workingDir;
  }
  
  /**
   * Returns the generated.
   * @return the generated
   */
  public boolean isGenerated() {
    return generated;
  }
  
  public ProgressLogger getProgressMonitor() {
    return progressMonitor;
  }

  public void setProgressMonitor(ProgressLogger progressMonitor) {
    this.progressMonitor = progressMonitor;
  }
}
