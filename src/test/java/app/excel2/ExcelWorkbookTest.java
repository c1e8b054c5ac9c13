package app.excel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.format.BorderInfo;
import app.format.BorderSide;
import app.format.CellFormat;
import app.format.ColorPalette;
import app.format.FontSpec;
import app.format.FormatDefaults;
import sheet.api.CellColor;
import sheet.api.SheetWriter;
import app2.cells.ModelStringCell;
import app2.cells.ModelNumberCell;

public class ExcelWorkbookTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A bold, yellow-filled, centred header format with a thin top border. */
    private static CellFormat header() {
        return new CellFormat() {
            public FontSpec getFont() {
                return new FontSpec() {
                    public int getWeight() { return 700; }
                    public boolean isItalic() { return false; }
                    public boolean isStrikeout() { return false; }
                    public ColorPalette getColor() { return ColorPalette.DARK_BLUE; }
                };
            }
            public ColorPalette getFillColor() { return ColorPalette.YELLOW; }
            public BorderInfo getBorder(BorderSide side) {
                return side == BorderSide.TOP ? new BorderInfo(CellStyle.BORDER_THIN, null) : null;
            }
            public boolean isWrapText() { return false; }
            public FormatDefaults getAlignment() { return FormatDefaults.CENTER; }
        };
    }

    @Test
    public void writesFormattedCellsToAnXlsxFile() throws Exception {
        File file = new File(tmp.getRoot(), "model.xlsx");
        ExcelWorkbook book = new ExcelWorkbook(new XSSFWorkbook(), file);
        book.addSheet("Model", 0);
        SheetWriter sheet = book.addSheet("model", 1);
        sheet.writeCell(new ModelStringCell(0, 0, "Name", header()));
        sheet.writeCell(new ModelStringCell(1, 0, "Count", header()));
        sheet.writeCell(new ModelStringCell(0, 1, "Order"));
        sheet.writeCell(new ModelNumberCell(1, 1, 3.9));
        sheet.styleCell(0, 1, CellColor.Red, " *");
        book.save();
        book.close();

        try (XSSFWorkbook read = new XSSFWorkbook(new FileInputStream(file))) {
            assertEquals("model (2)", read.getSheetName(1));
            XSSFSheet s = read.getSheetAt(1);
            XSSFCell name = s.getRow(0).getCell(0);
            assertEquals("Name", name.getStringCellValue());
            assertTrue(name.getCellStyle().getFont().getBold());
            assertEquals(IndexedColors.DARK_BLUE.getIndex(), name.getCellStyle().getFont().getColor());
            assertEquals(IndexedColors.YELLOW.getIndex(), name.getCellStyle().getFillForegroundColor());
            assertEquals(CellStyle.BORDER_THIN, name.getCellStyle().getBorderTop());
            assertEquals(CellStyle.ALIGN_CENTER, name.getCellStyle().getAlignment());
            // equal formats share one style
            assertEquals(name.getCellStyle().getIndex(), s.getRow(0).getCell(1).getCellStyle().getIndex());
            XSSFCell order = s.getRow(1).getCell(0);
            assertEquals("Order *", order.getStringCellValue());
            assertEquals(IndexedColors.RED.getIndex(), order.getCellStyle().getFillForegroundColor());
            assertEquals("3.9", s.getRow(1).getCell(1).getStringCellValue());
        }
    }
}
