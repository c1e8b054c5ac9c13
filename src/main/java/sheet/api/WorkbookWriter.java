/*
 * Creates, counts, fetches, saves and closes the sheets of a workbook being written.
 */
package sheet.api;

import java.io.IOException;

public interface WorkbookWriter {

    SheetWriter addSheet(String name, int index);

    public int getSheetCount();

    void save() throws IOException;

    void close() throws Exception;

    SheetWriter getSheet(int count);
}
