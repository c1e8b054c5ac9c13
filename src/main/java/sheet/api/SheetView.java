package sheet.api;

public interface SheetView {

    public String getSheetName();

    public int getIndex();

    /**
     * Safely visit nonexistent rows and columns
     *
     * @param col
     * @param row
     * @return cell value, as a string
     */
    public String getCellValue(int col, int row);

    boolean isBold(int col, int row);

    boolean isHighlighted(int col, int row);

    /**
     * @return total number of rows
     */
    public int getRowCount();

    /**
     *
     * @param rowNum
     * @return total number of columns in row
     */
    public int getColumnCount(int rowNum);
}
