package app.layout.settings;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSpinner;

import org.junit.Test;

import app.preferences.DiagramPreferences2;

public class CompactTreeLayoutSettingsTest {

    @Test
    public void everySpinnerStepsAfterTheSettingsAreLoaded() {
        DiagramPreferences2 settings = new DiagramPreferences2();
        settings.setPreferredAspectRatio(1.5F);
        CompactTreeLayoutSettings panel = new CompactTreeLayoutSettings();
        panel.setSettings(settings);

        step(panel);
    }

    private static void step(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c instanceof JSpinner) {
                ((JSpinner) c).getNextValue();
            } else if (c instanceof Container) {
                step((Container) c);
            }
        }
    }
}
