package app.petal;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VariableConfigDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aRequestedNameKeepsTheValueStoredInTheFile() throws Exception {
        File file = folder.newFile("rose.properties");
        Files.write(file.toPath(), "CURDIR=/models\n".getBytes(StandardCharsets.ISO_8859_1));

        VariableConfigDialog dialog = new VariableConfigDialog(file.getPath(), new String[] {"CURDIR", "HOME"});

        assertEquals("/models", dialog.variables.getProperty("CURDIR"));
        assertEquals("", dialog.variables.getProperty("HOME"));
    }
}
