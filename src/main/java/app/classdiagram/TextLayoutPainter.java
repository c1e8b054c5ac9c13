/*
 * A callback that draws one TextLayout at a fixed origin on a given Graphics2D. paintDetailed
 * creates one per text line and hands it to ItemModel.drawWrappedText. The double origin is
 * narrowed to float when drawing.
 */
package app.classdiagram;

import java.awt.Graphics2D;
import java.awt.font.TextLayout;

import app.items.PaintCallback;

class TextLayoutPainter implements PaintCallback {
    final TextLayout layout;
    final Graphics2D graphics;
    final double originX;
    final double originY;
    final /* synthetic */ OperationElement element;

    TextLayoutPainter(OperationElement element, TextLayout layout, Graphics2D graphics, double originX, double originY) {
        this.element = element;
        this.layout = layout;
        this.graphics = graphics;
        this.originX = originX;
        this.originY = originY;
    }

    public void draw() {
        layout.draw(graphics, (float) originX, (float) originY);
    }
}
