package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.ImageIcon;

import org.junit.After;
import org.junit.Test;

import app.config.AppSettings;
import app.preferences.VisioPreferences;
import app.settings2.OptionsRegistry;
import v.settings2.ProjectSettings;

public class IdeNamesTest {

    private final VisioPreferences intelliJ = OptionsRegistry.getInstance().getIntelliJIdeaIntegrationOptions();

    // applyProduct changes the program-wide settings; they are put back after the test
    private final AppSettings settings = AppSettings.getInstance();
    private final boolean enabled = settings.isEnabled();
    private final char mode = settings.getMode();
    private final boolean readOnly = settings.isReadOnly();
    private final String title = settings.getTitle();
    private final ImageIcon small = settings.getSmallIcon();
    private final ImageIcon medium = settings.getMediumIcon();
    private final ImageIcon large = settings.getLargeIcon();

    @After
    public void restore() {
        intelliJ.setVisioShapes(VisioPreferences.VISIO_SHAPES_DEFAULT);
        settings.setEnabled(enabled);
        settings.setMode(mode);
        settings.setReadOnly(readOnly);
        settings.setTitle(title);
        settings.setSmallIcon(small);
        settings.setMediumIcon(medium);
        settings.setLargeIcon(large);
        ProjectSettings.setBackend(null);
    }

    @Test
    public void theIntelliJProductIsReadOnlyOnlyWhenItsIntegrationOptionIsTheSecondChoice() {
        settings.setReadOnly(false);
        intelliJ.setVisioShapes(VisioPreferences.VISIO_SHAPES_OPTION_THREE);
        IdeNames.applyProduct(IdeNames.keyFor('i'));
        assertEquals('i', settings.getMode());
        assertEquals("IntelliJ", settings.getTitle());
        assertFalse(settings.isReadOnly());

        intelliJ.setVisioShapes(VisioPreferences.VISIO_SHAPES_OPTION_TWO);
        IdeNames.applyProduct(IdeNames.INTELLIJ);
        assertTrue(settings.isReadOnly());
    }
}
