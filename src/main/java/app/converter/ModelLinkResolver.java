/*
 * Imports sheets as flat lists of rows and then wires each node into the model: to its diagram by
 * Diagram ID or Diagram Name, and to its parent by Parent ID. execute stores the options in a
 * field and collects the nodes parseRecords reads from every sheet not skipped. It returns the
 * list built by resolveLinks as the ParseState parent. When a Diagram Name matches no imported
 * node, findOrCreateOwner searches the project's diagrams and their elements and builds a small
 * owner node for the match, and addOwner keeps one such node per label and ID. typeMap tells, for
 * each element type, which types may own it.
 */
package app.converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import app.excel.DatabaseNames;
import app.excel.SystemDataSheet;
import app.export7.DiagramExportService;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import sheet.api.SheetView;
import sheet.api.Workbook;

/**
 * 使用模型解析相关属性， 如图id, 类型信息等。
 */
public class ModelLinkResolver extends BaseImportHandler {
    /**
     * Maps an element type to the labels of the types that may own it; getTypeMap builds it on
     * first use.
     */
    private Hashtable<String,String[]> typeMap;

    private SystemDataSheet options;

    /**
     * Owner nodes created from the model during one link pass, keyed by label and ID.
     */
    private HashMap<String,Node2> owners;
    /**
     * Execute parsing(primary table).
     */
    public ParseState execute(Workbook book, NodeList2 parent, ModelRepository2 modelItems, Collection<Integer> skippedSheets, SystemDataSheet options) {
        // resolveLinks reads this field, so it must be set before any sheet is processed.
        this.options=options;
        ParseState state = new ParseState();
        NodeList2 rets = null;
        SheetView[] sheets = book.getSheets();
        if (sheets != null) {
            NodeList2 listItems = parent;
            int sheetIndex = -1;

            for (SheetView sheet : sheets) {
                sheetIndex++;
                if (skippedSheets.contains(sheetIndex))
                    continue;

                rets=parseRecords(sheet, options, modelItems);
                if (rets !=null)
                    listItems.addAll(rets);
            }

            if (!listItems.isEmpty()) {
                // The caller's parent list still receives every parsed node, but the state gets
                // the new list from resolveLinks. That list keeps only nodes left at top level
                // plus any owner nodes created along the way.
                state.setParent(resolveLinks(listItems, modelItems));
                state.setFlag(true);
            }
        }

        return state;
    }

    private NodeList2 parseRecords(SheetView sheet,
            SystemDataSheet options,
            ModelRepository2 modelItems) {
        NodeList2 rets = new NodeList2();

        int startRow = 0, endRow = 0, columnIndex = 0;
        boolean isSet = false, endParent = false;
        String value = null, lastValue = null;
        endRow=sheet.getRowCount();
        IdAssigner assigner=null;
        Node2 node = null;
        for (int row = startRow; row < endRow; row++) {
            value=readCell(sheet, columnIndex, row);
            if (value==null){
                isSet=false;

                if (!isColumnEmpty(sheet, row))
                    value=lastValue;
            }else{
                isSet=true;
                if (!super.isValidReferenceCell(sheet, 0, row, options))
                    break;
            }
            lastValue=value;

            endParent=(value==null);
            if (endParent)
                continue;

            // execute transfer
            assigner = HandlerRegistry.getInstance().createHandler(value);
            if (assigner != null) {
                node = new Node2(sheet);
                node.setLabel(value);

                int arg = assigner.assignId(sheet, columnIndex, row, node, isSet,
                                options, modelItems);
                // A node is kept only when assignId consumed rows, and the loop then resumes at
                // the returned row, e.g. row 9 after a return of 9 from row 5. A node whose
                // assigner returns the current row is dropped, and the next row is read.
                if (arg != row) {
                    row=arg-1;
                    
                    // resolve links(id and index).
                    resolveIdReferences(node, options);

                    rets.add(node);
                }
            }
        }
        
        return rets;
    }

    private NodeList2 resolveLinks(NodeList2 elements,
            ModelRepository2 modelItems) {
        if (elements==null)
            return null;

        HashMap<String,Node2> idMap = new HashMap<String,Node2>();
        HashMap<String, Node2> modelIdMap = new HashMap<String, Node2>();
        
        Node2 node=null;
        ModelTypeConfig mp=null;
        String value = null;
        int size=elements.size();
        // This pass runs from the end, so when IDs repeat, the node nearest the start of the list
        // stays in the map; nodes at 3 and 7 sharing ID A leave node 3.
        for (int i=size-1;i>=0;i--){
            node=elements.get(i);

            mp=node.getProperty("ID");
            if (mp!=null){
                value=mp.getOriginalName();
                if (value!=null)
                    idMap.put(value, node);
            }

            mp=node.getProperty("Model ID");
            if (mp!=null){
                value=mp.getOriginalName();
                if (value!=null)
                    modelIdMap.put(value, node);
            }
        }

        NodeList2 rets=new NodeList2();
        owners = new HashMap<String,Node2>();

        // This pass also runs from the end, so kept nodes enter rets in reverse list order, mixed
        // with any owner nodes created along the way.
        for (int i=size-1;i>=0;i--){
            node=elements.get(i);

            ModelTypeConfig diagramIdMp = node.getProperty("Diagram ID");
            ModelTypeConfig diagramMp = node.findProperty("Diagram Name", true);
            ModelTypeConfig parentIdMp = node.getProperty("Parent ID");
            ModelTypeConfig parentNameMp = node.getProperty("Parent Name");
            Node2 tempNode2 = null, parentNode = null;
            boolean isFlag = true; // store in result list.

            // With flagged options, diagrams are not resolved at all; a node then stays at top
            // level unless its label allows duplicate names or a parent is found.
            if (options.isFlagged()) {
                String temp = null;
                if (parentIdMp != null)
                    temp = parentIdMp.getOriginalName();

                parentNode = modelIdMap.get(temp);
                isFlag = !super.allowsDuplicateName(node.getLabel());
            } else if (!node.isSaved()) {
                // resolve the parent diagram element.
                value = null;
                // For a node not yet saved, a Diagram ID is looked up among imported IDs. Only
                // when the Diagram ID is absent, and the node is not itself a Diagram, does its
                // Diagram Name lead to a search: first among imported nodes, then in the project.
                if (diagramIdMp != null)
                    value = diagramIdMp.getOriginalName();

                if (value != null) {
                    tempNode2 = idMap.get(value);
                } else if (!"Diagram".equals(node.getLabel())) {
                    // resolve diagram by name.
                    if (diagramMp == null)
                        value = null;
                    else
                        value = diagramMp.getName();

                    if (value == null) {
                        // With neither a Diagram ID nor a Diagram Name, the node is left out of
                        // the result list when its label allows duplicate names.
                        isFlag = !super.allowsDuplicateName(node.getLabel());
                    } else {
                        // find in result nodes.
                        String elementType = node.getLabel();
                        // For a database column, an imported table or view node whose Name equals
                        // the given name counts as its owner.
                        tempNode2 = findExisting(value, elementType, elements);

                        if (tempNode2 == null)
                            tempNode2 = findOrCreateOwner(value, elementType,
                                    modelItems, rets);
                    }
                }
            }

            // resolve the parent element.
            String parentId = null;
            if (parentIdMp != null)
                parentId = parentIdMp.getOriginalName();

            if (parentId != null)
                parentNode = modelIdMap.get(parentId);
            // An owner found by name that is not a diagram (a column's table) is the parent.
            if (parentNode == null && tempNode2 != null && !"Diagram".equals(tempNode2.getLabel()))
                parentNode = tempNode2;

            // A Diagram owner only mirrors the node, which stays in the result list; any other
            // owner, or a Parent ID match, adopts the node as a child and keeps it out of the
            // result.
            if (tempNode2 != null
                    && "Diagram".equals(tempNode2.getLabel())) {
                node.setMirror(tempNode2);
                tempNode2.getExtras(true).add(node);
            } else if (parentNode != null) {
                parentNode.addChild(node);

                // it has parent.
                isFlag = false;
            }

            node.setNotes(options.nameOf(parentId));
            if (parentNode != null)
                node.setOrigin(parentNode);

            if (isFlag)
                rets.add(node);

            // All four link properties are stripped after resolving, and the node is read-only if
            // it had any of them.
            node.removeProperty(diagramIdMp);
            node.removeProperty(diagramMp);
            node.removeProperty(parentIdMp);
            node.removeProperty(parentNameMp);

            node.setReadOnly(diagramIdMp!=null || diagramMp!=null
                    || parentIdMp!=null || parentNameMp!=null);
        }

        return rets;
    }
    
    private Node2 findOrCreateOwner(String value,
            String elementType, ModelRepository2 modelItems,
            NodeList2 rets) {
    	// An element type missing from typeMap has no known owner types, so nothing is found or
    	// created.
    	String[] values=getTypeMap().get(elementType);
        if (values==null)
            return null;

        List<String> types = Arrays.asList(values);
        // When the owner types include Diagram, project diagrams are matched first, by name and by
        // a type listed in DiagramExportService.DIAGRAM_TYPES; if none matches, the element search
        // below still runs.
        if (types.contains("Diagram")) {
            List<String> types2 = Arrays
                    .asList(DiagramExportService.DIAGRAM_TYPES);

            Diagram2[] diagrams = modelItems.getProject()
                    .getDiagrams().getDiagramArray();

            if (diagrams != null) {
                for (Diagram2 diagram : diagrams) {
                    if (diagram.getName().equals(value)
                            && types2.contains(diagram.getType())) {
                        Node2 ret = diagramElement(diagram);
                        return addOwner(ret, rets);
                    }
                }
            }
        }

        // resolve the hierarchy element.
        List<String> ts=new ArrayList<String>();
        // The element search compares display names and then labels the created node with the
        // internal type at the same position; a column whose owner is found as a view element gets
        // the view label.
        for (String type : types)
            ts.add(ExcelImporter.toDisplayName(type));

        Diagram2[] diagrams = modelItems.getProject().getDiagrams().getDiagramArray();
        if (diagrams != null) {
            List<String> types2 = Arrays
                    .asList(DiagramExportService.DIAGRAM_TYPES);

            for (Diagram2 diagram : diagrams) {
                if (!types2.contains(diagram.getType()))
                    continue;

                DiagramElement[] ms = diagram.getElements();
                if (ms != null) {
                    ModelElement3 modelElement;
                    for (DiagramElement m : ms) {
                        modelElement = m.getModelElement();
                        if (value.equals(m.getElementName())
                                && ts.contains(modelElement.getModelType())){
                            Node2 ret = elementFor(m, types.get(ts
                                    .indexOf(modelElement.getModelType())));
                            return addOwner(ret, rets);
                        }
                    }
                }
            }
        }

        return null;
    }

    private Node2 addOwner(Node2 ret, NodeList2 rets) {
        // The key joins label and ID, so rows naming the same table share one owner node. That
        // node enters rets only once per resolveLinks call, because owners is replaced at the
        // start of each call.
        String key = ret.getLabel() + "\n" + ret.getPropertyValue("ID");
        Node2 old = owners.get(key);
        if (old != null)
            return old;

        owners.put(key, ret);
        rets.add(ret);
        return ret;
    }

    private Node2 diagramElement(Diagram2 diagram) {
        String value = diagram.getId();
        ModelTypeConfig mp = ModelTypeConfig.create("ID", value);

        Node2 ret = Node2.create();
        ret.setLabel("Diagram");
        ret.addProperty(mp);

        return ret;
    }

    private Node2 elementFor(DiagramElement port, String elementType) {
        String value = port.getId();
        ModelTypeConfig mp = ModelTypeConfig.create("ID", value);

        Node2 ret = Node2.create();
        ret.setLabel(elementType);
        ret.addProperty(mp);

        return ret;
    }

    private Node2 findExisting(String parentName, String parentLabel,
            NodeList2 result) {
    	if (parentName==null || parentLabel==null)
    		return null;

        Hashtable<String, String[]> table = getTypeMap();
        String[] values = table.get(parentLabel);
        if (values==null)
            return null;

        List<String> types=Arrays.asList(values);
        Node2 node=null;
        // Scanning from the end returns the match with the highest list position; a candidate
        // needs an allowed owner label and a Name property equal to parentName.
        for (int i=result.size()-1;i>=0;i--){
            node=result.get(i);
            if (types.contains(node.getLabel()) && parentName.equals(node.getPropertyValue("Name")))
            	return node;
        }

        return null;
    }

    private Hashtable<String,String[]> getTypeMap(){
    	if(typeMap==null)
    		initTypeMap();

    	return typeMap;
    }

    private void initTypeMap() {
        typeMap = new Hashtable<String,String[]>();

        // A database column may belong to a table or a view; tables, views and foreign keys belong
        // to a diagram; an FK Column belongs to a foreign key.
        typeMap.put(DatabaseNames.dbColumn, new String[] { DatabaseNames.dbTable, DatabaseNames.dbView });
        typeMap.put(DatabaseNames.dbTable, new String[] { "Diagram" });
        typeMap.put(DatabaseNames.dbView, new String[] { "Diagram" });
        typeMap.put("Foreign Key", new String[] { "Diagram" });
        typeMap.put("FK Column", new String[] { "Foreign Key" });
    }
}
