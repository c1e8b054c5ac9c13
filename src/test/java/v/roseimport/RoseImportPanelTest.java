package v.roseimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.DialogWindow;
import app.settings2.OptionsRegistry;

public class RoseImportPanelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void importTakesTheChosenFileAndModeIntoTheOptionsAndRemembersTheFile() throws Exception {
        File model = tmp.newFile("shop.mdl");
        RoseImportOptions options = new RoseImportOptions();
        options.setRoseFilePath(model.getPath());
        options.setImportMode(RoseImportOptions.MODEL_ONLY);

        DialogWindow window = RoseImportPanel.createDialog(null, options);
        RoseImportDialog dialog = (RoseImportDialog) window.getContent();
        assertTrue(dialog.getOkButton().isEnabled());

        options.setRoseFilePath(null);
        dialog.triggerImport();
        assertEquals(0, window.getResult());
        assertEquals(model.getPath(), options.getRoseFilePath());
        assertEquals(RoseImportOptions.MODEL_ONLY, options.getImportMode());
        assertTrue(OptionsRegistry.getInstance().getRecentImportRose().contains(model.getPath()));
        window.dispose();
    }
}
