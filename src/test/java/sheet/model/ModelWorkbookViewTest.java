package sheet.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.formats.DateFormats;
import app.util.FileUtil2;
import sheet.api.SheetView;

public class ModelWorkbookViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsAnXlsFileWithDatesHeadersAndHighlights() throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet("Classes");
        Row row = sheet.createRow(0);
        HSSFCellStyle header = book.createCellStyle();
        HSSFFont bold = book.createFont();
        bold.setBold(true);
        header.setFont(bold);
        header.setBorderBottom(BorderStyle.THIN);
        header.setAlignment(org.apache.poi.ss.usermodel.HorizontalAlignment.CENTER);
        Cell id = row.createCell(0);
        id.setCellValue("ID");
        id.setCellStyle(header);
        HSSFCellStyle date = book.createCellStyle();
        date.setDataFormat(book.createDataFormat().getFormat("m/d/yy"));
        Cell when = row.createCell(1);
        when.setCellValue(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());
        when.setCellStyle(date);
        row.createCell(2).setCellValue("   ");
        HSSFCellStyle changed = book.createCellStyle();
        changed.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        changed.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        Cell name = sheet.createRow(1).createCell(0);
        name.setCellValue("Order");
        name.setCellStyle(changed);
        File file = folder.newFile("model.xls");
        FileOutputStream out = new FileOutputStream(file);
        book.write(out);
        out.close();

        ModelWorkbookView workbook = new ModelWorkbookView(FileUtil2.open(file));
        SheetView view = workbook.getSheets()[0];

        assertEquals("Classes", view.getSheetName());
        assertEquals(2, view.getRowCount());
        assertEquals(DateFormats.DATE.format(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime()), view.getCellValue(1, 0));
        assertNull(view.getCellValue(2, 0));
        assertNull(view.getCellValue(5, 5));
        assertTrue(view.isBold(0, 0));
        assertFalse(view.isBold(0, 1));
        assertTrue(view.isHighlighted(0, 1));
        assertFalse(view.isHighlighted(0, 0));
        workbook.close();
    }
}
