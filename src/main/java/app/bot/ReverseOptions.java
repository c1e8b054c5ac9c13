/*
 * Holds the reverse-code settings of one project and moves them to and from two files in the
 * project's FileStore. load reads the input file path from an XML option file and rebuilds a
 * class-to-diagram map from a Properties file of id pairs. save writes both back, creating either
 * file when it is missing. Only the input file goes into the XML, so the selected class and
 * diagram set by the dialog live in memory only.
 */
package app.bot;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class ReverseOptions {

  //Constants ===================================================
  
  public static final String OPTION_FILE_PATH = "StateMachineTalmeZa/ReverseSmcDialog.option";
  /**
   * Properties file mapping each class id to its diagram id.
   */
  public static final String LAST_MAP_PATH = "StateMachineTalmeZa/LastSelectedMap";
  
  //Internal Selection ===============================================
  
  private Map selections;

  /**
   * Pairs with a null class or diagram are ignored, and a second diagram for the same class
   * replaces the first.
   */
  public void addSelection(ModelElement3 cl, Diagram2 diag) {
    if(cl != null && diag != null) {
      selections.put(cl, diag);
    }
  }

  /**
   * Returns null for a class with no stored diagram.
   */
  public Diagram2 getDiagram(ModelElement3 cl) {
    return (Diagram2) selections.get(cl);
  }
  
  public Map getSelections() {
    return selections;
  }
  
  //Input File ====================================================

  private String inputFile;

  public void setInputFile(String inputFile) {
    this.inputFile = inputFile;
  }

  public String getInputFile() {
    return inputFile;
  }

  //Project ====================================================

  private Project2 project;

  public void setProject(Project2 p) {
    project = p;
  }

  public Project2 getProject() {
    return project;
  }
  
  //Selected Class ===============================================
  
  private ModelElement3 selectedClass;

  public void setSelectedClass(ModelElement3 selectedClass) {
    this.selectedClass = selectedClass;
  }

  public ModelElement3 getSelectedClass() {
    return selectedClass;
  }
  
  //Selected Diagram ===============================================
  
  private Diagram2 selectedDiagram;

  public void setSelectedDiagram(Diagram2 selectedDiag) {
    this.selectedDiagram = selectedDiag;
  }

  public Diagram2 getSelectedDiagram() {
    return selectedDiagram;
  }
  
  //Consctruction ===============================================
  
  private ReverseOptions() {
    //nothing to do
  }
  
  //Persistence ===============================================

  public void save(Project2 proj) throws Exception {
    FileStore store = proj.getFileStore();
    ProjectFile projFile = store.getFile(OPTION_FILE_PATH);

    if(projFile == null) {
      projFile = store.createFile(OPTION_FILE_PATH);
    }

    OutputStream out = projFile.openOutputStream();
    try {
      XmlDocument2 doc = new XmlDocument2();
      // The XML is built as a string by toXml and parsed into a document before writing.
      doc.parse(toXml());
      doc.write(out);
      doc.release();
    } finally {
      // Closed in finally so the stream is released even when writing fails; the exception then
      // propagates and the selections file is not written.
      out.close();
    }
    
    projFile = store.getFile(LAST_MAP_PATH);
    if(projFile == null) {
      projFile = store.createFile(LAST_MAP_PATH);
    }
    
    Properties prop = new Properties();
    Iterator iter = getSelections().keySet().iterator();
    while(iter.hasNext()) {
      ModelElement3 cl = (ModelElement3) iter.next();
      Diagram2 diag = getDiagram(cl);
      // Each entry is stored as class id to diagram id; for example, a class with id e1 mapped to
      // a diagram with id d7 is written as key e1 with value d7, which load resolves back through
      // the model repository.
      prop.put(cl.getId(), diag.getId());
    }
    
    out = projFile.openOutputStream();
    try {
      prop.store(out, "");
    } finally {
      out.close();
    }
  }

  public void applyDefaults() {
  }

  public String toXml() {
    StringBuffer bfr = new StringBuffer();
    
    bfr.append("<option>");
    bfr.append("<inputFile>" + escapeXml(getInputFile()) + "</inputFile>");
    bfr.append("</option>");
    
    return bfr.toString();
  }

  // Escapes characters that would otherwise break the XML markup
  private static String escapeXml(String text) {
    // A null path is written as an empty inputFile element.
    if (text == null) {
      return "";
    }
    // The ampersand is escaped first so that the entities added afterwards are not escaped twice.
    // For example, "a<b" becomes "a&lt;b".
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public static ReverseOptions load(Project2 proj) throws Exception {
    ReverseOptions options = new ReverseOptions();
    
    // Without a project there is nothing to read, so a bare instance is returned.
    if(proj == null) {
      return options;
    }
    options.setProject(proj);
    String id;
    FileStore store = proj.getFileStore();
    ProjectFile projFile = store.getFile(OPTION_FILE_PATH);

    if(projFile == null) {
      // applyDefaults sets nothing, so the input file stays null.
      options.applyDefaults();
    } else {
      InputStream in = projFile.openInputStream();
      try {
        XmlDocument2 doc = new XmlDocument2();
        doc.read(in);
        XmlElement root = doc.getRoot();

        // The input file is read from the root element, <option>.
        XmlElement nodeCfg = root;
        // A missing inputFile element or missing text falls back to the empty default through
        // readText.
        options.setInputFile(readText(nodeCfg, "inputFile", 0, ""));
        doc.release();
      } finally {
        in.close();
      }
    }
    
    // The map is recreated here, so selections hold only what the stored file yields, or nothing
    // when that file is absent.
    options.selections = new HashMap();
    projFile = store.getFile(LAST_MAP_PATH);
    if(projFile != null) {
      InputStream in = projFile.openInputStream();
      try {
        Properties prop = new Properties();
        prop.load(in);
        Iterator iter = prop.keySet().iterator();
        ModelRepository2 repository = proj.getModelRepository();
        DiagramModel2 diagModel = repository.getDiagramModel();
        while(iter.hasNext()) {
          id = (String) iter.next();
          String diagId = prop.getProperty(id);
          // Ids are resolved against the project's model repository and diagram model; pairs where
          // either lookup yields null are skipped by addSelection.
          options.addSelection(
            repository.findElement(id), 
            diagModel.findDiagram(diagId));
        }
      } finally {
        in.close();
      }
    }

    return options;
  }

  /**
   * Returns the first text node of the index-th child named tag under parent, or def when that
   * child or its text is absent.
   */
  private static String readText(XmlElement parent, String tag, int index,
      String def) {
    XmlElement node = parent.getChild(tag, index);
    if (node == null) {
      return def;
    }

    XmlText2 text = node.getText(0);
    if (text == null) {
      return def;
    }

    return text.getValue();
  }
}
