package app.briralia.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import org.junit.Test;

import app.fonts.FontHolder;

public class FontActionsTest {

    /** A label whose style the actions change, with the font and colours it started with as defaults. */
    static class StyledLabel extends JLabel implements FontHolder {
        final Font defaultFont = new Font(Font.SANS_SERIF, Font.PLAIN, 4);

        StyledLabel() {
            applyStyle(defaultFont, Color.BLACK, Color.WHITE);
        }

        public Font getCurrentFont() { return getFont(); }
        public Color getCurrentForeground() { return getForeground(); }
        public Color getCurrentBackground() { return getBackground(); }
        public Font getDefaultFont() { return defaultFont; }
        public Color getDefaultForeground() { return Color.BLACK; }
        public Color getDefaultBackground() { return Color.WHITE; }

        public void applyStyle(Font font, Color foreground, Color background) {
            setFont(font);
            setForeground(foreground);
            setBackground(background);
        }
    }

    @Test
    public void sizeStepsByOnePointStopsAtThreeAndResetRestoresTheDefaults() {
        StyledLabel label = new StyledLabel();
        label.applyStyle(label.getFont(), Color.RED, Color.WHITE);

        new FontIncreaseAction(label).actionPerformed(null);
        assertEquals(5, label.getFont().getSize());
        assertSame(Color.RED, label.getForeground());

        FontDecreaseAction decrease = new FontDecreaseAction(label);
        decrease.actionPerformed(null);
        decrease.actionPerformed(null);
        decrease.actionPerformed(null);
        assertEquals(3, label.getFont().getSize());

        new DefaultsAction(label).actionPerformed(null);
        assertSame(label.getDefaultFont(), label.getFont());
        assertSame(Color.BLACK, label.getForeground());
    }
}
