package app.export7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.excel.ReportSections;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

public class DiagramExportServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportsModelElementsToXlsxWithSystemData() throws Exception {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getModelRepository();
        ModelElement3 shop = repository.createElement("Model", "Shop");
        ModelElement3 order = shop.createChild("Class", "Order");
        ModelElement3 customer = shop.createChild("Class", "Customer");
        ExportOptions options = new ExportOptions();
        options.setMode(DiagramExportService.MODE_ITERATIVE);
        options.setFormatter(new ReportSections(options));
        File file = new File(folder.getRoot(), "model.xlsx");

        String error = new DiagramExportService().exportModels(new ModelElement3[] {shop, order, customer}, file, options, project);

        assertNull(error);
        XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(file));
        try {
            StringBuilder text = new StringBuilder();
            for (Sheet sheet : book) {
                for (Row row : sheet) {
                    for (Cell cell : row) {
                        text.append(cell.toString()).append('|');
                    }
                }
            }
            assertTrue(text.toString(), text.indexOf("Order|") >= 0 && text.indexOf("Customer|") >= 0);
            Sheet system = book.getSheet("System Data");
            assertEquals("WARNING: Do NOT modify this sheet", system.getRow(0).getCell(0).getStringCellValue());
        } finally {
            book.close();
        }
    }

    @Test
    public void exportsAStoredProcedureContainer() throws Exception {
        Project2 project = new Project2();
        ModelElement3 shop = project.getModelRepository().createElement("Model", "Shop");
        ModelElement3 procedures = shop.createChild("ProcedureContainer", "Procedures");
        ExportOptions options = new ExportOptions();
        options.setMode(DiagramExportService.MODE_ITERATIVE);
        options.setFormatter(new ReportSections(options));
        File file = new File(folder.getRoot(), "procedures.xlsx");

        assertNull(new DiagramExportService().exportModels(new ModelElement3[] {shop, procedures}, file, options, project));
        assertTrue(file.length() > 0);
    }

    @Test
    public void iterativeExportWritesEachChildOnce() throws Exception {
        Project2 project = new Project2();
        ModelElement3 shop = project.getModelRepository().createElement("Model", "Shop");
        ModelElement3 order = shop.createChild("Class", "Order");
        order.createChild("Attribute", "id");
        ExportOptions options = new ExportOptions();
        options.setMode(DiagramExportService.MODE_ITERATIVE);
        options.setFormatter(new ReportSections(options));
        File file = new File(folder.getRoot(), "model.xlsx");

        assertNull(new DiagramExportService().exportModels(new ModelElement3[] {shop, order}, file, options, project));
        XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(file));
        try {
            int count = 0;
            for (Row row : book.getSheet(IterativeExporter.ALL_MODELS_SHEET_NAME)) {
                for (Cell cell : row) {
                    if ("id".equals(cell.toString())) count++;
                }
            }
            assertEquals(1, count);
        } finally {
            book.close();
        }
    }
}
