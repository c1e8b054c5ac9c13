/*
 * Export output that places generated files on disk: the project XML in the input directory,
 * everything else under the output directory, and stereotype files in a stereotypes folder inside
 * it. Stream factories create missing parent folders and, when a file cannot be opened, log and
 * return null, so callers must check. It also carries the page, hidden-element, note and compact
 * options and hands out the shared diagram sorter configured for this export. Several methods are
 * aliases of others, and resource lookup and resource output return null.
 */
package pdf.export;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.diagram.sort.DiagramSorter;
import app.diagram.sort.IdExclusionFilter;
import app.diagram.sort.ReportOptionsBase;
import app.util.Logger;
import app.dispatch.Dispatcher;
import app.project.Project2;
import app.export.ExportOutput;
import app.export.ProjectSettings;
import app.export.ProjectVisitor;
import app.archive.ArchiveEntry;
import v.reportsettings.RptSettingPersister;

public class PdfProjectStorage implements ExportOutput {
  public static final String STEREOTYPES_FOLDER = "stereotypes";
  
  public static final String PROJECT_FILE_NAME = "project.xml";
  
  private File inputDir;
  
  private File outputDir;
  
  private File stereotypesDir;
  
  private Component parentComponent;
  
  private final boolean includeHidden;
  
  private final boolean includeNotes;
  
  private final int pageWidth;
  
  private final int pageHeight;
  
  private final boolean compact;
  
  private final ReportOptionsBase diagram;
  
  private final Project2 model;
  
  private final IdExclusionFilter settings;
  
  private File projectFile;
  
  // in debug mode an existing project file at this path is used instead of the working one
  private static final String DEBUG_PROJECT_PATH = "c:/debugpdf/project.xml";
  
  /**
   * The stereotypes folder is deleted and recreated; File.delete removes only a file or an empty
   * folder, so earlier contents may survive. The output directory must not be null.
   */
  public PdfProjectStorage(File inputDir, File outputDir, Component parent, boolean hidden, boolean notes, int pageWidth, int pageHeight, boolean compact, ReportOptionsBase diag, Project2 model, IdExclusionFilter settings) {
    this.inputDir = inputDir;
    this.outputDir = outputDir;
    this.diagram = diag;
    this.model = model;
    this.settings = settings;
    this.stereotypesDir = new File(String.valueOf(this.outputDir.getAbsolutePath()) + "/" + "stereotypes");
    this.stereotypesDir.delete();
    this.stereotypesDir.mkdir();
    this.parentComponent = parent;
    this.includeHidden = hidden;
    this.includeNotes = notes;
    this.pageWidth = pageWidth;
    this.pageHeight = pageHeight;
    this.compact = compact;
  }
  
  /**
   * The debug path is taken only when that file already exists and debug logging is on; that
   * branch leaves projectFile unset.
   */
  public OutputStream openProjectOutput() {
    File debugFile = new File("c:/debugpdf/project.xml");
    if (debugFile.exists() && Logger.isDebug())
      try {
        return new FileOutputStream(debugFile);
      } catch (FileNotFoundException ex) {
        Logger.log(ex);
        return null;
      }  
    // Otherwise project.xml in the input directory is opened, replacing its contents, and
    // remembered for getProjectFile.
    try {
      this.projectFile = new File(String.valueOf(this.inputDir.getAbsolutePath()) + "/" + "project.xml");
      return new FileOutputStream(this.projectFile);
    } catch (FileNotFoundException ex) {
      Logger.log(ex);
      return null;
    } 
  }
  
  /**
   * Paths are relative to the output directory: img/d1.png becomes <output>/img/d1.png, with img
   * created first; null is returned on failure.
   */
  public OutputStream createOutputStream(String path) {
    OutputStream result = null;
    try {
      File out = new File(String.valueOf(this.outputDir.getAbsolutePath()) + "/" + path);
      File parent = out.getParentFile();
      if (parent != null)
        parent.mkdirs(); 
      result = new FileOutputStream(out);
    } catch (FileNotFoundException ex) {
      Logger.log(ex);
    } 
    return result;
  }
  
  public int getFormatVersion() {
    return 1;
  }
  
  public Component getParentComponent() {
    return this.parentComponent;
  }
  
  /**
   * Reads from the same place the output side writes: the debug file under the same conditions,
   * else project.xml in the input directory.
   */
  public InputStream openProjectInput() {
    if ((new File("c:/debugpdf/project.xml")).exists() && Logger.isDebug())
      try {
        return new FileInputStream(new File("c:/debugpdf/project.xml"));
      } catch (FileNotFoundException ex) {
        Logger.log(ex);
        return null;
      }  
    try {
      this.projectFile = new File(String.valueOf(this.inputDir.getAbsolutePath()) + "/" + "project.xml");
      return new FileInputStream(this.projectFile);
    } catch (FileNotFoundException ex) {
      Logger.log(ex);
      return null;
    } 
  }
  
  public boolean isIncludeHidden() {
    return this.includeHidden;
  }
  
  public boolean isIncludeNotes() {
    return this.includeNotes;
  }
  
  public int getPageWidth() {
    return this.pageWidth;
  }
  
  public int getPageHeight() {
    return this.pageHeight;
  }
  
  public boolean isCompact() {
    return this.compact;
  }
  
  /**
   * Null until one of the project stream methods has opened the working file.
   */
  public File getProjectFile() {
    return this.projectFile;
  }

  /** The project file the export wrote, as getProjectFile. */
  public File getOutputFile() {
    return getProjectFile();
  }
  
  /**
   * Stereotype files go under the folder made by the constructor; the file is created empty first
   * and null is returned on any IOException.
   */
  public OutputStream createStereotypeStream(String path) {
    File out = new File(String.valueOf(this.stereotypesDir.getAbsolutePath()) + "/" + path);
    try {
      out.getParentFile().mkdirs();
      out.createNewFile();
      return new FileOutputStream(out);
    } catch (IOException ex) {
      Logger.log(ex);
      return null;
    } 
  }
  
  /**
   * The sorter is a shared instance, so each call replaces its options and the report settings
   * loaded for the model for every holder of it.
   */
  public ProjectVisitor createProject() {
    DiagramSorter result = DiagramSorter.getInstance();
    result.setSettings(this.diagram, (new RptSettingPersister()).loadSettings(this.model));
    return result;
  }
  
  /**
   * No archive resources are served; lookups and resource outputs give null.
   */
  public ArchiveEntry findResource(String resourcePath) {
    return null;
  }
  
  public String resolvePath(String resourcePath) {
    return Dispatcher.getInstance().resolve(resourcePath);
  }
  
  public ProjectSettings getSettings() {
    return this.settings;
  }
  
  public boolean isReadOnly() {
    return false;
  }
  
  public boolean isInteractive() {
    return true;
  }
  
  public OutputStream openResourceOutput(String resourcePath) {
    return null;
  }
  
  public void close() throws IOException {}

  public boolean isSplit() {
    return false;
  }

  public OutputStream openOutputStream(String diagramName) {
    return createOutputStream(diagramName);
  }

  public OutputStream openNamedStream(String diagramName) {
    return createOutputStream(diagramName);
  }

  public OutputStream openProjectXml() {
    return openProjectOutput();
  }

  /**
   * The entry's stream is null when the file cannot be opened.
   */
  public ArchiveEntry createEntry(String name) {
    return new ArchiveEntry(name, createOutputStream(name));
  }

  /**
   * No limits on file count or size are imposed.
   */
  public int getMaxFileCount() {
    return Integer.MAX_VALUE;
  }

  public int getMaxFileSize() {
    return Integer.MAX_VALUE;
  }

  public ProjectVisitor createContext() {
    return createProject();
  }

  public Component createComponent() {
    return getParentComponent();
  }

  public boolean isOverwriteAllowed() {
    return !isReadOnly();
  }

  public int getVersion() {
    return getFormatVersion();
  }

  public boolean isEncrypted() {
    return false;
  }

  public void flush() throws IOException {
  }

  public String getAttribute(String name) {
    return "";
  }

  public boolean isValid() {
    return true;
  }

  public ProjectSettings getVariables() {
    return getSettings();
  }
}
