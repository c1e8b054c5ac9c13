package pdf.export;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Component;
import java.io.File;

import app.diagram.sort.ReportOptionsBase;
import app.diagram.state.PairSet;
import app.report.util.DiagramIndex;
import app.support.ProgressLogger;
import diagram.pdf.DiagramDocument;
import v.modelcache.NoShapeModelCache;
import v.modelcache.ShapeModelCache;
import app.xml.XmlElement;

/**
 * Per-run state for a single PDF generation. The highlight and search caches are created fresh for
 * each context, so results never carry over between runs.
 */
public class GenerationContext {
  private PdfWriter writer;
  
  private DiagramDocument settings;
  
  private XmlElement document;
  
  private File outputFile;
  
  private ReportOptionsBase diagram;
  
  private XmlElement layout;
  
  private DiagramIndex resources;
  
  private ShapeModelCache highlightRecords;
  
  private NoShapeModelCache searchRecords;
  
  private ProgressLogger progress;
  
  private boolean caseSensitive;
  
  private Component parentComponent;
  
  private PairSet listener;
  
  public GenerationContext(PdfWriter writer, DiagramDocument settings, XmlElement document, File outputFile, ReportOptionsBase diagram, DiagramIndex resources, ProgressLogger progress, Component parentComponent, PairSet listener) {
    this.writer = writer;
    this.settings = settings;
    this.document = document;
    this.outputFile = outputFile;
    this.diagram = diagram;
    this.resources = resources;
    this.highlightRecords = new ShapeModelCache();
    this.searchRecords = new NoShapeModelCache();
    this.progress = progress;
    // Read once at construction, so the document must be non-null and later changes to this flag
    // are not seen.
    this.caseSensitive = document.getBooleanValue("textualAnalysisHighlightCaseSensitive");
    this.parentComponent = parentComponent;
    this.listener = listener;
  }
  
  public PdfWriter getWriter() {
    return this.writer;
  }
  
  public DiagramDocument getSettings() {
    return this.settings;
  }
  
  public XmlElement getDocument() {
    return this.document;
  }
  
  public File getOutputFile() {
    return this.outputFile;
  }
  
  public ReportOptionsBase getDiagram() {
    return this.diagram;
  }

  /**
   * The component the report fonts are looked up for (ReportFonts.createNamedFont).
   */
  public Component getFontMap() {
    return this.parentComponent;
  }

  /**
   * The project's data root; its "name" value is the project name.
   */
  public XmlElement getProjectInfo() {
    return this.document;
  }

  public ReportOptionsBase getOptions() {
    return this.diagram;
  }

  public ReportOptionsBase getReportOptions() {
    return this.diagram;
  }

  public DiagramDocument getDiagramDocument() {
    return this.settings;
  }

  public Rectangle getPageSize() {
    return this.settings.getPageSize();
  }

  /**
   * The root element of the model data the report is built from.
   */
  public XmlElement getRoot() {
    return this.document;
  }

  public XmlElement getRootElement() {
    return this.document;
  }

  public XmlElement getModelRoot() {
    return this.document;
  }

  public DiagramIndex getDiagramIndex() {
    return this.resources;
  }

  public ProgressLogger getProgressLogger() {
    return this.progress;
  }

  public PairSet getPairSet() {
    return this.listener;
  }

  /**
   * The output directory; images and HTML links resolve against it too.
   */
  public File getOutputDir() {
    return this.outputFile;
  }

  public File getOutputDirectory() {
    return this.outputFile;
  }

  public File getImageDir() {
    return this.outputFile;
  }
  
  /**
   * Not set by the constructor, so it stays null until setLayout is called.
   */
  public void setLayout(XmlElement layout) {
    this.layout = layout;
  }
  
  public XmlElement getLayout() {
    return this.layout;
  }
  
  public DiagramIndex getResources() {
    return this.resources;
  }
  
  public ShapeModelCache getHighlightRecords() {
    return this.highlightRecords;
  }
  
  public NoShapeModelCache getSearchRecords() {
    return this.searchRecords;
  }
  
  public ProgressLogger getProgress() {
    return this.progress;
  }
  
  public boolean isCaseSensitive() {
    return this.caseSensitive;
  }
  
  public Component getParentComponent() {
    return this.parentComponent;
  }
  
  public PairSet getListener() {
    return this.listener;
  }
  
  /**
   * Apart from layout, this is the only field that can be replaced after construction.
   */
  public void setListener(PairSet listener) {
    this.listener = listener;
  }
}
