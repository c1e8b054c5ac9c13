package app.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.TitledProperty;
import app.model.Classifier;
import app.model.ModelRepository2;
import app.project.Project2;
import v.model.ForeignKey;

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

    /** A foreign key's index column that the table lacks is added under the name the sheet gives. */
    @Test
    public void aNewIndexColumnTakesTheGivenName() {
        ModelRepository2 repository = new Project2().getRepository();
        ForeignKey key = (ForeignKey) repository.createElement("DBForeignKey");
        key.setToTable((Classifier) repository.createElement("DBTable", "Orders"));
        Node2 node = Node2.create();
        node.setModelElement(key);
        ModelTypeConfig property = ModelTypeConfig.create("indexColumn", "CUSTOMER_ID");
        property.setComment("indexColumn");
        node.addProperty(property);

        new IndexWriter().updateProperty(property, repository);

        assertEquals("CUSTOMER_ID", key.getIndexColumn().getName());
    }
}
