/*
 * Reads a model XML file into an ObjectIndex and acts as the callback target for the parser
 * objects in app.diagram.parse, each of which is given this reader. readModel drives the pass. It
 * locates the o:Model element, names the index from the DBMS shortcut, records data items and
 * shortcuts, and then runs the model parser's init and load phases. Container objects are parsed
 * in two phases: a read* method builds a loader, runs init() and keeps it by XML Id, and the
 * matching update* method later runs load() on that same loader. Diagram symbols are instead built
 * and loaded in a single call. Parsers register what they produce through putItem, addParser and
 * addLoader, and the loaders returned by getElements are released before the index is returned.
 */
package app.report2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.parse.AttributeParser;
import app.diagram.parse.DbNoteShape;
import app.diagram.parse.DbTableShape;
import app.diagram.parse.DbViewShape;
import app.diagram.parse.DiagramInfoShape;
import app.diagram.parse.DiagramParser;
import app.diagram.parse.EntityPackageLoader;
import app.diagram.parse.EntityParser;
import app.diagram.parse.LinkParser;
import app.diagram.parse.ModelParser;
import app.diagram.parse.NoteParser;
import app.diagram.parse.PackageLoader;
import app.diagram.parse.PackageParser;
import app.diagram.parse.ProcedureContainerLoader;
import app.diagram.parse.ProcedureLoader;
import app.diagram.parse.ReferenceLoader;
import app.diagram.parse.RelationshipLoader;
import app.diagram.parse.ShapeSymbolParser;
import app.diagram.parse.ShortcutLoader;
import app.visio.events.Loader;
import app.visio.events.AttributeSupplier;
import app.visio.events.ColumnSupplier;
import app.visio.events.DiagramSupplier;
import app.visio.events.IndexSupplier;
import app.visio.events.KeySupplier;
import app.visio.events.ModelSupplier;
import app.visio.events.ProcedureSupplier;
import app.visio.events.ProcessSupplier;
import app.visio.events.RelationshipSupplier;
import app.visio.events.RoutineSupplier;
import app.visio.events.SequenceSupplier;
import app.visio.events.TableSupplier;
import app.visio.events.TriggerSupplier;
import app.visio.events.ViewSupplier;
import app.visio.model.FreehandShape;
import app.visio.model.Annotation2;
import app.visio.model.Bookmark;
import app.visio.model.Chapter2;
import app.visio.model.Diagram2;
import app.visio.model.Header;
import app.visio.model.Lead;
import app.visio.model.Marker;
import app.visio.model.Path2;
import app.visio.model.SectionGroup;
import app.visio.model.Shape2;
import app.visio.model.Step;
import app.visio.util.ShapeParser;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class LogicalModelReader extends AbstractModelBuilder implements ModelMarker {

  /**
   * Loaders created by the read* methods, keyed by the Id attribute of their element so the
   * matching update* call can find them and load them. A second element with the same Id replaces
   * the first.
   */
  private Map<String, ModelParser> tableEntries = new HashMap<String, ModelParser>();
  private Map<String, PackageParser> columnEntries = new HashMap<String, PackageParser>();
  private Map<String, EntityParser> referenceEntries = new HashMap<String, EntityParser>();
  private Map<String, DbViewShape> indexEntries = new HashMap<String, DbViewShape>();
  private Map<String, EntityParser> keyEntries = new HashMap<String, EntityParser>();
  private Map<String, AttributeParser> viewEntries = new HashMap<String, AttributeParser>();
  private Map<String, ReferenceLoader> triggerEntries = new HashMap<String, ReferenceLoader>();
  private Map<String, ProcedureLoader> procedureEntries = new HashMap<String, ProcedureLoader>();
  /**
   * Data items keyed by their Id attribute. addHeaderItem fills this map, and findDataItem
   * searches it first.
   */
  private Map<String, Header> dataItemsByName = new HashMap<String, Header>();
  /**
   * The same Header objects keyed by their a:ObjectID value, which is the fallback route in
   * findDataItem. When several items share an ObjectID, only the last header is kept.
   */
  private Map<String, Header> dataItemsByObjectId = new HashMap<String, Header>();
  /**
   * Child element names from which display names and codes are read; the constructor chooses them
   * from nameMode.
   */
  private final String nameKey, codeKey;
  private final boolean useCodeAsName;

  /**
   * With nameMode 0, both the name and the code are read from a:Name. With 1, both are read from
   * a:Code. Any other value, such as 2, swaps them, so the name comes from a:Code and the code
   * from a:Name.
   */
  public LogicalModelReader(ReportBuilder source, int nameMode, boolean useCodeAsName) {
    super(source);
    if (nameMode == 0) {
      nameKey = "a:Name";
      codeKey = "a:Name";
    } else {
      if (nameMode == 1) {
        codeKey = "a:Code";
      } else {
        codeKey = "a:Name";
      }
      nameKey = "a:Code";
    }
    this.useCodeAsName = useCodeAsName;
  }

  public String getNameKey() {
    return nameKey;
  }

  public String getCodeKey() {
    return codeKey;
  }

  public boolean isUsingCodeAsName() {
    return useCodeAsName;
  }

  /**
   * When the expected element path is missing, the problem is reported against the root and null
   * is returned before initModel runs, so clearModel is not reached either.
   */
  public ObjectIndex readModel(File model) {
    XmlElement root = new XmlDocument2().parse(model).getRootElement();
    XmlElement element = navigatePath(root, new String[]{"o:RootObject", "c:Children", "o:Model"});
    if (element == null) {
      notifyMessage(root, "Invalid Power Designer Data Model File. "
              + "<o:RootObject>.<c:Children>.<o:Model> not found.");
      return null;
    }
    initModel();
    // map the DBMS shortcut name onto the target database id
    String value = "PowerDesigner-Logical";
    XmlElement child = element.getChild("c:DBMS", 0);
    if (child != null) {
      XmlElement e = child.getChild("o:Shortcut", 0);
      if (e != null) {
        String s = ShapeParser.readNamedValue(e, "a:Name");
        if (s != null) {
          // Matching is on the lowercased prefix. For example, "MS SQL Server" becomes "ms sql
          // server" and takes the fourth branch, and "MSSQL" also reaches it through the "mssql"
          // prefix.
          s = s.toLowerCase();
          if (s.startsWith("oracle")) {
            value = "1075858979";
          } else {
            if (s.startsWith("db2")) {
              value = "1075858978";
            } else {
              if (s.startsWith("informix")) {
                value = "1075859006";
              } else {
                if (s.startsWith("ms sql") || s.startsWith("ms-sql") || s.startsWith("mssql")) {
                  value = "1075859016";
                } else {
                  if (s.startsWith("sybase")) {
                    value = "1075859017";
                  } else {
                    if (s.startsWith("odbc")) {
                      value = "1075859009";
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    ObjectIndex index = getBuilder();
    index.setName(value);
    // Data items and shortcuts are registered before the model parser is created, so findDataItem
    // can already resolve them during that parser's init and load.
    addHeaderItem(element);
    // readTable runs the model parser's init and stores the parser under the element's Id.
    // updateTable then finds it by that Id and runs load, so both calls must receive the same
    // element.
    readTable(element);
    updateTable(element);
    // Once the whole model is loaded, each loader the builder reports is released; a null array is
    // treated as empty.
    Loader[] elements = getElements();
    int count = elements == null ? 0 : elements.length;
    for (int i = 0; i < count; i++) {
      elements[ i].release();
    }
    // The index is read from the builder again after the release loop and before clearModel runs.
    index = getBuilder();
    clearModel();
    return index;
  }

  /**
   * Follows the first child with each name in turn, for example root, then o:RootObject, then
   * c:Children, then o:Model. It returns null as soon as a step is missing, and returns the start
   * element itself for a null or empty path.
   */
  public XmlElement navigatePath(XmlElement element, String[] path) {
    XmlElement e = element;
    int len = path == null ? 0 : path.length;
    int i = 0;
    while (e != null && i < len) {
      e = e.getChild(path[i], 0);
      i++;
    }
    return e;
  }

  private String getId(XmlElement e) {
    return e.attributeValue("Id");
  }

  /**
   * Only o:DataItem children that carry an Id attribute become headers, and their name and code
   * are read with the keys chosen in the constructor. Shortcuts are read after all data items,
   * each through a ShortcutLoader that is initialised but not kept.
   */
  public void addHeaderItem(XmlElement element) {
    XmlElement e = element.getChild("c:DataItems", 0);
    if (e == null) {
      return;
    }
    Iterator itor = e.getChildren("o:DataItem");
    String s;
    XmlElement e2;
    Header header;
    while (itor.hasNext()) {
      e2 = (XmlElement) itor.next();
      s = e2.getAttribute("Id", (String) null);
      String dataItemId = ShapeParser.readNamedValue(e2, "a:ObjectID");
      if (s != null) {
        header = new Header();
        dataItemsByName.put(s, header);
        dataItemsByObjectId.put(dataItemId, header);
        header.setId(s);
        header.setNameAndCode(ShapeParser.readNamedValue(e2, getNameKey()), ShapeParser.readNamedValue(e2, getCodeKey()));
        header.setDataType(ShapeParser.readNamedValue(e2, "a:DataType"));
      }
    }
    itor = e.getChildren("o:Shortcut");
    while (itor.hasNext()) {
      e2 = (XmlElement) itor.next();
      readShortcut(e2);
    }
  }

  /**
   * Starts the two-phase parse of the model element. The returned index has only been through
   * init() at this point.
   */
  public Annotation2 readTable(XmlElement element) {
    ModelParser loader = new ModelParser(element, this);
    loader.init();
    tableEntries.put(getId(element), loader);
    return loader.getIndex();
  }

  /**
   * Returns null without loading anything when readTable was never called for an element with this
   * Id.
   */
  public Annotation2 updateTable(XmlElement element) {
    ModelParser loader = tableEntries.get(getId(element));
    if (loader == null) {
      return null;
    }
    loader.load();
    return loader.getIndex();
  }

  /**
   * Every read/update pair below follows the same pattern as readTable/updateTable. read creates
   * the loader, initialises it and stores it by Id; update looks it up, loads it and returns null
   * for an Id it has not seen.
   */
  public Marker readColumn(XmlElement element) {
    PackageParser loader = new PackageParser(element, this);
    loader.init();
    columnEntries.put(getId(element), loader);
    return loader.getProcedure();
  }

  public Marker updateColumn(XmlElement element) {
    PackageParser loader = columnEntries.get(getId(element));
    if (loader == null) {
      return null;
    }
    loader.load();
    return loader.getProcedure();
  }

  public void readShortcut(XmlElement element) {
    ShortcutLoader loader = new ShortcutLoader(element, this);
    loader.init();
  }

  public Chapter2 readReference(XmlElement element) {
    EntityParser loader = new EntityParser(element, this);
    loader.init();
    referenceEntries.put(getId(element), loader);
    return loader.getKey();
  }

  public Chapter2 updateReference(XmlElement element) {
    EntityParser loader = referenceEntries.get(getId(element));
    if (loader == null) {
      return null;
    }
    loader.load();
    return loader.getKey();
  }

  public SectionGroup readIndex(XmlElement element) {
    DbViewShape loader = new DbViewShape(element, this);
    loader.init();
    indexEntries.put(getId(element), loader);
    return loader.getProcess();
  }

  public SectionGroup updateIndex(XmlElement element) {
    DbViewShape loader = indexEntries.get(getId(element));
    if (loader == null) {
      return null;
    }
    loader.load();
    return loader.getProcess();
  }

  public Step readKey(XmlElement element) {
    AttributeParser loader = new AttributeParser(element, this);
    loader.init();
    viewEntries.put(getId(element), loader);
    return loader.getAttribute();
  }

  public Step updateKey(XmlElement element) {
    AttributeParser loader = viewEntries.get(getId(element));
    if (loader == null) {
      return null;
    }
    loader.load();
    return loader.getAttribute();
  }

  // looks up by id first, then by the object id the property resolves to
  public Header findDataItem(String dataItemId) {
    // If dataItemId is not a registered Id, the value getProperty returns for it is tried as an
    // ObjectID. For example, an unknown "o5" whose property resolves to an ObjectID stored by
    // addHeaderItem returns that header; otherwise the result is null.
    Header header = dataItemsByName.get(dataItemId);
    if (header == null) {
      String id = getProperty(dataItemId);
      if (id != null) {
        header = dataItemsByObjectId.get(id);
      }
    }
    return header;
  }

  public Lead readView(XmlElement element) {
    ReferenceLoader loader = new ReferenceLoader(element, this);
    loader.init();
    triggerEntries.put(getId(element), loader);
    return loader.getRoutine();
  }

  public Lead updateView(XmlElement element) {
    ReferenceLoader loader = triggerEntries.get(getId(element));
    if (loader == null) {
      return null;
    }
    loader.load();
    return loader.getRoutine();
  }

  public Bookmark readTrigger(XmlElement element) {
    ProcedureLoader loader = new ProcedureLoader(element, this);
    loader.init();
    procedureEntries.put(getId(element), loader);
    return loader.getSequence();
  }

  public Bookmark updateTrigger(XmlElement element) {
    ProcedureLoader loader = procedureEntries.get(getId(element));
    if (loader == null) {
      return null;
    }
    loader.load();
    return loader.getSequence();
  }

  /**
   * Diagram and symbol loaders run in a single phase. Each call creates a new loader and runs
   * load() at once, without init() and without storing it, so two calls on one element build two
   * separate objects.
   */
  public Diagram2 readSequence(XmlElement element) {
    DiagramParser loader = new DiagramParser(element, this);
    loader.load();
    return loader.getDiagram();
  }

  public Shape2 readUser(XmlElement element) {
    DbTableShape loader = new DbTableShape(element, this);
    loader.load();
    return loader.getTable();
  }

  public Path2 readRole(XmlElement element) {
    RelationshipLoader loader = new RelationshipLoader(element, this);
    loader.load();
    return loader.getRelationship();
  }

  public Shape2 readSynonym(XmlElement element) {
    ProcedureContainerLoader loader = new ProcedureContainerLoader(element, this);
    loader.load();
    return loader.getTable();
  }

  public Shape2 readPackage(XmlElement element) {
    NoteParser loader = new NoteParser(element, this);
    loader.load();
    return loader.getTable();
  }

  public Path2 readGroup(XmlElement element) {
    LinkParser loader = new LinkParser(element, this);
    loader.load();
    return loader.getRelationship();
  }

  public Shape2 readLink(XmlElement element) {
    DbNoteShape loader = new DbNoteShape(element, this);
    loader.load();
    return loader.getTable();
  }

  public Shape2 readRoutine(XmlElement element) {
    DiagramInfoShape loader = new DiagramInfoShape(element, this);
    loader.load();
    return loader.getTable();
  }

  public Shape2 readConstraint(XmlElement element) {
    EntityPackageLoader loader = new EntityPackageLoader(element, this);
    loader.load();
    return loader.getTable();
  }

  public Shape2 readMapping(XmlElement element) {
    ShapeSymbolParser loader = new ShapeSymbolParser(element, this);
    loader.load();
    return loader.getTable();
  }

  public Shape2 readDomain(XmlElement element) {
    PackageLoader loader = new PackageLoader(element, this);
    loader.load();
    return loader.getTable();
  }

  /** The diagram whose symbols are being read; notes are placed on it. */
  private Diagram2 currentSheet;

  public Diagram2 getCurrentSheet() {
    return currentSheet;
  }

  /**
   * Registers a diagram before its symbols are read, so it is found by code and is the sheet new
   * notes go on.
   */
  public void putItem(DiagramSupplier diagram) {
    // The sheet is set before addOptionItem runs, and it stays the current sheet until the next
    // diagram is registered.
    currentSheet = diagram.getDiagram();
    addOptionItem(diagram);
  }

  /** Registers an attribute in init(), so other parsers find it before any load() runs. */
  public void putItem(AttributeSupplier attribute) {
    addBlockItem(attribute);
  }

  // Each loader is indexed by the kind of object it supplies and released when the load ends.
  public void addParser(IndexSupplier loader) {
    addHeaderItem(loader);
  }

  public void addParser(ProcedureSupplier loader) {
    addKeyItem(loader);
  }

  public void addParser(KeySupplier loader) {
    addFieldItem(loader);
  }

  public void addParser(ViewSupplier loader) {
    addIndexItem(loader);
  }

  public void addParser(ModelSupplier loader) {
    addAttributeItem(loader);
  }

  public void addParser(TriggerSupplier loader) {
    addJoinItem(loader);
  }

  public void addParser(TableSupplier loader) {
    addDataItem(loader);
  }

  public void addParser(RelationshipSupplier loader) {
    addEntryItem(loader);
  }

  /**
   * The addLoader overloads for table and relationship suppliers end in the same add*Item calls as
   * the matching addParser overloads.
   */
  public void addLoader(TableSupplier loader) {
    addParser(loader);
  }

  public void addLoader(RelationshipSupplier loader) {
    addParser(loader);
  }

  public void addLoader(ProcessSupplier loader) {
    addPropertyItem(loader);
  }

  public void addLoader(SequenceSupplier loader) {
    addLinkItem(loader);
  }

  public void addLoader(ColumnSupplier loader) {
    addGroupItem(loader);
  }

  public void addLoader(RoutineSupplier loader) {
    addMarkerItem(loader);
  }

  // Problems with a symbol are reported against the symbol.
  public void reportShape(Shape2 shape, XmlElement element, String message) {
    reportDomain(shape, element, message);
  }

  /**
   * A FreehandShape is passed as a Shape2 and goes through the shape reporting path, while the
   * Path2 warning below goes to reportDiagram instead.
   */
  public void reportFreehandShape(FreehandShape shape, XmlElement element, String message) {
    reportShape(shape, element, message);
  }

  public void addWarning(Shape2 shape, XmlElement element, String message) {
    reportShape(shape, element, message);
  }

  public void addWarning(Path2 path, XmlElement element, String message) {
    reportDiagram(path, element, message);
  }

  // The symbols of a diagram, each read by the loader of its kind.
  public Shape2 findSymbol(XmlElement element) {
    return readUser(element);
  }

  public Shape2 findProcedureSymbol(XmlElement element) {
    return readSynonym(element);
  }

  public Shape2 findNoteSymbol(XmlElement element) {
    return readPackage(element);
  }

  public Path2 findLinkSymbol(XmlElement element) {
    return readRole(element);
  }

  public Path2 findNoteLinkSymbol(XmlElement element) {
    return readGroup(element);
  }

  public Shape2 findTextSymbol(XmlElement element) {
    return readLink(element);
  }

  public Shape2 findTitleSymbol(XmlElement element) {
    return readRoutine(element);
  }

  public Shape2 findPolylineSymbol(XmlElement element) {
    return readConstraint(element);
  }

  public Shape2 findShapeSymbol(XmlElement element) {
    return readMapping(element);
  }

  public Shape2 findPackageSymbol(XmlElement element) {
    return readDomain(element);
  }
}
