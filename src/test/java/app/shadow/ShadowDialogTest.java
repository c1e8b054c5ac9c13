package app.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.swing.JSpinner;

import org.junit.Test;

import app.dialog.Gui;
import app.effect.EffectHolder;
import app.paint.PaintStyle;
import app.shape.PaintedShape;
import app.shape.Shape2;

public class ShadowDialogTest {

    private static EffectHolder shadow(int offset, Color color) {
        EffectHolder shadow = new EffectHolder();
        shadow.setType(1);
        shadow.setVertical(offset);
        shadow.setHorizontal(offset);
        PaintedShape paint = new PaintedShape();
        paint.setPaint(new PaintStyle(color));
        shadow.setPaintedShape(paint);
        return shadow;
    }

    /** A drawing shape that keeps its shadow; a clone gets a copy of it. */
    private static Shape2 shape(EffectHolder[] shadow) {
        return (Shape2)Proxy.newProxyInstance(Shape2.class.getClassLoader(), new Class<?>[] {Shape2.class}, (p, method, args) -> {
            switch (method.getName()) {
            case "getShadow": return shadow[0];
            case "setShadow": shadow[0] = (EffectHolder)args[0]; return null;
            case "clone":
                EffectHolder copy = shadow(shadow[0].getVertical(), ((PaintStyle)shadow[0].getPaintedShape().getPaint()).getColor());
                return shape(new EffectHolder[] {copy});
            default: return null;
            }
        });
    }

    /** The dialog edits a copy of the shape's shadow and hands it back on OK; the shape keeps its own. */
    @Test
    public void editedShadowIsTheResultAndTheShapeIsUntouched() throws Exception {
        EffectHolder[] own = {shadow(2, Color.BLACK)};
        Shape2 shape = shape(own);
        EffectHolder before = own[0];
        EffectHolder[] result = new EffectHolder[1];

        ShadowDialog[] dialog = new ShadowDialog[1];
        Gui.edt(() -> {
            dialog[0] = new ShadowDialog(shape);
            List<JSpinner> spinners = Gui.findAll(dialog[0], JSpinner.class);
            assertEquals(2.0, ((Number)spinners.get(0).getValue()).doubleValue(), 0);
            spinners.get(0).setValue(6.0);
            spinners.get(1).setValue(4.0);
            spinners.get(2).setValue(50);
        });
        Gui.press(dialog[0], "OK");
        result[0] = dialog[0].working.getShadow();

        assertEquals(6, result[0].getVertical());
        assertEquals(4, result[0].getHorizontal());
        assertEquals(50, result[0].getTransparency());
        assertSame(before, own[0]);
        assertEquals(2, own[0].getVertical());
    }
}
