/*
 * Reads each sheet that is not skipped as an indented outline, where the column holding a row's
 * value gives its depth, and builds a node tree from it. execute appends the nodes of every sheet
 * to the caller's parent list, then linkParents connects the nodes through their Parent ID and
 * Model ID properties. parseElements covers the whole sheet and is the hook subclasses override to
 * parse only row ranges through parseRange. The returned ParseState holds the list and a true flag
 * only when some node was read.
 */
package app.converter;

import java.util.Collection;
import java.util.HashMap;

import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ModelRepository2;
import sheet.api.SheetView;
import sheet.api.Workbook;

public class GenericTableImporter extends BaseImportHandler {
    public ParseState execute(Workbook book, NodeList2 parent,
            ModelRepository2 modelItems, Collection<Integer> skippedSheets,
            SystemDataSheet options) {
        ParseState state = new ParseState();
        SheetView[] sheets = book.getSheets();
        NodeList2 origin = null, listItems = null;

        if (sheets != null) {
            listItems = parent;

            int sheetIndex = -1;

            for (SheetView sheet : sheets) {
                sheetIndex++;

                if (skippedSheets.contains(sheetIndex))
                    continue;

                origin = parseElements(sheet, options, modelItems);
                listItems.addAll(origin);
            }

            if (!listItems.isEmpty()) {
                linkParents(listItems, options);

                state.setParent(listItems);
                state.setFlag(true);
            }
        }

        return state;
    }

    protected NodeList2 parseElements(SheetView sheet,
            SystemDataSheet options, ModelRepository2 modelItems) {
        return parseRange(sheet, 0, sheet.getRowCount(), options, modelItems);
    }

    protected final NodeList2 parseRange(SheetView sheet, int start,
            int end, SystemDataSheet options, ModelRepository2 modelItems) {
        NodeList2 rets = new NodeList2();
        Node2 parent = null;
        NodeList2 parents = new NodeList2();
        int startRow = start, endRow = end, columnIndex = 0;
        boolean isSet = false, hasValue = false, endParent = false;
        String value = null, lastValue = null;
        int arg = 0;

        Node2 diagram = null;

        for (int row = startRow; row < endRow; row++) {
            // The value is read one column to the right of the current depth, so with two open
            // parents it comes from column 2.
            value = readCell(sheet, columnIndex + parents.size(), row);
            // A null cell in a row that is not empty takes the previous row's value, so a value
            // merged down over several rows yields one node per row; a fully empty row ends the
            // current hierarchy.
            if (value == null) {
                isSet = false;

                // consider that upper column value cell merges with
                // nether column cells.
                if (!isColumnEmpty(sheet, row))
                    value = lastValue;
            } else {
                isSet = true;
                if (!super.isValidReferenceCell(sheet, columnIndex + parents.size(), row, options))
                    break;
            }
            lastValue = value;

            endParent = (value == null);

            if (value == null) {
                parent = null;
                parents.clear();
                continue;
            }

            // execute the specified handler.
            IdAssigner assigner = HandlerRegistry.getInstance().createHandler(
                    value);
            Node2 node = new Node2(sheet);
            node.setLabel(value);
            // assignId returns the row after those it consumed; setting row to arg - 1 lets the
            // loop increment land on it, so a return of 7 from row 4 resumes at row 7.
            arg = assigner.assignId(sheet, columnIndex + parents.size(), row, node,
                    isSet, options, modelItems);
            if (arg != row) {
                row = arg - 1;

                resolveIdReferences(node, options);
            }

            if (parent != null) {
                parent.addChild(node);
                // The index is one less than the count findChildren reports for this label after
                // the add, so it is 0 for the first such child.
                node.setIndex(parent.findChildren(value).length - 1);

                if (ExcelImporter.getPropertyName(value) == null)
                    node.setOrigin(parent);
            } else {
                rets.add(node);

                // save the owner diagram.
                if ("Diagram".equals(value))
                    diagram = node;
            }

            // check if next row is indent or not.
            hasValue = false;

            // Indentation is judged from the next row only when that row's first non-null cell is
            // bold; otherwise the current parent stays unchanged.
            if (row + 1 < endRow) {
                arg = row + 1;
                int columnCount = sheet.getColumnCount(arg);
                for (int column = 0; column < columnCount; column++) {
                    if (sheet.getCellValue(column, arg) != null) {
                        hasValue = sheet.isBold(column, arg);

                        break;
                    }
                }
            }

            if (hasValue) {
                // indent.
                int childColumn = -1;
                // childColumn is the first column from 0 to depth+1 that holds a value in the next
                // row. With depth 1, a value in column 2 opens a new level under this node, column
                // 1 keeps the parent, and column 0 or no value resets to top level.
                for (int i = 0; i <= parents.size() + 1; i++) {
                    if (readCell(sheet, columnIndex + i, row + 1) != null) {
                        childColumn = i;
                        break;
                    }
                }

                // check invalid indent.
                if (childColumn <= 0) {
                    endParent = true;
                } else {
                    if (childColumn == parents.size() + 1) {
                        // new level.
                        parent = node;
                        parents.add(parent);
                    } else if (childColumn == parents.size()) {
                        // keep the one parent.
                    } else {
                        // return to parent level.
                        for (int i = parents.size() - 1; i >= childColumn; i--)
                            parents.removeAt(i);

                        // Going back up drops every parent at childColumn or deeper; with depth 3
                        // and childColumn 1, only the first parent remains and becomes current.
                        parent = parents.get(parents.size() - 1);
                    }
                }
            }

            if (endParent) {
                parent = null;
                parents.clear();
            }
        }

        // Every other top-level node of the range is mirrored to the last top-level Diagram node
        // found and added to its extras.
        if (diagram != null) {
            int size = rets.size();

            for (int i = size - 1; i >= 0; i--) {
                Node2 node = rets.get(i);
                if (node == diagram)
                    continue;

                node.setMirror(diagram);
                diagram.getExtras(true).add(node);
            }
        }

        return rets;
    }

    private void linkParents(NodeList2 elements, SystemDataSheet options) {
        HashMap<String, Node2> parentMap = new HashMap<String, Node2>();
        Node2 node = null;
        ModelTypeConfig mp = null;
        String parentId = null;

        for (int i = 0, size = elements.size(); i < size; i++) {
            node = elements.get(i);

            mp = node.getProperty("Model ID");
            if (mp != null) {
                parentMap.put(mp.getOriginalName(), node);
            }
        }

        for (int i = 0, size = elements.size(); i < size; i++) {
            node = elements.get(i);

            ModelTypeConfig parentMp2 = node.getProperty("Parent ID");
            ModelTypeConfig parentNameMp = node.getProperty("Parent Name");

            if (parentMp2 != null) {
                parentId = parentMp2.getOriginalName();
                if (parentId != null) {
                    // A Parent ID with no matching Model ID still passes null as the origin, and
                    // the name from options is stored as notes.
                    node.setOrigin
                            (parentMap.get(parentId));
                    node.setNotes(options.nameOf(parentId));
                }
            }

            // Both parent properties are removed from every node after linking, and the node
            // becomes read-only if it had either one.
            node.removeProperty(parentMp2);
            node.removeProperty(parentNameMp);
            node.setReadOnly(parentMp2 != null || parentNameMp!=null);
        }
    }
}
