package app.diagram.link2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.elements.BorderTarget;
import app.model.ModelRegistry;
import app.names.BorderStyle;
import app.styles.LineBorderStyle;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class BorderChooserDialogTest {

    static class Target implements BorderTarget {
        BorderStyle style;
        public BorderStyle getStyle() { return style; }
        public void setStyle(BorderStyle style) { this.style = style; }
    }

    @Test
    public void choosingLineBorderAppliesItToEveryTargetAndFollowLookAndFeelClearsIt() {
        Target first = new Target();
        Target second = new Target();
        first.style = new LineBorderStyle(Color.RED, 3);
        BorderChooserDialog dialog = new BorderChooserDialog(new BorderTarget[] { first, second });
        // the combo starts on the first target's kind, its panel on the first target's values
        assertEquals(4, dialog.getStyleCombo().getSelectedIndex());

        assertTrue(dialog.applyChanges());
        LineBorderStyle applied = (LineBorderStyle) second.getStyle();
        assertEquals(Color.RED, applied.getColor());
        assertEquals(3, applied.getThickness());

        // undo gives each target the style it had before
        ModelRegistry.getInstance().initialize();
        UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(),
                new Class<?>[] { UndoHost.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        BorderStyle line = first.getStyle();
        dialog.getStyleCombo().setSelectedIndex(2);
        assertTrue(dialog.applyChanges());
        UndoManager2.getInstance().undo();
        assertSame(line, first.getStyle());

        dialog.getStyleCombo().setSelectedIndex(0);
        assertTrue(dialog.applyChanges());
        assertNull(first.getStyle());
        assertNull(second.getStyle());
    }
}
