package app.excel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.GregorianCalendar;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

import sheet.api.SheetView;

/** Reads back an xlsx sheet written with POI, as the Excel import reads its workbook. */
public class XssfWorkbookViewTest {

    @Test
    public void readsCellsAsTheImportSeesThem() throws Exception {
        XSSFWorkbook written = new XSSFWorkbook();
        XSSFSheet sheet = written.createSheet("Class");
        XSSFCellStyle header = written.createCellStyle();
        XSSFFont bold = written.createFont();
        bold.setBold(true);
        header.setFont(bold);
        header.setBorderBottom((short) 1);
        header.setAlignment(CellStyle.ALIGN_CENTER);
        XSSFRow first = sheet.createRow(0);
        first.createCell(0).setCellValue("Name");
        first.getCell(0).setCellStyle(header);
        XSSFRow second = sheet.createRow(1);
        second.createCell(0).setCellValue("Order");
        XSSFCellStyle dateStyle = written.createCellStyle();
        dateStyle.setDataFormat(written.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
        second.createCell(1).setCellValue(new GregorianCalendar(2024, 0, 31).getTime());
        second.getCell(1).setCellStyle(dateStyle);
        second.createCell(2).setCellValue(5);
        second.createCell(3).setCellValue("   ");
        second.createCell(4).setCellValue(true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        written.write(bytes);

        XssfWorkbookView book = new XssfWorkbookView(new XSSFWorkbook(new ByteArrayInputStream(bytes.toByteArray())));
        SheetView view = book.getSheets()[0];
        assertEquals("Class", view.getSheetName());
        assertEquals(2, view.getRowCount());
        assertTrue(view.isBold(0, 0));
        assertFalse(view.isBold(0, 1));
        assertEquals("Order", view.getCellValue(0, 1));
        assertEquals("2024-01-31", view.getCellValue(1, 1));
        assertEquals("5.0", view.getCellValue(2, 1));
        assertNull(view.getCellValue(3, 1));
        assertEquals("TRUE", view.getCellValue(4, 1));
        assertNull(view.getCellValue(7, 9));
        book.close();
    }

    @Test
    public void readsTheNumberAFormulaCellComputed() throws Exception {
        XSSFSheet sheet = new XSSFWorkbook().createSheet("Class");
        sheet.createRow(0).createCell(0).setCellFormula("2+3");
        sheet.getWorkbook().getCreationHelper().createFormulaEvaluator().evaluateAll();
        assertEquals("5.0", new XssfSheetView(sheet, 0).getCellValue(0, 0));
    }
}
