package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import app.config.AppSettings;
import app.preferences.VisioPreferences;
import app.settings2.OptionsRegistry;

public class IdeNamesTest {

    private final VisioPreferences intelliJ = OptionsRegistry.getInstance().getIntelliJIdeaIntegrationOptions();

    @After
    public void restore() {
        intelliJ.setVisioShapes(VisioPreferences.VISIO_SHAPES_DEFAULT);
        AppSettings.getInstance().setReadOnly(false);
    }

    @Test
    public void theIntelliJProductIsReadOnlyOnlyWhenItsIntegrationOptionIsTheSecondChoice() {
        AppSettings.getInstance().setReadOnly(false);
        intelliJ.setVisioShapes(VisioPreferences.VISIO_SHAPES_OPTION_THREE);
        IdeNames.applyProduct(IdeNames.keyFor('i'));
        assertEquals('i', AppSettings.getInstance().getMode());
        assertEquals("IntelliJ", AppSettings.getInstance().getTitle());
        assertFalse(AppSettings.getInstance().isReadOnly());

        intelliJ.setVisioShapes(VisioPreferences.VISIO_SHAPES_OPTION_TWO);
        IdeNames.applyProduct(IdeNames.INTELLIJ);
        assertTrue(AppSettings.getInstance().isReadOnly());
    }
}
