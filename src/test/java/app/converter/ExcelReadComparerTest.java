package app.converter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.markup.TitledProperty;
import app.project.Project2;

public class ExcelReadComparerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aWorkbookWithoutSystemDataIsRefused() throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        book.createSheet("Classes").createRow(0).createCell(0).setCellValue("Class");
        File file = folder.newFile("edited.xls");
        FileOutputStream out = new FileOutputStream(file);
        book.write(out);
        out.close();

        TitledProperty result = new ExcelReadComparer().read(file, new Project2().getModelRepository(), null, ExcelReadComparer.MODE_OVERWRITE);

        assertFalse(result.getVisible());
        assertFalse(result.isPrompt());
        assertTrue(result.getSummary().startsWith("error"));
    }
}
