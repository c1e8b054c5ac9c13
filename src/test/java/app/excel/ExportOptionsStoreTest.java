package app.excel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.preferences.AppPreferences;
import app.project.Project2;
import app.settings2.OptionsRegistry;

public class ExportOptionsStoreTest {

    @Test
    public void optionsSavedWithTheProjectAreReadBackOverThePreferences() throws Exception {
        System.setProperty("app.prefdata.dir", Files.createTempDirectory("prefs").toString());
        Project2 project = new Project2();
        ExportOptionsStore store = new ExportOptionsStore();
        ExportOptions options = store.loadOptions(project);
        options.setOutputPath(new File("orders.xlsx").getAbsolutePath());
        options.setExportYStyle(2);
        options.setExportComment(true);
        store.saveOptions(options, project);

        AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
        prefs.setExportExcelOutputPath("elsewhere.xlsx");
        prefs.setExportExcelStyle((byte) 0);
        prefs.setExportExcelComment(false);

        ExportOptions read = store.loadOptions(project);
        assertEquals(new File("orders.xlsx").getAbsolutePath(), read.getOutputPath());
        assertEquals(2, read.getExportYStyle());
        assertEquals(true, read.getExportComment());
    }

    @Test
    public void diagramsSelectedForTheExportAreReadBack() throws Exception {
        System.setProperty("app.prefdata.dir", Files.createTempDirectory("prefs").toString());
        Project2 project = new Project2();
        Diagram2 diagram = new MemoryDiagram("ClassDiagram");
        project.getDiagramModel().addDiagram(diagram);
        ExportOptionsStore store = new ExportOptionsStore();
        ExportOptions options = store.loadOptions(project);
        options.setDiagramUIModels(new Diagram2[] {diagram});
        store.saveOptions(options, project);

        assertArrayEquals(new Diagram2[] {diagram}, store.loadOptions(project).getDiagramUIModels());
    }
}
