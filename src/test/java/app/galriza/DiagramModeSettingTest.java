package app.galriza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.preferences.ProjectTreeOptions;
import app.settings2.OptionsRegistry;

public class DiagramModeSettingTest {

    @Test
    public void theModeStartsFromTheProjectTreeOption() {
        ProjectTreeOptions tree = OptionsRegistry.getInstance().getProjectTreeOptions();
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
