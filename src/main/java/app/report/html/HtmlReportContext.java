/*
 * Holds the shared state of one HTML report run: the report options, the loaded project model, the
 * element and diagram filters, the caches and lookups, and the writer for the index page.
 * HtmlReportGenerator builds one per generate call and passes it to ReportTask. index.html is
 * opened in the output folder during construction, so the code that finishes the run must close
 * the writer. The selected model, image extension and logger can be changed through setters.
 */
package app.report.html;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.state.ImageExporter;
import app.diagram.state.ModelTypeCollector;
import app.diagram.state.PairSet;
import app.table.DiagramFilter;
import app.table.IconResolver;
import app.table.NoShapeCache;
import app.table.ShapeCache;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import app.util.Logger;

public class HtmlReportContext {
	
  private final static String REFERENCES_DIR = "references";
  public final static String INDEX_PAGE = "/index.html";
  public final static String IMAGE_EXTENSION = ".jpg";
  
  
  private final ReportOptionsBase project;
  private final XmlElement model;
  private XmlElement selectedModel = null;
  private DiagramFilter textIndex;
  private HtmlWriter indexWriter;
  private ShapeCache referenceLookup;
  private NoShapeCache resultCache;
  private final ModelTypeCollector elementChecker;
  private final ImageExporter elementFilter;
  private String imageExtension = IMAGE_EXTENSION;

  /**
   * Raw map handed out through getResults; callers put and read entries directly, with no element
   * types enforced.
   */
  private Map results;
  private IconResolver referenceIndex;
  private LayoutProvider settings;
  private boolean caseSensitive;
  private PairSet logger;

	
	public HtmlReportContext(ReportOptionsBase project, XmlElement model, ModelTypeCollector elementChecker, ImageExporter elementFilter, LayoutProvider settings, PairSet logger) {
		this.project = project;
		this.model = model;
		this.elementChecker = elementChecker;
		this.elementFilter = elementFilter;
    this.settings = settings;
    
    // The text index is built from settings.getLayout(), so settings must not be null.
    this.textIndex = new DiagramFilter(project, model, settings.getLayout());
		this.referenceLookup = new ShapeCache();
		this.resultCache = new NoShapeCache();
		this.referenceIndex = new IconResolver();  
		this.results = new HashMap();
		 
		try {
      // If the index file can't be opened (HtmlWriter creates a missing folder itself), the
      // error is logged and construction fails.
      this.indexWriter = new HtmlWriter(new File(project.getOutputPath() + INDEX_PAGE), project);
    }
    catch (FileNotFoundException e) {
      Logger.log(e);
      // The exception is rethrown unchecked. HtmlReportGenerator.generate builds the context
      // before its try blocks, so this exception leaves generate directly.
      throw new IllegalStateException(e);
    }
		
		// Read once from the model at construction; the flag is not re-read if the model changes
		// later.
		this.caseSensitive = model.getBoolean("textualAnalysisHighlightCaseSensitive");
    this.logger = logger;
	}

	public DiagramFilter getTextIndex() {
		return this.textIndex;
	}

	public HtmlWriter getIndexWriter() {
		return this.indexWriter;
	}


	public XmlElement getModel() {
		return this.model;
	}

	public ReportOptionsBase getProject() {
		return this.project;
	}

	public XmlElement getSelectedModel() {
		return this.selectedModel;
	}

	public void setSelectedModel(XmlElement selectedModel) {
		this.selectedModel = selectedModel;
	}

	public ShapeCache getReferenceLookup() {
		return this.referenceLookup;
	}

	public NoShapeCache getResultCache() {
		return this.resultCache;
	}

	/**
	 * A type is supported only when a collector is present, the type is not one of the four
	 * excluded below, and the collector contains it. With no collector, every type is rejected.
	 */
	public boolean isSupportedElement(String modelType) {
		if (elementChecker == null) return false;
		
		if (modelType.equals("DBColumn")) return false;		
		if (modelType.equals("BPParticipant")) return false;
		if (modelType.equals("Attribute")) return false;
		if (modelType.equals("Operation")) return false;
		
		
		return elementChecker.containsModelType(modelType);
	}

	public boolean passesFilter(String diagramType) {
		// Without a diagram-type filter, every diagram is rejected rather than let through.
		if (elementFilter == null) return false;
		
		return elementFilter.containsDiagramType(diagramType);
	}

	public IconResolver getReferenceIndex() {
		return this.referenceIndex;
	}

	public String getImageExtension() {
		return imageExtension;
	}

	public void setImageExtension(String imageExtension) {
		this.imageExtension = imageExtension;
	}
	
	public String getReferencesPath() {
		// The references folder sits under the project's output path and is created on the first
		// call if absent. Every call returns its absolute path.
		File dir = new File(getProject().getOutputPath() + "/" + REFERENCES_DIR);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		return dir.getAbsolutePath();
	}


	public Map getResults() {
		return this.results;
	}

  public LayoutProvider getSettings () {return this.settings;}

  public boolean isCaseSensitive () {return this.caseSensitive;}

  public PairSet getLogger () {return this.logger;}
  
  public void setLogger (PairSet logger) {this.logger = logger;}
}
