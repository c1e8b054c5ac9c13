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
  
  private DiagramDocument document;
  
  private XmlElement root;
  
  private File outputFile;
  
  private ReportOptionsBase settings;
  
  private DiagramIndex resources;
  
  private ShapeModelCache highlightRecords;
  
  private NoShapeModelCache searchRecords;
  
  private ProgressLogger progress;
  
  private boolean caseSensitive;
  
  private Component parentComponent;
  
  private PairSet listener;

  private XmlElement diagramElement;

  private boolean problemStatementIncluded = true;
  
  public GenerationContext(PdfWriter writer, DiagramDocument document, XmlElement root, File outputFile, ReportOptionsBase settings, DiagramIndex resources, ProgressLogger progress, Component parentComponent, PairSet listener) {
    this.writer = writer;
    this.document = document;
    this.root = root;
    this.outputFile = outputFile;
    this.settings = settings;
    this.resources = resources;
    this.highlightRecords = new ShapeModelCache();
    this.searchRecords = new NoShapeModelCache();
    this.progress = progress;
    // Read once at construction, so the document must be non-null and later changes to this flag
    // are not seen.
    this.caseSensitive = root.getBooleanValue("textualAnalysisHighlightCaseSensitive");
    this.parentComponent = parentComponent;
    this.listener = listener;
  }
  
  public PdfWriter getWriter() {
    return this.writer;
  }
  
  public ReportOptionsBase getSettings() {
    return this.settings;
  }
  
  public DiagramDocument getDocument() {
    return this.document;
  }
  
  public File getOutputFile() {
    return this.outputFile;
  }
  
  /**
   * The diagram whose chapter is being written (beginDiagram).
   */
  public XmlElement getDiagram() {
    return this.diagramElement;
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
    return this.root;
  }

  public ReportOptionsBase getOptions() {
    return this.settings;
  }

  public ReportOptionsBase getReportOptions() {
    return this.settings;
  }

  public DiagramDocument getDiagramDocument() {
    return this.document;
  }

  public Rectangle getPageSize() {
    return this.document.getPageSize();
  }

  /**
   * The root element of the model data the report is built from.
   */
  public XmlElement getRoot() {
    return this.root;
  }

  public XmlElement getRootElement() {
    return this.root;
  }

  public XmlElement getModelRoot() {
    return this.root;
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
   * The page layout the section tables are fitted to: the report document itself.
   */
  public void setLayout(DiagramDocument layout) {
    this.document = layout;
  }
  
  public DiagramDocument getLayout() {
    return this.document;
  }

  public DiagramDocument getPageLayout() {
    return this.document;
  }
  
  public DiagramIndex getResources() {
    return this.resources;
  }

  /**
   * The ids the report holds, which links and references may point to: its diagrams, their
   * shapes and their models.
   */
  public DiagramIndex getTargets() {
    return this.resources;
  }

  public DiagramIndex getLinkTargets() {
    return this.resources;
  }

  /**
   * The options the cell and table writers ask (cross and type linking, output format).
   */
  public ReportOptionsBase getSpec() {
    return this.settings;
  }

  /**
   * The file that relative paths of converted HTML documentation resolve against.
   */
  public File getDocumentContext() {
    return this.outputFile;
  }

  /**
   * The page the tables are fitted to: the report document.
   */
  public DiagramDocument getPage() {
    return this.document;
  }

  /**
   * Marks the diagram whose chapter is being written; its shapes are the ones the element cells
   * look up.
   */
  public void beginDiagram(XmlElement diagram) {
    this.diagramElement = diagram;
  }

  public XmlElement getDiagramElement() {
    return this.diagramElement;
  }

  /** The models drawn on a diagram (its Shapes). */
  public ShapeModelCache getModelIndex() {
    return this.highlightRecords;
  }

  public ShapeModelCache getShapeLister() {
    return this.highlightRecords;
  }

  /** The models of a diagram that no shape draws (its NoShapeModels). */
  public NoShapeModelCache getLooseIndex() {
    return this.searchRecords;
  }

  public NoShapeModelCache getModelLister() {
    return this.searchRecords;
  }

  public boolean isProblemStatementIncluded() {
    return this.problemStatementIncluded;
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
