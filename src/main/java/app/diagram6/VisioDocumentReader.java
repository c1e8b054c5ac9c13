/*
 * Turns a Visio package file into a Document2 by reading the document-level tables first and the
 * pages second. readDocument fills the color, font face, style sheet and master tables into
 * fields. It then builds one Sheet per page from the page settings, the shapes, the Connect
 * records and finally the derived shape descriptions. Masters and shapes are built by factories
 * resolved from HandlerRegistry and handed this reader, whose public lookup and read methods
 * answer from those fields. The tables are therefore filled before any page is read, and every
 * created shape is also recorded in a key map that the resulting document shares.
 */
package app.diagram6;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.Logger;
import app.diagram.archimatebpmn.ElementFactory;
import app.diagram.archimatebpmn.HandlerRegistry;
import v.form.Appearance;
import v.form.Connection2;
import v.form.Document2;
import v.form.Flags;
import app.form.FontFace;
import v.form.Label2;
import v.form.Named2;
import v.form.Names;
import v.form.Palette;
import v.form.Pen;
import v.form.Sheet;
import v.form.Style2;
import v.form.Widget;
import app.visio.VisioPackage;
import app.xml.XmlElement;
import app.xml.XmlText2;

/**
 * Keeps the document tables in instance fields rather than passing them along, because factories
 * receive only the reader. Each lookup method returns null until its matching table has been read.
 */
public class VisioDocumentReader implements DiagramNames {

    /**
     * Flags passed to readDocument and read by isCancelled; null until the first readDocument
     * call.
     */
    private Flags context;
    /**
     * Colors keyed by the IX attribute string of each ColorEntry. It is a Hashtable, so neither a
     * key nor a value may be null. It is assigned only when the package has a color table section,
     * and nothing resets it between readDocument calls.
     */
    private Map<String, Color> colorTable;
    /**
     * Style sheet appearances keyed by their getName value. They are filled in document order,
     * which readStyleSheet relies on when a sheet takes its fill from another sheet through
     * FillStyle.
     */
    private Map<String, Appearance> styleSheets;
    /**
     * Master widgets keyed by each master's getKey. Shapes refer to them through their Master
     * attribute in getMasterKey, and findMaster walks them by name path.
     */
    private Map<String,Widget> masters;
    /**
     * Font faces keyed by the FaceName ID attribute; readFace and the cell form of readCharacter
     * resolve font ids through it.
     */
    private Map<String, FontFace> fontFaces;
    /**
     * Every widget produced by createShape, keyed by getKey, so a later widget with the same key
     * replaces the earlier one. The same map instance is handed to each Document2 through
     * setWidgetsByName, so it keeps growing across documents read by one reader.
     */
    private Map<String,Widget> shapesById = new HashMap<String, Widget>();

    /**
     * Reads the package section by section and returns the assembled document. Pages that produce
     * no shapes are left out, and if none remain the document gets no sheets array. The finally
     * block closes the package whether reading completes or throws.
     */
    public Document2 readDocument(File file, Flags context) {
        Document2 root = new Document2();
        root.setFile(file);
        root.setWidgetsByName(shapesById);
        this.context = context;
        VisioPackage input = VisioPackage.open(file);
        // Sections are read in dependency order. Colors come first because this reader's color
        // lookups answer from colorTable. Style sheets come before masters and shapes, and masters
        // come before pages so that Master references on shapes can resolve.
        try {
            XmlElement xroot = input.getRoot();
            XmlElement colors = input.getColorTable(xroot);
            if (colors != null) {
                // Each ColorEntry maps its IX attribute to its RGB value. Entries without IX, or
                // whose RGB does not start with '#', are skipped.
                Iterator iter = colors.getChildrenNamed("ColorEntry");
                if (iter != null) {
                    colorTable = new Hashtable<String, Color>();
                    while (iter.hasNext()) {
                        XmlElement element = (XmlElement) iter.next();
                        String key = element.getAttribute("IX");
                        if (key != null) {
                            String value = element.getAttribute("RGB");
                            if (value.startsWith("#")) {
                                // The '#' is replaced by '0x' so that Color.decode reads the rest
                                // as hexadecimal: '#FF8000' becomes 0xFF8000, which is red 255,
                                // green 128, blue 0. A non-hex value makes decode throw
                                // NumberFormatException, which is not caught here and ends
                                // readDocument after the package is closed.
                                Color color = java.awt.Color.decode("0x" + value.substring(1));
                                colorTable.put(key, color);
                            }
                        }
                    }
                }
            }
            XmlElement faces = input.getFaceNames(xroot);
            if (faces != null) {
                Iterator iter = faces.getChildrenNamed("FaceName");
                if (iter != null) {
                    fontFaces = new Hashtable<String, FontFace>();
                    while (iter.hasNext()) {
                        XmlElement element = (XmlElement) iter.next();
                        // Both attributes are read with a null default, and an entry missing
                        // either one is skipped because the Hashtable cannot hold nulls.
                        String key = element.getAttribute("ID", null);
                        String value = element.getAttribute("Name", null);
                        if (key != null && value != null) {
                            fontFaces.put(key, new FontFace(key, value));
                        }
                    }
                }
            }
            XmlElement xsheets = input.getStyleSheets(xroot);
            if (xsheets != null) {
                Iterator iter = xsheets.getChildrenNamed("StyleSheet");
                if (iter != null) {
                    styleSheets = new Hashtable<String, Appearance>();
                    while (iter.hasNext()) {
                        XmlElement element = (XmlElement) iter.next();
                        // Sheets are added one at a time during iteration, so a FillStyle
                        // reference inside readStyleSheet can only find sheets that appear earlier
                        // in the list.
                        Appearance appearance = readStyleSheet(element);
                        if (appearance != null) {
                            String name = appearance.getName();
                            if (name != null) {
                                styleSheets.put(name, appearance);
                            }
                        }
                    }
                }
            }
            XmlElement xmasters = input.getMasters(xroot);
            if (xmasters != null) {
                // Created as soon as a Masters section exists, even one with no Master children.
                // Without a Masters section the table stays null, and getMasterKey then falls
                // back to the shape's own NameU.
                masters = new Hashtable<String,Widget>();
                Iterator iter = xmasters.getChildrenNamed("Master");
                if (iter != null) {
                    // Master mode is on only while masters are built. The finally block turns it
                    // off even when a factory throws, so the page shapes below are resolved with
                    // it off.
                    HandlerRegistry.getInstance().setMasterMode(true);
                    try {
                        while (iter.hasNext()) {
                            XmlElement element = (XmlElement) iter.next();
                            // A master without NameU is resolved under the '<No NameU>'
                            // placeholder, the same one readShape uses, which leaves it to the
                            // registry whether any factory handles it.
                            Names name = parseNameU(element);
                            if (name == null) {
                                name = new Names("<No NameU>");
                            }
                            ElementFactory factory = HandlerRegistry.getInstance().resolve(name);
                            if (factory != null) {
                                // Master factories receive the package as their third argument,
                                // whereas page shapes get their parent widget there in
                                // createShape. This loop does not add masters to shapesById.
                                Widget master = factory.createElement(this, element, input);
                                if (master != null) {
                                    String key = master.getKey();
                                    if (key != null) {
                                        masters.put(key, master);
                                    }
                                }
                            }
                        }
                    }
                    finally {
                        HandlerRegistry.getInstance().setMasterMode(false);
                    }
                }
            }
            // Each Page becomes a Sheet carrying a name, a scale, columns and rows, its top-level
            // shapes and its connections, followed by a description pass over all shapes.
            XmlElement xpages = input.getPages(xroot);
            if (xpages != null) {
                Iterator iter = xpages.getChildrenNamed("Page");
                if (iter != null) {
                    List<Sheet> sheets = new ArrayList<Sheet>();
                    while (iter.hasNext()) {
                        XmlElement xpage = (XmlElement) iter.next();
                        Sheet page = new Sheet();
                        // The page text prefers Name and falls back to NameU; if both are missing
                        // the text is null.
                        String name = xpage.getAttribute("Name", null);
                        if (name == null) {
                            name = xpage.getAttribute("NameU", null);
                        }
                        page.setText(name);
                        // Scale comes from one of two layouts: a PageProps element with a
                        // PageHeight child, or a PageHeight cell on PageSheet itself when
                        // PageProps is absent. If PageProps exists but has no PageHeight, no scale
                        // is set.
                        XmlElement pageSheet = xpage.getChild("PageSheet", 0);
                        if (pageSheet != null) {
                            XmlElement pageProps = pageSheet.getChild("PageProps", 0);
                            if (pageProps != null) {
                                XmlElement pageHeight = pageProps.getChild("PageHeight", 0);
                                if (pageHeight != null) {
                                    // Height stays 0 when PageHeight has no text or cannot be
                                    // parsed. The parse error is logged, and the scale is still
                                    // computed from that 0.
                                    double height = 0; // inches
                                    try {
                                        XmlText2 text = pageHeight.getText(0);
                                        if (text != null) {
                                            String value = text.getValue();
                                            if (value != null) {
                                                height = Double.parseDouble(value.trim());
                                            }
                                        }
                                    }
                                    catch (Exception e) {
                                        Logger.logError(e);
                                    }
                                    // The Unit attribute, which may be null, is passed with the
                                    // number to VisioUtil.toPixels.
                                    String units = pageHeight.getAttribute("Unit", null);
                                    double scale = VisioUtil.toPixels(height, units, null);
                                    page.setScale(scale);
                                }
                            }
                            else {
                                // Reached only when PageSheet has no PageProps child. The cell
                                // length goes to setScale as it is, with 0 as the default when the
                                // cell is missing.
                                double pageHeight = VisioUtil.getCellLength(pageSheet, "PageHeight", 0);
                                page.setScale(pageHeight);
                            }
                            XmlElement pageLayout = pageSheet.getChild("PageLayout", 0);
                            if (pageLayout != null) {
                                try {
                                    // LineJumpCode feeds setColumns and LineJumpStyle feeds
                                    // setRows. Both are in one try block, so a failure on the
                                    // first also leaves rows unset.
                                    page.setColumns(pageLayout.getInt("LineJumpCode"));
                                    page.setRows(pageLayout.getInt("LineJumpStyle"));
                                }
                                catch (Exception e) {
                                    Logger.logError(e);
                                }
                            }
                        }
                        // collectShapes reads with a null parent, so only the page's direct shapes
                        // land in this list.
                        ShapeList shapes = new ShapeList();
                        collectShapes(xpage, shapes, input);
                        // A page without shapes is dropped entirely, along with its Connect
                        // records and the description pass.
                        if (!shapes.isEmpty()) {
                            page.setChildren(shapes.getShapes());
                            sheets.add(page);
                            XmlElement xconnects = input.getConnects(xpage);
                            if (xconnects != null) {
                                // Each Connect links the shapes named by FromSheet and ToSheet,
                                // and both are looked up with findByText among this page's shapes
                                // only.
                                Iterator iterator = xconnects.getChildrenNamed("Connect");
                                if (iterator != null) {
                                    ArrayList connections = new ArrayList();
                                    while (iterator.hasNext()) {
                                        XmlElement connect = (XmlElement) iterator.next();
                                        Connection2 connection = new Connection2();
                                        String fromKey = connect.getAttribute("FromSheet");
                                        String toKey = connect.getAttribute("ToSheet");
                                        Widget from = shapes.findByText(fromKey);
                                        Widget to = shapes.findByText(toKey);
                                        // Unresolved endpoints are only logged. The connection is
                                        // still built and added with a null source or target, and
                                        // the raw keys are kept as sourceKey and targetKey.
                                        if (from == null || to == null) {
                                            Logger.logMessage("Failed to find <Connect> from/to: " + fromKey + " -> " + toKey + "\n\t" +
                                                (from == null ? null : from.getKey()+"="+from.getText()) + ", " +
                                                "\n\t" + (to == null ? null : to.getKey()+"="+to.getText()));
                                        }
                                        connection.setSourceKey(fromKey);
                                        connection.setTargetKey(toKey);
                                        connection.setSource(from);
                                        connection.setTarget(to);
                                        // The FromCell attribute becomes the connection's label.
                                        connection.setLabel(connect.getAttribute("FromCell"));
                                        // A new DiagramConverter is created for each connection
                                        // and links its endpoints once source and target are set.
                                        new DiagramConverter().linkEndpoints(connection);
                                        connections.add(connection);
                                    }
                                    if (!connections.isEmpty()) {
                                        Connection2[] widgets = (Connection2[]) connections.toArray(new Connection2[connections.size()]);
                                        page.setConnections(widgets);
                                    }
                                }
                            }
                            // Runs after setConnections because renameShapes reads
                            // sheet.getConnections, both to mark final states and to disable flows
                            // attached to fewer than two connections. Running it earlier would not
                            // see this page's connections.
                            assignShapeNames(page);
                        }
                    }
                    // The sheets array is set only when at least one page kept shapes; otherwise
                    // setSheets is never called.
                    if (!sheets.isEmpty()) {
                        Sheet[] widgets = sheets.toArray(new Sheet[sheets.size()]);
                        root.setSheets(widgets);
                    }
                }
            }
        }
        finally {
            // Closing here also covers exceptions thrown by factories or parsing inside the try.
            input.close();
        }
        return root;        
    }

    /**
     * Classifies the page with ShapeRegistry, stores the resulting diagram type as the sheet
     * description, and passes that type down so every shape on the page is renamed under it.
     */
    private void assignShapeNames(Sheet sheet) {
        String type = ShapeRegistry.getInstance().findDiagramType(sheet);
        sheet.setDescription(type);
        renameShapes(sheet.getChildren(), type, sheet);
    }

    /**
     * Rewrites each shape's description from its primary key and the page's diagram type, then
     * disables flows that are not attached at both ends, then recurses into children with the same
     * type and sheet. A null array ends the recursion.
     */
    private void renameShapes(Widget[] shapes, String type, Sheet sheet) {
        if (shapes == null) {
            return;
        }
        for (Widget shape : shapes) {
            String key = shape.getPrimaryKey();
            // The first four branches match on the diagram type. The key branches further down
            // (Initial/Final State, TextBox, Data object, Node, Constraint) are reached only when
            // the type is none of these four.
            if ("BusinessProcessDiagram".equals(type)) {
                if ("Decision".equals(key)) {
                    shape.setDescription("BPGateway");
                }
                else if (shape.matchesKey("Start/End")) {
                    // Start/End becomes BPEndEvent only when it carries an EventResult property;
                    // otherwise this method leaves its description unchanged.
                    if (shape.getProperty("EventResult", false) != null) {
                        shape.setDescription("BPEndEvent");
                    }
                }
                else if ("Swimlane".equals(key) || "Swim Lane".equals(key)) {
                    shape.setDescription("BPPool");
                }
                else if (shape instanceof Label2) {
                    // A label that matched no earlier key takes its caption as its description,
                    // unless the caption is null.
                    String caption = ((Label2) shape).getCaption();
                    if (caption != null) {
                        shape.setDescription(caption);
                    }
                }
            }
            else if ("AlvoTorDiagram".equals(type)) {
                if ("Actor".equals(key)) {
                    shape.setDescription("AlvoTorBusinessActor");
                }
                else if ("Role".equals(key)) {
                    shape.setDescription("AlvoTorBusinessRole");
                }
                else if ("Process".equals(key)) {
                    shape.setDescription("AlvoTorBusinessProcess");
                }
                else if ("Event".equals(key)) {
                    shape.setDescription("AlvoTorBusinessEvent");
                }
                else if ("Function".equals(key)) {
                    shape.setDescription("AlvoTorBusinessFunction");
                }
            }
            else if ("InteractionDiagram".equals(type)) {
                if ("Actor".equals(key)) {
                    shape.setDescription("InteractionActor");
                }
            }
            else if ("ActivityDiagram".equals(type)) {
                if ("Decision".equals(key)) {
                    shape.setDescription("DecisionNode");
                }
                else if ("State".equals(key)) {
                    shape.setDescription("ActivityAction");
                }
                else if ("Initial State".equals(key) || "Start state".equals(key)) {
                    shape.setDescription("InitialNode");
                }
                else if ("Final State".equals(key) || "Stop state".equals(key)) {
                    shape.setDescription("ActivityFinalNode");
                }
                else if ("Card".equals(key)) {
                    shape.setDescription("NOTE");
                }
                else if ("Dynamic Connector".equals(key)) {
                    shape.setDescription("ControlFlow");
                }
            }
            else if ("Initial/Final State".equals(key)) {
                // An Initial/Final State shape becomes FinalState2 as soon as any connection on
                // the sheet targets it, compared by identity. A shape that only appears as a
                // source keeps its description.
                Connection2[] connections = sheet.getConnections();
                if (connections != null) {
                    for (Connection2 connection : connections) {
                        if (connection.getTarget() == shape) {
                            shape.setDescription("FinalState2");
                            break;
                        }
                    }
                }
            }
            else if ("TextBox".equals(shape.getDescription()) && shape.getText() == null) {
                // An untitled text box is disabled when all its children are text boxes too. A
                // null children array counts as no children, so a bare empty text box is disabled,
                // while a single child with another description keeps it enabled.
                boolean disabled = true;
                Widget[] children = shape.getChildren();
                if (children != null)
                for (Widget child : children) {
                    if (!"TextBox".equals(child.getDescription())) {
                        disabled = false;
                        break;
                    }
                }
                if (disabled) {
                    shape.setEnabled(false);
                }
            }
            else if ("Data object".equals(key)) {
                if ("AlvoTorDiagram".equals(type)) {
                    shape.setDescription("AlvoTorDataObject");
                }
                else {
                    shape.setDescription("BPDataObject");
                }
            }
            else if ("Node".equals(key)) {
                if ("AlvoTorDiagram".equals(type)) {
                    shape.setDescription("AlvoTorNode");
                }
                else {
                    shape.setDescription("Node");
                }
            }
            else if ("Constraint".equals(key)) {
                if ("AlvoTorDiagram".equals(type)) {
                    shape.setDescription("AlvoTorConstraint");
                }
                else {
                    shape.setDescription("NOTE");
                }                
            }
            // Reads the description as it stands after the branches above, so this check sees any
            // rename made in this call.
            try {
                // Flows that are not connected at both ends are disabled
                String name = shape.getDescription();
                if ("BPSequenceFlow".equals(name) || "BPMessageFlow".equals(name)) {
                    int connectionCount = 0;
                    Connection2[] connections = sheet.getConnections();
                    if (connections != null) {
                        for (Connection2 con : connections) {
                            Widget from = con.getSource();
                            Widget to = con.getTarget();
                            // Matching is by identity, and a connection with this shape at both
                            // ends counts once. A flow that appears in only one connection counts
                            // 1 and is disabled; one that appears in two counts 2 and stays
                            // enabled.
                            if (from == shape || to == shape) {
                                connectionCount++;
                            }
                        }
                    }
                    if (connectionCount < 2) {
                        shape.setEnabled(false);
                    }
                }
            }
            catch (Exception e) {
                Logger.logError(e);
            }
            // Nested shapes are renamed with the page's type and sheet, so their flow checks also
            // count page-level connections.
            renameShapes(shape.getChildren(), type, sheet);
        }
    }

    /**
     * Reports cancellation through the context's isBold value, and false when no context has been
     * set.
     */
    public boolean isCancelled() {
        return context != null && context.isBold();
    }
    
    /**
     * Makes each non-null text unique against ids by appending the first free counter from 2
     * upward, then adds the final text to ids. With ids empty and texts Task, Task, Task2, the
     * results are Task, Task2 and Task22, because the third collides with the renamed second.
     * Items that are not Named2, or whose text is null, are skipped and not recorded.
     */
    private void makeNamesUnique(Object[] children, Collection ids) {
        for (Object child : children) {
            if (child instanceof Named2) {
                Named2 named = (Named2) child;
                String text = named.getText();
                if (text != null) {
                    if (ids.contains(text)) {
                        String root = text;
                        for (int id = 2;;id++) {
                            text = root + id;
                            if (ids.contains(text)) {
                                continue;
                            }
                            break;
                        }
                        named.setText(text);
                    }
                    ids.add(text);
                }
            }
        }
    }
    
    /**
     * Reads the direct Shape children of the page's shapes section as top-level widgets and drops
     * any that no factory produced.
     */
    private void collectShapes(XmlElement input, ShapeList output, VisioPackage package_) {
        XmlElement xshapes = package_.getShapes(input);
        if (xshapes != null) {
            Iterator iter = xshapes.getChildrenNamed("Shape");
            if (iter != null) {
                while (iter.hasNext()) {
                    XmlElement xshape = (XmlElement) iter.next();
                    Widget shape = readShape(xshape, null);
                    if (shape != null) {
                        output.addShape(shape);
                    }
                }
            }
        }
    }

    /**
     * Public so factories can read nested shapes with their parent. A null element yields null,
     * and a shape with no derivable key is resolved under '<No NameU>'.
     */
    public Widget readShape(XmlElement element, Widget parent) {
        Widget widget = null;
        if (element != null) {
            Names name = getMasterKey(element);
            if (name == null) {
                name = new Names("<No NameU>");
            }
            widget = createShape(element, parent, name);
        }
        return widget;
    }

    /**
     * Prefers the keys of the master named by the shape's Master attribute. It falls back to the
     * shape's own NameU when the attribute is absent, masters were never read, or the id is
     * unknown. That fallback returns null when NameU is missing too.
     */
    public Names getMasterKey(XmlElement xshape) {
        String master = xshape.getAttribute("Master", null);
        if (master != null && masters != null) {
            Widget referent = masters.get(master);
            if (referent != null) {
                return referent.getKeys();
            }
        }
        return parseNameU(xshape);
    }

    /**
     * Derives a Names from NameU and Name, and returns null when NameU is absent. The values
     * passed on are a normalized id, the base of Name (or of NameU when Name is missing), the base
     * of NameU, and the raw NameU. For example, NameU 'Task Manual.12' with Name 'Manual step.12'
     * gives 'Task', 'Manual step', 'Task Manual' and 'Task Manual.12'.
     */
    public static Names parseNameU(XmlElement input) {
        Names key = null;
        String arg1 = input.getAttribute("NameU", null);
        if (arg1 != null) { 
            String name = arg1;
            String id = baseName(arg1);
            String visio = id;
            arg1 = input.getAttribute("Name", null);
            String arg2 = null;
            // This takes the base of NameU before normalization, so without Name the second value
            // equals the third rather than the normalized id.
            if (arg1 == null) {
                arg2 = id;
            }
            else {
                arg2 = baseName(arg1);
            }
            // The chain matches the base name exactly and case-sensitively against known variants,
            // mapping each group to one canonical id. A name in no group is kept unchanged.
            if ("Collapsed Sub-Process".equals(id)
                || "Collapsed sub-process".equals(id)
                || "Collapsed sub-process 1".equals(id)
                || "Expanded sub-process".equals(id)
                || "Expanded sub-process 1".equals(id)
                || "Expanded sub-process 2".equals(id)
                || "Sup-process".equals(id)
                || "Expanded Sub-Process".equals(id)
                || "Compensation Collapsed Sub-Process".equals(id)
                || "Compensation Expanded Sub-Process".equals(id)
                || "Ad-Hoc Collapsed Sub-Process".equals(id)
                || "Ad-Hoc Expanded Sub-Process".equals(id)
                || "Multi-Instance Loop Collapsed Sub-Process".equals(id)
                || "Multi-Instance Loop Expanded Sub-Process".equals(id)
                || "Standard Loop Collapsed Sub-Process".equals(id)
                || "Standard Loop Expanded Sub-Process".equals(id)
                || "Transaction Collapsed Sub-Process".equals(id)
                || "Transaction Expanded Sub-Process".equals(id)
                ) {
                id = "Sub-Process";
            }
            else if ("Task (Atomic)".equals(id)
                || "Task Manual".equals(id)
                || "Activity".equals(id)
                || "Compensation Task".equals(id)
                || "Multi-Instance Loop Task".equals(id)
                || "Standard Loop Task".equals(id)
                ) {
                id = "Task";
            }
            else if ("Start event".equals(id)
                || "Start/End".equals(id)
                || "Start Conditional Event".equals(id)
                || "Start Message Event".equals(id)
                || "Start Multiple Event".equals(id)
                || "Start Signal Event".equals(id)
                || "Start Timer Event".equals(id)
                ) {
                id = "Start Event";
            }
            else if ("Intermediate event".equals(id)
                || "Intermediate link".equals(id)
                || "Intermediate (Throwing) Event".equals(id)
                || "Intermediate (Throwing) Compensation Event".equals(id)
                || "Intermediate (Throwing) Link Event".equals(id)
                || "Intermediate (Throwing) Message Event".equals(id)
                || "Intermediate (Throwing) Multiple Event".equals(id)
                || "Intermediate (Throwing) Signal Event".equals(id)
                || "Intermediate Cancel Event".equals(id)
                || "Intermediate Compensation Event".equals(id)
                || "Intermediate Conditional Event".equals(id)
                || "Intermediate Error Event".equals(id)
                || "Intermediate Link Event".equals(id)
                || "Intermediate Message Event".equals(id)
                || "Intermediate Multiple Event".equals(id)
                || "Intermediate Signal Event".equals(id)
                || "Intermediate Timer Event".equals(id)
                ) {
                id = "Intermediate Event";
            }
            else if ("End event".equals(id)
                || "End Terminate".equals(id)
                || "End Cancel Event".equals(id)
                || "End Compensation Event".equals(id)
                || "End Error Event".equals(id)
                || "End Message Event".equals(id)
                || "End Multiple Event".equals(id)
                || "End Signal Event".equals(id)
                || "End Terminate Event".equals(id)
                ) {
                id = "End Event";
            }
            else if ("OR Gateway".equals(id)
                || "AND Gateway".equals(id) 
                || "OR split/join".equals(id) 
                || "AND split/join".equals(id)
                || "Complex Gateway".equals(id)
                || "Exclusive Data Gateway".equals(id)
                || "Exclusive Data Gateway (with Marker)".equals(id)
                || "Exclusive Event Gateway".equals(id)
                || "Inclusive Gateway".equals(id)
                || "Parallel Gateway".equals(id)
                ) {
                id = "Gateway";
            }
            else if ("Sequence flow".equals(id)
                || "Sequence Flow Template".equals(id)
                || "Sequence Flow (Conditional)".equals(id)
                || "Sequence Flow (Default)".equals(id)
                ) {
                id = "Sequence Flow";
            }
            else if ("Message flow".equals(id)) {
                id = "Message Flow";
            }
            else if ("Dynamic connector".equals(id)) {
                id = "Dynamic Connector";
            }
            else if ("Annotation".equals(id)) {
                id = "Text Annotation";
            }
            else if ("Data object1".equals(id)
                || "Data Object".equals(id)
                || "Logical Data Component".equals(id)
                ) {
                id = "Data object";
            }
            else if ("Association (One Direction)".equals(id) 
                || "Association (Both Directions)".equals(id)) {
                id = "Association";
            }
            else if ("Business actor".equals(id)
                || "Business Actor (box)".equals(id)) {
                id = "Business Actor";
            }
            else if ("Business role".equals(id)
                || "Business Role (box)".equals(id)) {
                id = "Business Role";
            }
            else if ("Business collaboration".equals(id)
                || "Business Collaboration (box)".equals(id)) {
                id = "Business Collaboration";
            }
            else if ("Business process".equals(id)
                || "Business Process (arrow)".equals(id)
                || "Business Process (box)".equals(id)
                || "Business Process (chevron)".equals(id)) {
                id = "Business Process";
            }
            else if ("Business function".equals(id)
                || "Business Function (box)".equals(id)
                || "Business Function#".equals(id)
                || "Business Function (chevron)".equals(id)) {
                id = "Business Function";
            }
            else if ("Business interaction".equals(id)
                || "Business Interaction (box)".equals(id)) {
                id = "Business Interaction";
            }
            else if ("Business event".equals(id)
                || "Business Event (box)".equals(id)) {
                id = "Business Event";
            }
            else if ("Business service".equals(id)
                || "Business Service (box)".equals(id)) {
                id = "Business Service";
            }
            else if ("Business interface".equals(id)
                || "Business Interface (box)".equals(id)) {
                id = "Business Interface";
            }
            else if ("Location (box)".equals(id)) {
                id = "Location";
            }
            else if ("Data Entity".equals(id)) {
                id = "Business Object";
            }
            else if ("Groupin".equals(id)) {
                id = "Grouping";
            }
            else if ("Application collaboration".equals(id)
                || "Application Collaboration (box)".equals(id)) {
                id = "Application Collaboration";
            }
            else if ("Application component".equals(id)
                || "Application Component (box)".equals(id)
                || "Physical Application Component".equals(id)
                ) {
                id = "Application Component";
            }
            else if ("Application event".equals(id)
                || "Application Event (box)".equals(id)) {
                id = "Application Event";
            }
            else if ("Application service".equals(id)
                || "Application Service (box)".equals(id)
                || "Information Systems Service".equals(id)
                ) {
                id = "Application Service";
            }
            else if ("Application function".equals(id)
                || "Application Function (box)".equals(id)) {
                id = "Application Function";
            }
            else if ("Application interaction".equals(id)
                || "Application Interaction (box)".equals(id)) {
                id = "Application Interaction";
            }
            else if ("Application interface".equals(id)
                || "Application Interface (box)".equals(id)) {
                id = "Application Interface";
            }
            else if ("Application process".equals(id)
                || "Application Process (box)".equals(id)) {
                id = "Application Process";
            }
            else if ("Node (3d)".equals(id)) {
                id = "Node";
            }
            else if ("Device (box)".equals(id)
                || "Device (3d)".equals(id)
                || " Device (3d".equals(id)
                || "Physical Technology Component".equals(id)
            ) {
                id = "Device";
            }
            else if ("System software".equals(id)
                || "System Software (box)".equals(id)) {
                id = "System Software";
            }
            else if ("Infrastructure Function (box)".equals(id)
                || "Technology Function".equals(id)
                || "Technology Function (box)".equals(id)
                || "Logical Technology Component".equals(id)
                ) {
                id = "Infrastructure Function";
            }
            else if ("Infrastructure Interface (box)".equals(id)
                || "Technology Interface".equals(id)
                || "Technology interface".equals(id)
                || "Technology Interface (box)".equals(id)
                ) {
                id = "Infrastructure Interface";
            }
            else if ("Infrastructure Service (box)".equals(id)
                || "Technology Service".equals(id)
                || "Technology service".equals(id)
                || "Technology Service (box)".equals(id)
                || "Technology Element".equals(id)
                || "Technology element".equals(id)
                || "Technology Element (box)".equals(id)
                ) {
                id = "Infrastructure Service";
            }
            else if ("Technology collaboration".equals(id)
                || "Technology Collaboration (box)".equals(id)) {
                id = "Technology Collaboration";
            }
            else if ("Technology event".equals(id)
                || "Technology Event (box)".equals(id)) {
                id = "Technology Event";
            }
            else if ("Technology interaction".equals(id)
                || "Technology Interaction (box)".equals(id)) {
                id = "Technology Interaction";
            }
            else if ("Technology process".equals(id)
                || "Technology Process (box)".equals(id)) {
                id = "Technology Process";
            }
            else if ("Artifact (box)".equals(id)
                || "Physical Data Component".equals(id)) {
                id = "Artifact";
            }
            else if ("Path".equals(id)) {
                id = "Communication Path";
            }
            else if ("Distribution network".equals(id)) {
                id = "DistributionNetwork";
            }
            else if ("Materia".equals(id)) {
                id = "Material";
            }
            else if ("Measure".equals(id)) {
                id = "Assessment";
            }
            else if ("Project".equals(id)) {
                id = "Work Package";
            }
            else if ("Project Gap".equals(id)) {
                id = "Gap";
            }
            else if ("Project Result".equals(id)) {
                id = "Deliverable";
            }
            else if ("Implementation event".equals(id)) {
                id = "Implementation Event";
            }
            else if ("Used by#".equals(id)) {
                id = "Used By";
            }
            // The normalized id comes first, and HandlerRegistry.resolve receives this Names when
            // choosing a factory.
            key = new Names(id, arg2, visio, name);
        }
        return key;        
    }

    /**
     * Strips everything from the first dot, so 'Process.23' and 'Process.24' both become
     * 'Process'. Names starting with a listed prefix keep that prefix whole because it contains
     * dots itself, so 'com.lucidchart.Line.7' becomes 'com.lucidchart.Line'. A name without a dot
     * is returned unchanged.
     */
    private static String baseName(String name) {
        String id = name;
        int dot = id.indexOf(".");
        if (dot != -1) {
            if (id.startsWith("Message (async.)")) {
                return "Message (async.)";
            }
            else if (id.startsWith("com.lucidchart.ProcessBlock")) {
                return "com.lucidchart.ProcessBlock";
            }
            else if (id.startsWith("com.lucidchart.DefaultSquareBlock")) {
                return "com.lucidchart.DefaultSquareBlock";
            }
            else if (id.startsWith("com.lucidchart.Line")) {
                return "com.lucidchart.Line";
            }
            else if (id.startsWith("com.lucidchart.BraceNoteBlock")) {
                return "com.lucidchart.BraceNoteBlock";
            }
            else if (id.startsWith("com.lucidchart.DefaultTextBlockNew")) {
                return "com.lucidchart.DefaultTextBlockNew";
            }
            // Any dotted name not matched above, including other com.lucidchart names, is cut at
            // its first dot.
            id = id.substring(0, dot);
        }        
        return id;
    }
    
    /**
     * Finds the master part for a shape by name path. A top-level shape is looked up by its name
     * directly. A nested shape builds a path from the outermost ancestor, looks up the first name
     * in masters, then descends with getChildByName: 'Lane' under 'Pool' gives path [Pool, Lane]
     * and returns master Pool's child named Lane. Returns null when masters were never read, the
     * shape or its name is null, the outermost name is null, or any step is missing.
     */
    public Widget findMaster(Widget shape) {
        if (masters != null && shape != null) {
            String name = shape.getName();
            if (name == null) {
                return null;
            }
            Widget parent = shape.getParent();
            if (parent == null) {
                return masters.get(name);
            }
            Widget master = null;
            // Name path from the outermost ancestor down to the shape
            List keys = new ArrayList();
            keys.add(name);
            for (; parent != null; parent = parent.getParent()) {
                // Inserting at index 0 while walking upward leaves the outermost ancestor first;
                // inner ancestor names may be null and are passed to getChildByName as they are.
                keys.add(0, parent.getName());
            }
            String[] path = (String[]) keys.toArray(new String[keys.size()]);
            if (path[0] != null) {
                master = masters.get(path[0]);
                if (master == null) {
                    return null;
                }
                else {
                    for (int ii = 1, max = path.length; ii < max; ii++) {
                        Widget child = master.getChildByName(path[ii]);
                        if (child == null) {
                            return null;
                        }
                        else {
                            master = child;
                        }
                    }
                    return master;
                }
            }
        }
        return null;
    }    

    /**
     * Resolves a factory for the derived names and registers the created widget in shapesById
     * under getKey. Nothing is created or registered when no factory matches or the factory
     * returns null.
     */
    private Widget createShape(XmlElement element, Widget parent, Names name) {
        Widget widget = null;
        ElementFactory factory = HandlerRegistry.getInstance().resolve(name);
        if (factory != null) {
            widget = factory.createElement(this, element, parent);
            if (widget != null) {
                shapesById.put(widget.getKey(), widget);
            }
        }
        return widget;
    }

    /**
     * Uses the same key under which styleSheets was filled; returns null before style sheets are
     * read or for a null id.
     */
    public Appearance getStyleSheet(String id) {
        if (id != null && styleSheets != null) {
            return styleSheets.get(id);
        }
        return null;
    }

    /**
     * Builds an Appearance for a StyleSheet that has an ID; without an ID it returns null and the
     * caller skips the sheet. The palette comes from the sheet's own fill, or failing that from
     * the sheet named by FillStyle. That sheet must have been read earlier, since styleSheets is
     * filled in order; otherwise the palette stays null.
     */
    private Appearance readStyleSheet(XmlElement input) {
        if (input != null) {
            String id = input.getAttribute("ID", null);
            if (id != null) {
                Appearance output = new Appearance(id);
                Palette palette = readFill(input);
                if (palette == null) {
                    String name = input.getAttribute("FillStyle", null);
                    if (name != null) {
                        Appearance style = getStyleSheet(name);
                        if (style != null) {
                            palette = style.getPalette();
                        }
                    }
                }
                output.setPalette(palette);
                return output;
            }
        }
        return null;
    }

    /**
     * Reads a fill in one of two forms: a Fill child element with nested values, or fill cells on
     * the element itself. Returns null when neither form is present.
     */
    public Palette readFill(XmlElement input) {
        XmlElement fill = input.getChild("Fill", 0);
        if (fill != null) {
            Palette palette = new Palette();
            XmlElement fillForegnd = fill.getChild("FillForegnd", 0);
            // The background is read only when a foreground exists, and selection colors are set
            // only when both resolve, with the background passed first.
            if (fillForegnd != null) {
                Color c1 = VisioUtil.readColor(fillForegnd, this);
                palette.setForeground(c1);
                XmlElement fillBkgnd = fill.getChild("FillBkgnd", 0);
                if (fillBkgnd != null) {
                    Color c2 = VisioUtil.readColor(fillBkgnd, this);
                    if (c1 != null && c2 != null) {
                        palette.setSelectionColors(c2, c1);
                    }
                }
            }
            XmlElement fillPattern = fill.getChild("FillPattern", 0);
            // The pattern number is stored through setFontSize; a non-numeric value is logged and
            // leaves it unset.
            if (fillPattern != null && fillPattern.hasChildren()) {
                String value = fillPattern.getText(0).getValue();
                try {
                    int code = Integer.parseInt(value);
                    palette.setFontSize(new Integer(code));
                }
                catch (Exception e) {
                    Logger.logError(e);
                }
            }
            return palette;
        }
        else {
            // The cell form is taken when VisioUtil.hasCellNamed accepts the three fill cell names
            // for this element.
            if (VisioUtil.hasCellNamed(input, "FillBkgnd", "FillForegnd", "FillPattern")) {
                Palette result = new Palette();
                if (VisioUtil.hasCellNamed(input, "FillPattern")) {
                    // FillPattern is read with 1 as the default passed to getCellInt.
                    result.setFontSize(Integer.valueOf(VisioUtil.getCellInt(input, "FillPattern", 1)));
                }
                result.setForeground(VisioUtil.getCellColor(input, "FillForegnd", this));
                // Foreground transparency, with a default of 0, is stored through setScaleFactor.
                result.setScaleFactor(Double.valueOf(VisioUtil.getCellDouble(input, "FillForegndTrans", 0)));
                XmlElement section = VisioUtil.findCell(input, "Section", "FillGradient");
                if (section != null) {
                    int rows = section.countChildren("Row");
                    // A gradient needs at least two rows. Only the first and last rows' stop
                    // colors are used, and they are passed first then last, unlike the
                    // background-first order of the element form.
                    if (rows > 1) {
                        XmlElement xrow1 = section.getChild("Row",0);
                        XmlElement xrow2 = section.getChild("Row", rows - 1);
                        Color c1 = VisioUtil.getCellColor(xrow1, "GradientStopColor", this);
                        Color c2 = VisioUtil.getCellColor(xrow2, "GradientStopColor", this);
                        if (c1 != null && c2 != null) {
                            result.setSelectionColors(c1, c2);
                        }
                    }
                }
                return result;
            }            
            return null;
        }
    }

    /**
     * Reads line settings in the same two forms as readFill, and returns null when neither exists.
     * Weight maps to line width, pattern to stroke index, cap through mapCapCode to alpha, color
     * transparency to shadow, begin arrow to angle and end arrow to corner radius.
     */
    public Style2 readLine(XmlElement input) {
        XmlElement line = input.getChild("Line", 0);
        if (line != null) {
            Style2 style = new Style2();
            XmlElement lineWeight = line.getChild("LineWeight", 0);
            if (lineWeight != null) {
                double metric = VisioUtil.readDouble(lineWeight);
                // The weight is converted by VisioUtil.toPixels with unit 'IN' before being
                // stored.
                double inches = VisioUtil.toPixels(metric, "IN", null);
                style.setLineWidth(inches);
            }
            XmlElement lineColor = line.getChild("LineColor", 0);
            if (lineColor != null) {
                style.setColor(VisioUtil.readColor(lineColor, this));
            }
            XmlElement linePattern = line.getChild("LinePattern", 0);
            if (linePattern != null) {
                style.setStrokeIndex(VisioUtil.readInt(linePattern));
            }
            XmlElement lineCap = line.getChild("LineCap", 0);
            if (lineCap != null) {
                int code = VisioUtil.readInt(lineCap);
                style.setAlpha(mapCapCode(code));
            }
            XmlElement lineColorTrans = line.getChild("LineColorTrans", 0);
            if (lineColorTrans != null) {
                style.setShadow(VisioUtil.readInt(lineColorTrans));
            }
            XmlElement beginArrow = line.getChild("BeginArrow", 0);
            if (beginArrow != null) {
                style.setAngle(VisioUtil.readInt(beginArrow));
            }
            XmlElement endArrow = line.getChild("EndArrow", 0);
            if (endArrow != null) {
                style.setCornerRadius(VisioUtil.readInt(endArrow));
            }
            return style;
        }            
        else {
            if (VisioUtil.hasCellNamed(input, "LineWeight", "LineColor", "LinePattern", "LineCap", "LineColorTrans", "BeginArrow", "EndArrow")) {
                Style2 result = new Style2();
                // -1 marks an absent weight so the width stays unset. The color, pattern,
                // transparency and arrow setters below are called with the 0 default when their
                // cells are missing.
                double value = VisioUtil.getCellDouble(input, "LineWeight", -1.0);
                if (value != -1) {
                    double inches = VisioUtil.toPixels(value, "IN", null);
                    result.setLineWidth(inches);
                }
                result.setColor(VisioUtil.getCellColor(input, "LineColor", this));
                result.setStrokeIndex(VisioUtil.getCellInt(input, "LinePattern", 0));
                // LineCap also uses -1 for absent, which leaves alpha unset instead of mapping it.
                int code = VisioUtil.getCellInt(input, "LineCap", -1);
                if (code != -1) {
                    result.setAlpha(mapCapCode(code));
                }
                result.setShadow(VisioUtil.getCellInt(input, "LineColorTrans", 0));
                result.setAngle(VisioUtil.getCellInt(input, "BeginArrow", 0));
                result.setCornerRadius(VisioUtil.getCellInt(input, "EndArrow", 0));
                return result;
            }
        }
        return null;        
    }
    
    // Maps a Visio line cap code to the style's cap value
    private int mapCapCode(int code) {
        // Code 0 gives 1, code 1 gives 2, and every other code, including negatives, gives 0; a
        // LineCap of 2 maps to 0.
        if (code == 0) {
            return 1;
        }
        else if (code == 1) {
            return 2;
        }
        else {
            return 0;
        }
    }

    /**
     * Collects MoveTo, LineTo and EllipticalArcTo points from either a Geom element or a Geometry
     * section, orders them with ItemComparator, and shifts each by left and top. Other row kinds
     * are skipped. Returns null when no point was found.
     */
    public final Point2D[] readGeometry(XmlElement input, double left, double top) {
        List path = new ArrayList();
        XmlElement geom = input.getChild("Geom", 0);
        if (geom != null) {
            for (Iterator iter = geom.children(); iter.hasNext();) {
                XmlElement input2 = (XmlElement) iter.next();
                String name = input2.getTagName();
                if ("MoveTo".equals(name) || "LineTo".equals(name) || "EllipticalArcTo".equals(name)) {
                    double x = VisioUtil.readPixels(input2.getChild("X", 0));
                    double y = VisioUtil.readPixels(input2.getChild("Y", 0));
                    PointEntry point = new PointEntry(this, new Point2D.Double(x, y));
                    // The order comes from the IX attribute of the Geom element, not of the row,
                    // so every point from one Geom gets the same order value. An unparsable IX is
                    // logged and becomes 0.
                    String order = geom.getAttribute("IX", null);
                    if (order != null) {
                        int id = 0;
                        try {
                            id = Integer.parseInt(order);
                        }
                        catch (Exception e) {
                            Logger.logError(e);
                        }
                        point.setOrder(id);
                    }
                    path.add(point);
                }
            }
        }
        else {
            XmlElement geometry = VisioUtil.findCell(input, "Section", "Geometry");
            if (geometry != null) {
                Iterator iter = geometry.getChildrenNamed("Row");
                while (iter.hasNext()) {
                    XmlElement row = (XmlElement) iter.next();
                    String name = row.getAttribute("T", null);
                    if ("MoveTo".equals(name) || "LineTo".equals(name)
                        || "EllipticalArcTo".equals(name)
                        ) {
                        double x = VisioUtil.getCellLength(row, "X", 0);
                        double y = VisioUtil.getCellLength(row, "Y", 0);
                        PointEntry point = new PointEntry(this, new Point2D.Double(x, y));
                        // In the section form each row's own IX sets the order, or 0 when it is
                        // missing.
                        point.setOrder(row.getIntAttribute("IX", 0));
                        path.add(point);
                    }
                }
            }
        }
        if (!path.isEmpty()) {
            // Sorting uses the unshifted points. The shift is then applied in place to each point
            // object, so (1,2) with left 10 and top 20 becomes (11,22).
            Collections.sort(path, new ItemComparator(this));
            List list = new ArrayList();
            for (Iterator iter = path.iterator(); iter.hasNext();) {
                PointEntry point = (PointEntry) iter.next();
                Point2D location = point.getPoint();
                location.setLocation(left + location.getX(), top + location.getY());
                list.add(location);
            }
            if (!list.isEmpty()) {
                return (Point2D[]) list.toArray(new Point2D[list.size()]);
            }
        }
        return null;
    }

    /**
     * Builds a Pen from the Char element at index, or otherwise from row 0 of the Character
     * section whatever the index. Returns null when neither exists.
     */
    public Pen readCharacter(XmlElement input, int index) {
        XmlElement ch = input.getChild("Char", index);
        if (ch != null) {
            Pen pen = new Pen();
            pen.setPaint(readFace(ch.getChild("Font", 0)));
            pen.setColor(readColor(ch.getChild("Color", 0)));
            XmlElement style = ch.getChild("Style", 0);
            if (style != null) {
                int code = VisioUtil.readInt(style);
                // Style bit 1 sets dashed and bit 2 sets filled; code 3 sets both, and code 2 sets
                // only filled.
                boolean dashedFlag = (code & 1) != 0;
                boolean filledFlag = (code & 2) != 0;
                pen.setDashed(dashedFlag);
                pen.setFilled(filledFlag);
            }            
            XmlElement size = ch.getChild("Size", 0);
            if (size != null) {
                double value = 0;
                double i18n = VisioUtil.readDouble(size);
                // Size is in inches and becomes points at 72 per inch, truncated by the int cast:
                // 0.1667 gives 12.0024 and a width of 12. A zero or negative size gives width 0.
                if (i18n > 0) {
                    value = i18n * 72; // inches to points
                }
                pen.setWidth((int) value);                
            }
            return pen;
        }
        else {
            if (VisioUtil.findCell(input, "Section", "Character") != null) {
                XmlElement ch2 = VisioUtil.findCell(input, "Section", "Character").getChild("Row", 0);
                if (ch2 != null) {
                    Pen pen = new Pen();
                    String font = VisioUtil.getCellString(ch2, "Font", null);
                    if (font != null && fontFaces != null) {
                        // Font ids are resolved through the FaceNames table. The font stays unset
                        // if the document had no FaceNames section, because fontFaces is then null.
                        pen.setPaint(fontFaces.get(font));
                    }
                    pen.setColor(VisioUtil.getCellColor(ch2, "Color", this));
                    int code = VisioUtil.getCellInt(ch2, "Style", 0);
                    boolean dashedFlag = (code & 1) != 0;
                    boolean filledFlag = (code & 2) != 0;
                    pen.setDashed(dashedFlag);
                    pen.setFilled(filledFlag);
                    // Here the width comes from getCellLength and is cast to int directly, without
                    // the 72 factor of the element form.
                    pen.setWidth((int) VisioUtil.getCellLength(ch2, "Size", 0.0));
                    return pen;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the color value of a Char element. With a color table, the text is used only as a
     * table key, so a '#rrggbb' value resolves only if such a key exists. Without a table, '0'
     * means no color, a seven-character '#rrggbb' is decoded directly, and anything else is logged
     * and gives null.
     */
    private Color readColor(XmlElement input) {
        if (input != null) {
            String value = VisioUtil.readString(input);
            if (value != null) {
                if (colorTable == null) {
                    if (value.equals("0")) {
                        return null;
                    }
                    else if (value.length() == 7 && value.startsWith("#")) {
                        try {
                            return java.awt.Color.decode(value);
                        }
                        catch (Exception e) {
                            Logger.logWarning("No Colors defined and unknown color format: " + value);
                            Logger.logError(e);
                        }
                    }
                    else {
                        Logger.logWarning("No Colors defined but have color? " + value);
                    }
                    return null;
                }
                return colorTable.get(value);
            }
        }
        return null;
    }

    // Track missing color ids so that we only complain to the log once about each
    private Collection<String> missingColorIds = new HashSet<String>();

    /**
     * Looks up a color by id and returns null silently when no color table was read. Each unknown
     * id is logged only on its first lookup, after which it is remembered in missingColorIds.
     */
    public Color getColorById(String id) {
        if (colorTable != null) {
            Color value = colorTable.get(id);
            if (value != null) {
                return value;
            }
            else {
                if (id != null) {
                    if (missingColorIds.contains(id)) {
                        // Don't complain if we have already found that we cannot resolve this key before
                        return null;
                    }
                    missingColorIds.add(id);
                }
                Logger.logWarning("Color not found by id: " + id);
            }
        }
        return null;
    }

    /**
     * Resolves a Font element's text as a FaceName id; returns null when faces were never read or
     * the id is unknown.
     */
    public FontFace readFace(XmlElement input) {
        if (input != null && fontFaces != null) {
            String value = VisioUtil.readString(input);
            if (value != null) {
                return fontFaces.get(value);
            }
        }
        return null;
    }
}
