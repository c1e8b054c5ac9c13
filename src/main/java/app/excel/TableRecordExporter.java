/*
 * Writes the entity records of class elements to a Table Record sheet and reads such a sheet back
 * to compare it with the model. On export, process writes a bold title, then for each tagged class
 * element with records an ID row, a Name row, a header row of DBColumn names and one row per
 * record. On import, parseValue finds bold ID/Name label pairs and readTable turns each block into
 * a TableBlock. buildInContext then matches the blocks to nodes by name and adds record and cell
 * nodes with states 'A', 'U' or 'D'. The tables and grid fields carry state between the two steps,
 * so parseValue must run first.
 */
package app.excel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelStringCell;
import app.converter.BaseImportHandler;
import app.diagram.Diagram2;
import app.export7.ExportOptions;
import app.format.CellFormat;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ClassElement;
import app.model.Column;
import app.model.KeyColumn;
import app.model.KeyContainer;
import app.model.KeyElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.util.Logger;
import sheet.api.NumberStrings;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

/**
 * Table Record export and import handler
 */
public class TableRecordExporter extends AbstractElementHandler {

    /**
     * Sheet type used both to create the sheet on export and to locate it on import, so both
     * directions depend on this one string.
     */
    private static final String TABLE_RECORD_TYPE = "Table Record";
    private static final String TABLE_RECORD_NAME = "Table Record";
    private static final String VALUE_HEADER = "Value";
    private static final String COLUMN_NAME_HEADER = "Column Name";
    private static final boolean[] NO_FLAGS = new boolean[] {false};
    /**
     * One style object shared by all header cells; process sets it before writeRecords calls
     * createStyles.
     */
    private CellFormat defaultStyle;
    /**
     * Blocks found by parseValue, keyed by table id and used by buildInContext; null until a sheet
     * has been parsed.
     */
    private Map<String,TableBlock> tables;
    /**
     * Sheet last passed to parseValue; buildInContext creates all its nodes against it.
     */
    private SheetView grid;    
        
    /**
     * Accepts only class elements.
     */
    @Override
    protected boolean hasTaggedValues(ModelElement3 element) {
        // Limiting tagged elements to class elements is what allows writeRecords to cast each
        // entry's element to ClassElement.
        return super.hasTaggedValues(element) && element instanceof ClassElement;
    }
    
    /**
     * @param workbook
     * @param options
     * @param diagrams Diagram2[] 
     * @param project Project2
     */
    @Override
    public void process(WorkbookWriter workbook
                        ,ExportOptions options
                        ,Diagram2[] diagrams
                        ,Project2 project) {
        // Nothing is written unless the options ask for verbose output.
        if (!options.isVerbose()) {
            return;
        }
        defaultStyle = DocumentFactory.createEmpty();
        SheetWriter sheetWriter = super.resolveElement(workbook, TABLE_RECORD_TYPE); 
        int row = 0;
        try {
            // The title goes in row 0; the two increments that follow leave row 1 empty, so
            // records start at row 2.
            ModelStringCell cell = new ModelStringCell(0, row, TABLE_RECORD_NAME);
            CellFont font = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD);
            cell.setStyle(new ModelCellStyleSpec(font));
            sheetWriter.writeCell(cell);
            row++;
            row++;
            // One CellWriter collects the writes and finish flushes them into the sheet; if an
            // exception is thrown first, finish is not called and the error is only logged.
            CellWriter cellWriter = new CellWriter();
            writeRecords(taggedElements, sheetWriter, row, options, cellWriter);
            cellWriter.finish(sheetWriter);
        }
        catch(Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Writes one block for each element whose record container has at least one child, and returns
     * the row after the last block. Labels go in column 0 and the ID and Name values in column 1.
     * For example, an element with 3 DBColumns and 2 records, starting at row 2, uses row 2 (ID),
     * row 3 (Name), row 4 (headers) and rows 5-6 (records), leaves row 7 blank and returns 8.
     */
    private int writeRecords(List<ElementEntry> elementEntries
            ,SheetWriter sheetWriter
            ,int row
            ,ExportOptions options
            ,CellWriter cellWriter) {
        int colType = 0;
        int colId = colType + 1;
        // colName equals colId, so the nickname sits under the ID value in column 1, which is
        // where readTable reads both.
        int colName = colId;
        if (elementEntries != null) {
            for (ElementEntry elementEntry : elementEntries) {
                ClassElement classElement = (ClassElement) elementEntry.getElement();
                KeyContainer keyContainer = classElement.getRecordContainer();
                if (keyContainer != null && keyContainer.childrenCount() > 0) {
                    cellWriter.writeStringRow(sheetWriter, colType, row, new String[] { "ID" }, NO_FLAGS);
                    cellWriter.writeObjectRow(sheetWriter, colId, row, new Object[] { elementEntry.getLabel() }, NO_FLAGS);
                    row++;
                    cellWriter.writeStringRow(sheetWriter, colType, row, new String[] { "Name" }, NO_FLAGS);
                    cellWriter.writeObjectRow(sheetWriter, colName, row, new Object[] { classElement.getNickname() }, NO_FLAGS);
                    row++;
                    ModelElement3[] children = classElement.toChildrenArray("DBColumn");
                    int len = children.length;
                    // The list view gives each DBColumn child's position, and that position
                    // decides the column a record value goes in.
                    List childList = Arrays.asList(children);
                    String[] headers = new String[len];
                    int i = 0;
                    for (ModelElement3 child: children) {
                        headers[i++] = child.getNickname();
                    }
                    cellWriter.writeStringRowStyled(sheetWriter, colType, row, headers, null, false, createStyles(len));
                    row++;
                    Iterator childIter = keyContainer.childIterator("EntityRecord");
                    while(childIter.hasNext()) {
                        KeyElement keyElement = (KeyElement)childIter.next();
                        Object[] values = new Object[len];
                        Iterator cellerator = keyElement.childIterator("EntityRecordCell");
                        while(cellerator.hasNext()) {
                            KeyColumn keyColumn = (KeyColumn) cellerator.next();
                            Column column = keyColumn.getColumn();
                            // Record cells are placed by where their column sits among the
                            // DBColumn children, not by iteration order. A cell whose column is
                            // not among them is left out and its slot stays null; with columns A,
                            // B, C, a cell for C lands in values[2].
                            int index = childList.indexOf(column);
                            if (index >= 0 && index < len) {
                                values[index] = cellText(keyColumn);
                            }
                        }
                        cellWriter.writeObjectRow(sheetWriter, colType, row, values, null);
                        row++;
                    }
                    // The extra increment leaves one blank row between blocks.
                    row++;
                }
            }
        }
        return row;
    }
 
    /**
     * Returns len slots that all refer to the same defaultStyle instance.
     */
    private CellFormat[] createStyles(int len) {
        CellFormat[] styles= new CellFormat[len];
        for (int i = 0; i < len; i++) {
            styles[i] = defaultStyle;
        }
        return styles;
    }

    /**
     * Follows the reference chain while each reference is another KeyColumn and returns the value
     * of the last cell in it; a reference of any other type, or none, yields this cell's own
     * value.
     */
    public static String cellText(KeyColumn keyColumn) {
        // follow references to another record cell
        ModelElement3 value = keyColumn.getReference();
        if (value instanceof KeyColumn) {
            return cellText((KeyColumn) value);
        } else {
            return keyColumn.getValue();
        }
    }
    
    /**
     * Resolve imported nodes
     * @param nodeList NodeList2
     * @return item resolved for the table record sheet
     */ 
    @Override
    public IndexedItem parse(Workbook workbook
                        ,NodeList2 nodeList
                        ,SystemDataSheet ibl
                        ,ModelRepository2 modelRepository) {
        return super.resolveByName(workbook, nodeList, ibl, modelRepository, TABLE_RECORD_TYPE);
    }

    /**
     * Read sheet
     * @param gridAccess generic spread sheet cell access
     * @param nodeList not used
     * @param ibl passed to table reading
     * @param modelRepository not used
     * @return null
     */ 
    @Override
    protected String parseValue(SheetView gridAccess
                                ,NodeList2 nodeList
                                ,SystemDataSheet ibl
                                ,ModelRepository2 modelRepository
                                ,IndexedItem associationType) {
        // Scans column 0 from row 1 for a bold "ID" cell directly above a bold "Name" cell, and
        // each such pair starts a block. readTable returns a row position, and the loop's
        // increment moves on past it. The bottom row is never tested as a start because a block
        // needs the Name row below it. The method always returns null; its result is kept in
        // tables.
        grid = gridAccess;
        int col = 0;
        int row = 1;
        Map<String,TableBlock> tableMap = new HashMap();
        int endRow = grid.getRowCount() - 1;
        String id;
        for (int rowIndex = row; rowIndex < endRow; rowIndex++) {
            id = readValue(grid, col, rowIndex);
            if ("ID".equals(id)) {
                String name = readValue(grid, col, rowIndex + 1);
                if ("Name".equals(name)
                    && grid.isBold(col, rowIndex)
                    && grid.isBold(col, rowIndex + 1)) {
                    rowIndex = readTable(grid, col, rowIndex, ibl, tableMap);
                }            
            }
        }
        // Replaces any earlier result, so buildInContext sees only the most recently parsed sheet.
        tables = tableMap;
        return null;
    }
    
    /**
     * Reads one block that starts at the ID row: the table id from the next column, the name from
     * the Name row, the headers from the following row, then the data rows. For example, with ID
     * at row 2, headers at 4 and data in rows 5-6, it returns 7 and parseValue resumes at 8.
     */
    private int readTable(SheetView gridAccess
                        ,int col
                        ,int row
                        ,SystemDataSheet ibl
                        ,Map<String,TableBlock> tableMap) {
        String rowObj;
        int endRow = gridAccess.getRowCount();
        // The id is passed through NumberStrings.stripTrailingZero before it becomes the map key
        // and, later, the name matched against nodes.
        rowObj = NumberStrings.stripTrailingZero(readValue(gridAccess, col + 1, row));
        row++;
        // An empty ID value skips the block; the caller then resumes after the Name row.
        if (rowObj != null) {
            String table = rowObj;
            String name = readValue(gridAccess, col + 1, row);
            row++;
            ArrayList columns = new ArrayList();
            // Headers are read from column col up to the first empty cell, so cells after a gap
            // are ignored.
            int endColumn = gridAccess.getColumnCount(row);

            for (int i = col; i < endColumn; i++) {
                rowObj = readValue(gridAccess, i, row);
                if (rowObj != null) {
                    columns.add(rowObj);
                }
                else {
                    break;
                }
            }
            row++;
            int columnCount = columns.size();
            // A block without headers is not stored.
            if (columnCount < 1) {
                return row;
            }
            TableBlock tableBlock = new TableBlock(this);
            // A later block with the same id replaces an earlier one.
            tableMap.put(table, tableBlock);
            tableBlock.setName(name);
            tableBlock.setColumns(columns);
            List values = new ArrayList();
            tableBlock.setRows(values);
            String[] array;
            for (int i = row; i < endRow; i++) {
                // Data ends at the first empty row. Each row is read for exactly as many cells as
                // there are headers, starting at column 0.
                if (BaseImportHandler.isColumnEmpty(gridAccess, i)) {
                    break;
                }
                else {
                    TableRow tableRow = new TableRow(i);
                    values.add(tableRow);
                    array = new String[columnCount]; 
                    for (int j = 0; j < columnCount; j++) {
                        array[j] = readValue(gridAccess, j, i);
                    }
                    tableRow.setValues(array);
                    row = i;
                }
            }
            // Moves the returned position to the row after the last data row; with no data rows it
            // stays on the empty row that ended the block.
            if (!values.isEmpty()) {
                row++;
            }
        }
        return row;
    }
    
    /**
     * Does nothing.
     * @param nodeList not used
     * @param modelRepository not used
     * @param ibl not used
     */
    @Override
    public void build(NodeList2 nodeList
                    ,ModelRepository2 modelRepository
                    ,SystemDataSheet ibl) {
    }
    
    // structure check, then attempt find db context element, also do explicit compare
    //if no model element then as new
    @Override
    public void buildInContext(NodeList2 typeUnionList
                    ,ModelRepository2 modelRepository
                    ,SystemDataSheet ibl
                    ,MarkupConverter exportImport) {
        // For each parsed block, attaches an EntityRecordContainer node holding record and cell
        // nodes under the node of the same name, and marks the differences from the model. Returns
        // at once when no sheet was parsed or it held no blocks.
        if (tables == null || tables.isEmpty()) {
            return;
        }
        Node2[] matchNodes = typeUnionList.toArray();
        Object[] keys = tables.keySet().toArray();
        int len = keys.length;
        String tableId;
        Node2 node;
        for (int i = 0; i < len; i++) {
            tableId = (String) keys[i];
            node = findChildByName(tableId, matchNodes);
            // Blocks whose id matches no node name, or whose node has state 'D', are skipped.
            if (node == null || node.getState() == 'D') {
                continue;
            }
            ClassElement table = (ClassElement) node.getModelElement();
            TableBlock block = tables.get(tableId);
            ArrayList columnArray = block.getColumns();           
            String[] columns = (String[]) columnArray.toArray(new String[columnArray.size()]); 
            Node2 containerNode = new Node2(grid);
            containerNode.setLabel("EntityRecordContainer");
            containerNode.setKind('a');
            containerNode.setDescription("records");
            node.addChild(containerNode);
            // The container's model element stays null when the matched node has no class element;
            // every record and cell below it is then reported as 'A'.
            KeyContainer keyContainer = null;
            if (table != null) {
                keyContainer = table.getRecordContainer();
            }
            containerNode.setModelElement(keyContainer);
            boolean tableUpdated = false;
            List excelRows = block.getRows();
            int rowCount = excelRows.size();
            TableRow excelRow;
            Node2 recordNode;
            String caption;
            String[] values;
            for (int j = 0; j < rowCount; j++) {
                excelRow = (TableRow) excelRows.get(j);
                recordNode = new Node2(grid);
                recordNode.setDepth(excelRow.rowIndex);
                recordNode.setLabel("EntityRecord");
                recordNode.setKind('a');
                containerNode.addChild(recordNode);
                KeyElement keyElement = null;
                if (keyContainer != null) {
                    // Sheet rows are matched to existing records purely by position: the j-th
                    // sheet row is compared with the j-th EntityRecord, and rows past the last
                    // record get no element.
                    if (j < keyContainer.childrenCount("EntityRecord")) {
                        keyElement = (KeyElement) keyContainer.getChildAt("EntityRecord", j);
                    }
                }
                recordNode.setModelElement(keyElement);
                boolean recordUpdated = false;
                Map nameElementMap = null;
                if (keyElement != null) {
                    // Cells of the existing record are indexed by column nickname. Cells without a
                    // column are left out, and if two columns share a nickname the later cell
                    // wins.
                    nameElementMap = new HashMap();
                    Iterator cellerator = keyElement.childIterator("EntityRecordCell");
                    while(cellerator.hasNext()) {
                        KeyColumn keyColumn = (KeyColumn)cellerator.next();
                        Column column = keyColumn.getColumn();
                        if (column != null) {
                            String name = column.getNickname();
                            nameElementMap.put(name, keyColumn);
                        }
                    }
                }
                values = excelRow.getValues();
                int len2 = values.length;
                Node2 cellNode;
                KeyColumn keyColumn;
                // Each sheet cell becomes a cell node carrying Column Name and Value properties,
                // and it is matched to the record cell whose column nickname equals its header.
                for (int k = 0; k < len2; k++) {
                    caption = values[k];
                    String name = columns[k];
                    cellNode = new Node2(grid);
                    cellNode.setDepth(excelRow.rowIndex);
                    cellNode.setLabel("EntityRecordCell");
                    cellNode.setKind('a');
                    recordNode.addChild(cellNode);
                    ModelTypeConfig columnProperty = ModelTypeConfig.create(COLUMN_NAME_HEADER, columns[k]);
                    columnProperty.setComment("column");
                    cellNode.addProperty(columnProperty);
                    ModelTypeConfig valueProperty = new ModelTypeConfig(VALUE_HEADER, caption, k, excelRow.rowIndex);
                    valueProperty.setComment("value");
                    cellNode.addProperty(valueProperty);
                    keyColumn = null;
                    if (nameElementMap != null) {
                        keyColumn = (KeyColumn) nameElementMap.get(name);
                    }
                    cellNode.setModelElement(keyColumn);
                    if (keyColumn != null) {
                        String content = cellText(keyColumn);
                        // A differing value marks the cell 'U', selects the Value property and
                        // replaces its caption with the model's text. Because equalValues treats
                        // null and empty as equal, an empty sheet cell against a null record value
                        // is not a change.
                        if (!equalValues(caption, content)) {
                            cellNode.setState('U');
                            cellNode.setAltState('U');
                            valueProperty.setCaption(content);
                            valueProperty.setSelected(true);
                            recordUpdated = true;
                        }
                    }
                    else {
                        // With no matching record cell, or no record at all, the cell is marked
                        // 'A' with both properties selected.
                        cellNode.setState('A');
                        cellNode.setAltState('A');
                        columnProperty.setSelected(true);
                        valueProperty.setSelected(true);
                        recordUpdated = true;
                    }
                }// end cell loop
                // A row without a record is 'A'; a record with any changed or added cell is 'U';
                // otherwise the record node keeps its initial state.
                if (keyElement == null) {
                    recordNode.setState('A');
                    recordNode.setAltState('A');
                    tableUpdated = true;
                }
                else if (recordUpdated) {
                    recordNode.setState('U');
                    recordNode.setAltState('U');
                    tableUpdated = true;
                }
            }//end row loop
            // Records beyond the number of sheet rows are reported as 'D'; for 3 sheet rows and 5
            // records, records 3 and 4 get 'D' nodes.
            if (keyContainer != null) {
                // check unprocessed database rows
                int dbRows = keyContainer.childrenCount("EntityRecord");
                for (int j = rowCount; j < dbRows; j++) {
                    KeyElement keyElement = (KeyElement) keyContainer.getChildAt("EntityRecord", j);
                    recordNode = new Node2(grid);
                    recordNode.setLabel("EntityRecord");
                    recordNode.setKind('a');
                    containerNode.addChild(recordNode);
                    recordNode.setModelElement(keyElement);
                    recordNode.setState('D');
                    recordNode.setAltState('D');
                    tableUpdated = true;                    
                }
            }
            // Any change marks the container 'U' when the table had a record container and 'A'
            // otherwise, and moves the table node from 'N' to 'U'; other table node states are
            // left unchanged.
            if (tableUpdated) {
                if (keyContainer != null) {
                    containerNode.setState('U');
                    containerNode.setAltState('U');
                }
                else {
                    containerNode.setState('A');
                    containerNode.setAltState('A');
                }
                
                if (node.getState() == 'N') {
                    node.setState('U');
                    node.setAltState('U');
                }
            }
        }
    }
    
    /**
     * Treats null and "" as the same empty value and otherwise compares exactly, so "a" and "a "
     * differ, and a non-empty cell against a null record value returns false.
     */
    private boolean equalValues(String fromCell
                                ,String fromRecord) {
        String defaultNull = "";
        if (fromCell == null || defaultNull.equals(fromCell)) {
            return (fromRecord == null || defaultNull.equals(fromRecord));
        }
        return fromCell.equals(fromRecord);
    }
    
}
