package docx.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.junit.Test;

import app.xml.XmlElement;
import v.export.DocxPackage;

public class TableBuilderTest {

    @Test
    public void writesARowWhoseSpannedCellTakesTheWidthOfItsColumns() throws Exception {
        DocxPackage pkg = new DocxPackage();
        XmlElement table = pkg.getBody().addChild(WordXmlNames.TABLE_TAG);
        TableLayout layout = new TableLayout(pkg, new double[] {1000, 1000, 2000});

        TableBuilder header = new TableBuilder(layout, 3);
        header.setHeader(true);
        header.addTexts(new String[] {"Name", "Type"});
        header.applyWidths(table, 4000);

        TableBuilder row = new TableBuilder(layout, 3);
        row.addCell("Order").setColSpan(2);
        row.addCell("Entity");
        row.applyWidths(table, 4000);
        assertEquals(2000.0, row.getCellWidth(row.getCell(0)), 0.001);

        TableElement read = new TableElement(table);
        assertEquals(2, read.getRowCount());
        assertTrue(new CellElement(read.getRow(0).getCellElement(0)).isHeader());
        assertFalse(new CellElement(read.getRow(1).getCellElement(0)).isHeader());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pkg.save(out);
        XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(out.toByteArray()));
        XWPFTableRow first = doc.getTables().get(0).getRow(0);
        assertEquals(3, first.getTableCells().size());
        assertEquals("Name", first.getCell(0).getText());
        assertEquals("", first.getCell(2).getText());
        XWPFTableRow second = doc.getTables().get(0).getRow(1);
        assertEquals(2, second.getTableCells().size());
        assertEquals("Order", second.getCell(0).getText());
        assertEquals(2000, second.getCell(0).getCTTc().getTcPr().getTcW().getW().intValue());
        assertEquals(2000, second.getCell(1).getCTTc().getTcPr().getTcW().getW().intValue());
    }
}
