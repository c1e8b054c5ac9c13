/*
 * Gives an envelope two looks for the ShapeBase overrides. Drawing strokes a 30 by 20 box with a V
 * from its top corners down to (15, 15). Filling paints a solid flap triangle and a body as two
 * separate closed pieces.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class EnvelopeGlyph extends ShapeBase {

    @Override
    protected void drawPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.draw(buildOutline().createTransformedShape(affineTransform));
    }

    @Override
    protected void fillPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.fill(buildFilled().createTransformedShape(affineTransform));
    }

    private GeneralPath buildOutline() {
        GeneralPath envelope = new GeneralPath();
        envelope.append(new Rectangle(0, 5, 30, 20), false);
        envelope.moveTo(0, 5);
        envelope.lineTo(15, 15);
        envelope.lineTo(30, 5);
        return envelope;
    }

    private GeneralPath buildFilled() {
        GeneralPath envelope = new GeneralPath();
        envelope.moveTo(0, 5);
        envelope.lineTo(15, 15);
        envelope.lineTo(30, 5);
        envelope.closePath();
        // The body's top edge repeats the flap's V shifted 2 units down, so a 2-unit unpainted
        // band separates flap from body. The body's bottom is at y 25.
        int lidWidth = 2;
        envelope.moveTo(0, 5 + lidWidth);
        envelope.lineTo(15, 15 + lidWidth);
        envelope.lineTo(30, 5 + lidWidth);
        envelope.lineTo(30, 25);
        envelope.lineTo(0, 25);
        envelope.closePath();
        return envelope;
    }

}
