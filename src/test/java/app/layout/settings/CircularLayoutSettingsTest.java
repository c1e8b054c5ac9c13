package app.layout.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.circular.CircularStyle;
import app.preferences.RadialLayoutPreferences;

public class CircularLayoutSettingsTest {

    @Test
    public void theStyleShownIsTheStyleWrittenBack() {
        RadialLayoutPreferences settings = new RadialLayoutPreferences();
        settings.setStyle(CircularStyle.SINGLE_CYCLE);
        CircularLayoutSettings panel = new CircularLayoutSettings();
        panel.setSettings(settings);

        // changed behind the panel's back: the panel writes the style it shows
        settings.setStyle(CircularStyle.COMPACT);
        panel.getSettings();
        assertEquals(CircularStyle.SINGLE_CYCLE, settings.getStyle());
    }
}
