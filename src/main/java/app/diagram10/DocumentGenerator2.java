package app.diagram10;

import app.project.Project2;
import pdf.config.ReportConfig;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import report.html.DiagramHelper;
import app.export.DocumentSettings;
import document.bit.ReportDocument;
import app.util.Logger;
import report.template.ReportSettings;
import app.xml.XmlElement;

/**
 * Provides the functionality to generate a document from a given source document.
 * The current document type is 0 for HTML and 1 for PDF.
 */
public class DocumentGenerator2 extends ReportDocument {
    // specifies whether the document is based on diagrams
    private boolean diagramBase = false;
    private Vector diagramTypes;
    /**
     * Static, so all generators share the current type: 0 for HTML, 1 for PDF. Icon and link
     * classes read it while rendering, so concurrent generation of both formats would interfere.
     */
    private static int documentType;

    /** Model element id mapped to the page that shows it, filled as the diagram pages are written. */
    private static final Hashtable idToNameMap = new Hashtable();
    
    private DocumentSettings exporter = new DocumentSettings();
    
    public DocumentGenerator2() {
        setContext(DocumentGenerator.getContext());
    }
    
    
    /**
     * Resets fonts and images before each run and registers this document with the helper before
     * the icon path is set.
     */
    @Override
    public void prepare() {
        if (getHeaderSection() != null)
            DiagramHelper.getInstance().setHeaderText(getHeaderSection().getText());
        
        if (getFooterSection() != null)
            DiagramHelper.getInstance().setFooterText(getFooterSection().getText());
        getFontMap().clear();
        getImageList().clear();
        
        // pass this document and its export settings to the diagram helper
        DiagramHelper.getInstance().prepareExport(this, exporter);
        exporter.setIconPath(DocumentGenerator.getIconPath("Project"));
    }

    
    /**
     * Finishes the helper export before the settings are handed over.
     */
    @Override
    public ReportSettings createSettings() {
        DiagramHelper.getInstance().finishExport();
        return exporter;
    }
    
    
    public void setDiagramBase(boolean b) {
        diagramBase = b;
    }

    
    public boolean isDiagramBase() {
        return diagramBase;
    }
    
    
    public Iterator getDiagramTypes() {
        if (diagramTypes != null)
            return diagramTypes.iterator();
        
        // Returns null rather than an empty iterator when no diagramType attribute was read.
        return null;
    }
    
    
    @Override
    public void load(XmlElement element) {
        super.load(element);

        // check base type
        String base = element.getAttribute("isDiagramBase");
        // Any other or missing value leaves the previous setting unchanged.
        if ("true".equals(base)) {
            setDiagramBase(true);
        
        } else if ("false".equals(base)) {
            setDiagramBase(false);
        }

        // read diagram type list
        String type = element.getAttribute("diagramType");
        if ((type != null) && (type.length() > 0)) {
            if (diagramTypes == null)
                diagramTypes = new Vector();
            
            // Comma-separated names are trimmed, and empty tokens are skipped by the tokenizer.
            // Repeated loads append.
            StringTokenizer tokenizer = new StringTokenizer(type, ",");
            while (tokenizer.hasMoreTokens()) {
                String typeValue = tokenizer.nextToken().trim();
                diagramTypes.add(typeValue);     
            }          
        }
    }
   
    
    @Override
    public ByteArrayOutputStream generateDocument(String path) throws Exception {
        Logger.info("generate pdf document");
        // The type must be set before rendering, because elements query it during generation.
        setDocumentType(1);
        try {
            return super.generateDocument(path);
        } catch (Exception ex) {
            throw ex;
        }
	}
    
    
    @Override
    public void saveDocument(String path) {
        Logger.info("generate Html document");
        setDocumentType(0);
	    super.saveDocument(path);
	}

    
    public static void setDocumentType(int aType) {
        Logger.info("setting document Type: " + aType);
	    documentType = aType;
	}
	
	
	public static int getCurrentDocumentType() {
	    return documentType;
	}
	
	
	@Override
	public int getMode() {
	    return documentType;
	}

	public static Hashtable getIdToNameMap() {
	    return idToNameMap;
	}


	/** The folder, under the output directory, that the images of the pages go to. */
	public static String getImageDirName() {
	    return getDefaultImageFolder();
	}


	public int getItemCount() {
	    return getTotalItemCount();
	}


	public void setConfig(ReportConfig config) {
	    applyTemplate(config);
	}


	/** The project is the value the sessions of the document start from. */
	public void setProject(Project2 project) {
	    setValue(project);
	}


	/** Forgets the pages, fonts and images of an earlier run. */
	public void resetState() {
	    idToNameMap.clear();
	    getFontMap().clear();
	    getImageList().clear();
	}
}
