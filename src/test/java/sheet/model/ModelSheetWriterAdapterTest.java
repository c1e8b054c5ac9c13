package sheet.model;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app2.cells.ModelStringCell;
import sheet.api.SheetWriter;
import v.atb.ad;

public class ModelSheetWriterAdapterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aColumnWithLongTextGetsTheFixedWidth() throws Exception {
        File file = new File(folder.getRoot(), "widths.xls");
        ModelWorkbookWriterAdapter workbook = new ModelWorkbookWriterAdapter(new ad(new HSSFWorkbook(), file));
        SheetWriter sheet = workbook.addSheet("Classes", 0);
        sheet.writeCell(new ModelStringCell(0, 0, "ID"));
        sheet.writeCell(new ModelStringCell(1, 0, "Name"));
        sheet.writeCell(new ModelStringCell(2, 0, "A description longer than thirty-two characters"));

        sheet.autoSizeColumns();
        workbook.save();

        FileInputStream in = new FileInputStream(file);
        HSSFWorkbook read = new HSSFWorkbook(in);
        in.close();
        assertEquals(10459, read.getSheetAt(0).getColumnWidth(2));
        read.close();
    }
}
