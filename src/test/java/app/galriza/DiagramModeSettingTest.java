package app.galriza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.preferences.ProjectTreePreferences;
import app.settings2.OptionsRegistry;

public class DiagramModeSettingTest {

    @Test
    public void theModeStartsFromTheProjectTreeOption() {
        ProjectTreePreferences tree = OptionsRegistry.getInstance().getProjectTreeOptions();
        byte before = tree.getMode();
        try {
            tree.setMode((byte) 2);
            assertEquals(2, new DiagramModeSetting2().getMode());
            tree.setMode((byte) 5);
            assertEquals(1, new DiagramModeSetting2().getMode());
        } finally {
            tree.setMode(before);
        }
    }
}
