/*
 * Reads every sheet not listed in skippedSheets as a flat table and links the resulting nodes to
 * each other. parseTable takes header names from row 0 and builds one node per following row,
 * filled by the IdAssigner that HandlerRegistry creates for the row's type label. execute appends
 * all of these nodes to the caller's parent list. linkElements then runs over the whole list,
 * attaching nodes to their diagram or nesting them under their parent, and strips the link
 * properties. The returned ParseState carries the list and a true flag only when at least one node
 * was read.
 */
package app.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ModelRepository2;
import sheet.api.SheetView;
import sheet.api.Workbook;

/**
 * 按表格方式解析元素。
 */
public class ColumnTableImporter extends BaseImportHandler {
    /**
     * Execute parsing(primary table).
     */
    public ParseState execute(Workbook book, NodeList2 parent, ModelRepository2 modelItems, Collection<Integer> skippedSheets, SystemDataSheet options) {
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
                rets = parseTable(sheet, options, modelItems);
                if (rets !=null)
                    listItems.addAll(rets);
            }

            // Linking runs once over the nodes of all sheets, because a Diagram ID or Parent ID on
            // one sheet may name a node read from another.
            if (!listItems.isEmpty()) {
                linkElements(listItems, options);
                state.setParent(listItems);
                state.setFlag(true);
            }
        }

        return state;
    }

    private NodeList2 parseTable(SheetView sheet, SystemDataSheet options,
            ModelRepository2 modelItems) {
        int rowCount = sheet.getRowCount();
        int columntIndex = 0, rowIndex = 0, columnCount = -1;
        String value = null;
        NodeList2 rets = new NodeList2();

        // 取得不为空的单元格值的列数。
        List<String> colValues = new ArrayList<String>();
        // Header names start at column 1 because column 0 holds each row's type label; the scan
        // stops at the first null or empty cell, so headers A, B, empty, C yield only A and B.
        columnCount = sheet.getColumnCount(rowIndex);
        for (int i = 0; i < columnCount; i++) {
            if ((value = readCell(sheet, columntIndex + 1 + i, rowIndex)) == null
                    || "".equals(value)) {
                break;
            }

            colValues.add(value);
        }
        rowIndex++;

        String[] indexes = colValues.toArray(new String[colValues.size()]);
        Node2 node = null;
        IdAssigner assigner = null;
        // skip the header row.
        for (int i = rowIndex; i < rowCount; i+=1) {
            // Column 0 of each row is the type label; the first row with a blank label ends the
            // table, so rows below a gap are never read.
            value = readCell(sheet, columntIndex, i);
            if (value == null || value.trim().equals(""))
                break;

            node = new Node2(sheet);
            node.setDepth(i);
            node.setLabel(value);
            assigner = HandlerRegistry.getInstance().createHandler(value);
            // assignId fills the node from the row using the header names; the node is kept only
            // when the returned value differs from the current row, and the loop still advances by
            // exactly one row whatever is returned.
            if (assigner.assignId(sheet, columntIndex, i, indexes, node, options,
                    modelItems)!=i){
                resolveIdReferences(node, options);
                rets.add(node);
            }
        }

        return rets;
    }

    private void linkElements(NodeList2 elements, SystemDataSheet options) {
        // elements by ID.
        Map<String, Node2> idMap2 = new HashMap<String, Node2>();

        // elements by model ID.
        Map<String, Node2> idMap = new HashMap<String, Node2>();

        // The passes run over an array snapshot, so the removals done by nesting below do not
        // disturb the iteration. When two nodes share an ID or Model ID, the later one in the list
        // replaces the earlier one in the map.
        Node2[] result = elements.toArray();
        Node2 node = null;
        ModelTypeConfig mp = null;
        String value = null, id = null;
        int size=result.length;
        for (int i = 0; i < size; i++) {
            node = result[i];

            mp = node.getProperty("ID");
            if (mp != null) {
                idMap2.put(mp.getOriginalName(), node);
            }

            mp = node.getProperty("Model ID");
            if (mp != null) {
                idMap.put(mp.getOriginalName(), node);
            }
        }

        for (int i = 0; i < size; i++) {
            node = result[i];

            value = null;
            id = null;
            mp = node.getProperty("Diagram ID");
            if (mp != null) {
                id = mp.getOriginalName();
            }
            
            if (id != null && !id.trim().equals("")) {
                value = id;
                Node2 tempNode = idMap2.get(id);
                if (tempNode != null && "Diagram".equals(tempNode.getLabel())) {
                    node.setMirror(tempNode);
                    tempNode.getExtras(true).add(node);
                }
            }

            // value stays non-null whenever a non-blank Diagram ID was given, even if no Diagram
            // node matched it, and that keeps the node out of parent nesting below.
            if (value == null || value.trim().equals(""))
                value = null;

            id = null;
            ModelTypeConfig parentMp = node.getProperty("Parent ID");
            if (parentMp != null) {
                id = parentMp.getOriginalName();
            }

            if (id != null && !id.trim().equals("")) {
                node.setNotes(options.nameOf(id));

                Node2 tempNode = idMap.get(id);
                if (tempNode != null) {
                    if (!"Diagram".equals(tempNode.getLabel())) {
                        node.setOrigin(tempNode);

                        // check if one diagram element.
                        if (value == null) {
                            // check if need allow duplicate.
                            if (!options.isFlagged()
                                    || allowsDuplicateName(node.getLabel())) {
                                // add to parent.
                                tempNode.addChild(node);
                                // A nested node leaves the top-level list and is reached only
                                // through its parent.
                                elements.remove(node);
                            }
                        }
                    }
                }
            }
        }

        // These four link properties are removed from every node through findProperty with true; a
        // node that carried any of them becomes read-only.
        String[] names = { "Diagram ID", "Diagram Name", "Parent ID",
                "Parent Name" };
        for (int i = 0; i < size; i++) {
            node = result[i];
            boolean isSet = false;
            for (String name : names) {
                mp = node.findProperty(name, true);
                if (mp != null) {
                    node.removeProperty(mp);
                    isSet = true;
                }
            }

            node.setReadOnly(isSet);
        }
    }
}
