package app.ui.painter;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import v.theme.ThemeFactory;

public class TextAntiAliasingTest {

    @Test
    public void theDefaultThemeTurnsTextAntiAliasingOn() {
        TextAntiAliasing.applyAntiAliasSetting(ThemeFactory.create());
        assertTrue(TextAntiAliasing.getAntiAliasEnabled().booleanValue());
    }
}
