package app.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.excel.ReportSections;
import app.excelimport.ImportOptions;
import app.export7.DiagramExportService;
import app.export7.ExportOptions;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.TitledProperty;
import app.message.MessageLog;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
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

    /**
     * A column row added to a "Model type per sheet" workbook that names its table in a Diagram Name
     * column, with no Parent ID, is imported into that table.
     */
    @Test
    public void aColumnNamingItsTableIsImportedIntoIt() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ERDiagram");
        diagram.setName("Shop");
        ModelElement3 table = project.getRepository().createElement("DBTable", "Orders");
        table.createChild("DBColumn", "ID");
        diagram.createShape("DBTable").setModelElement(table);
        File file = folder.newFile("shop.xlsx");
        ExportOptions options = new ExportOptions();
        options.setMode(DiagramExportService.MODE_STREAM);
        options.setFormatter(new ReportSections(options));
        new DiagramExportService().exportDiagrams(new Diagram2[] { diagram }, file, options, project);
        Workbook book = WorkbookFactory.create(new FileInputStream(file));
        Sheet columns = book.getSheet("DB Column");
        Row header = columns.getRow(0);
        int last = header.getLastCellNum();
        header.createCell(last).setCellValue("Diagram Name");
        header.getCell(last).setCellStyle(header.getCell(3).getCellStyle());
        Row row = columns.createRow(columns.getLastRowNum() + 1);
        row.createCell(3).setCellValue("CUSTOMER_ID");
        row.createCell(last).setCellValue("Orders");
        FileOutputStream out = new FileOutputStream(file);
        book.write(out);
        out.close();

        ExcelReadComparer compare = new ExcelReadComparer();
        compare.setFilter(new ImportOptions());
        assertTrue(compare.read(file, project.getRepository(), null, ExcelReadComparer.MODE_PROMPT).isPrompt());
        compare.importData(null, new MessageLog());

        assertNotNull(table.getChildByName("DBColumn", "CUSTOMER_ID"));
    }
}
