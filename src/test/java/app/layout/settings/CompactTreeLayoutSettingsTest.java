package app.layout.settings;

import javax.swing.JSpinner;

import org.junit.Test;

import app.dialog.Gui;
import app.preferences.DiagramPreferences2;

public class CompactTreeLayoutSettingsTest {

    @Test
    public void everySpinnerStepsAfterTheSettingsAreLoaded() {
        DiagramPreferences2 settings = new DiagramPreferences2();
        settings.setPreferredAspectRatio(1.5F);
        CompactTreeLayoutSettings panel = new CompactTreeLayoutSettings();
        panel.setSettings(settings);

        for (JSpinner spinner : Gui.findAll(panel, JSpinner.class)) {
            spinner.getNextValue();
        }
    }
}
