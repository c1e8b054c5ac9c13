package app.diagram.erd;

/**
 * The widths a set of column rows shares, measured once per paint by ColumnRenderer and kept on
 * the set's first row: the widest name, qualified name, type and key texts, and whether any row
 * shows the nullable, unique or index marks.
 */
public class ColumnLayout {

    public boolean anyNullable;
    public boolean anyUnique;
    public boolean anyIndex;
    public int totalWidth;
    public int nameWidth;
    public int qualifiedWidth;
    public int charWidth;
    public int uniqueWidth;
    public int nullableWidth;
}
