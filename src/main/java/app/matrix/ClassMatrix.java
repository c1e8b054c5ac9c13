package app.matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.excel.TableRecordExporter;
import app.model.ClassElement;
import app.model.KeyColumn;
import app.model.KeyContainer;
import app.model.ModelElement3;
import app2.matrixlayout.MatrixCell;
import app2.matrixlayout.MatrixColumn;
import app2.matrixlayout.MatrixLayout;

/**
 * The records of a table's sample data as a matrix: a column for each of its columns ("DBColumn"),
 * a row for each record, each cell anchored by the record cell's id and linked to the cell of
 * another record it refers to.
 */
public class ClassMatrix extends MatrixLayout {

    private ClassMatrix(MatrixColumn[] columns, MatrixCell[][] rows) {
        super(columns, rows);
    }

    /** The table's records, or null where it has none. */
    public static ClassMatrix of(ClassElement table) {
        KeyContainer records = table.getRecordContainer();
        if (records == null || records.childrenCount() == 0) {
            return null;
        }
        ModelElement3[] columns = table.toChildrenArray("DBColumn");
        // a column is as wide as its longest text
        int[] widths = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            widths[i] = Math.max(1, length(columns[i].getNickname()));
        }
        List<MatrixCell[]> rows = new ArrayList<>();
        Iterator recordIterator = records.childIterator("EntityRecord");
        while (recordIterator.hasNext()) {
            ModelElement3 record = (ModelElement3) recordIterator.next();
            MatrixCell[] row = new MatrixCell[columns.length];
            Iterator cells = record.childIterator("EntityRecordCell");
            while (cells.hasNext()) {
                KeyColumn cell = (KeyColumn) cells.next();
                for (int i = 0; i < columns.length; i++) {
                    if (columns[i] == cell.getColumn()) {
                        String text = TableRecordExporter.cellText(cell);
                        row[i] = new MatrixCell(new MatrixCell.Ref(cell.getId(), cell.getReference()), text);
                        widths[i] = Math.max(widths[i], length(text));
                    }
                }
            }
            for (int i = 0; i < row.length; i++) {
                if (row[i] == null) {
                    row[i] = new MatrixCell(null, null);
                }
            }
            rows.add(row);
        }
        MatrixColumn[] matrixColumns = new MatrixColumn[columns.length];
        for (int i = 0; i < columns.length; i++) {
            matrixColumns[i] = new MatrixColumn(columns[i].getNickname(), widths[i]);
        }
        return new ClassMatrix(matrixColumns, rows.toArray(new MatrixCell[rows.size()][]));
    }

    private static int length(String text) {
        return text == null ? 0 : text.length();
    }
}
