package sheet.api;

import java.io.IOException;

/**
 * Facade for a spreadsheet workbook
 */
public interface Workbook {

	/**
	 * @return all sheets in workbook
	 */
	SheetView[] getSheets();

	/**
	 * Close and free resources
	 * 
	 * @throws IOException
	 */
	void close() throws IOException;
}
