package uml.xmi.export;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.melvobex.XmiExporter;
import app.model.ErrorTrigger;
import app.project.Project2;

/** File, Export, XMI writes an error trigger with its error code in the extension. */
public class ErrorTriggerXmiExportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void errorCodeIsWritten() throws Exception {
        Project2 project = new Project2();
        ErrorTrigger trigger = (ErrorTrigger) project.getModelRepository().createElement("BPErrorTrigger", "Timeout");
        trigger.setErrorCode("E-42");
        File file = new File(folder.getRoot(), "errors.xmi");

        XmiExporter.exportSilently(project, file, XmiExporter.FORMAT_PRIMARY, "UTF-8", null, XmiExporter.MODE_PROJECT);

        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("BPErrorTrigger") && xml.contains("E-42"));
    }
}
