package app.diagram.link2;

import java.awt.FontMetrics;
import java.awt.Rectangle;

/**
 * Places the text of a LinkPanel's node preview: each subclass stands for one place in the shape,
 * and this default one centers the text both ways.
 */
class ArrowPainter {
    final LinkPanel owner;

    ArrowPainter(LinkPanel owner) {
        this.owner = owner;
    }

    /** The x of a line of the given width. */
    float textX(int width, int panelWidth, Rectangle rect) {
        return owner.centerTextX(width, rect);
    }

    /** The baseline of the first of lines totalling textHeight, each fontHeight high. */
    float textY(int panelHeight, double textHeight, int fontHeight, FontMetrics fm, Rectangle rect) {
        return owner.centerTextY(fontHeight, rect, fm, textHeight);
    }
}

/** Centered text: the place of ArrowType.CENTER and of any type without its own painter. */
class ArrowPainterDefault extends ArrowPainter {
    ArrowPainterDefault(LinkPanel owner) {
        super(owner);
    }
}

/** Top left. */
class ArrowPainterOne extends ArrowPainter {
    ArrowPainterOne(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textX(int width, int panelWidth, Rectangle rect) {
        return owner.leftTextX(rect);
    }

    @Override
    float textY(int panelHeight, double textHeight, int fontHeight, FontMetrics fm, Rectangle rect) {
        return owner.topTextY(fontHeight, fm, rect);
    }
}

/** Top center. */
class ArrowPainterTwo extends ArrowPainter {
    ArrowPainterTwo(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textY(int panelHeight, double textHeight, int fontHeight, FontMetrics fm, Rectangle rect) {
        return owner.topTextY(fontHeight, fm, rect);
    }
}

/** Top right. */
class ArrowPainterThree extends ArrowPainter {
    ArrowPainterThree(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textX(int width, int panelWidth, Rectangle rect) {
        return owner.rightTextX(width, rect);
    }

    @Override
    float textY(int panelHeight, double textHeight, int fontHeight, FontMetrics fm, Rectangle rect) {
        return owner.topTextY(fontHeight, fm, rect);
    }
}

/** Middle right. */
class ArrowPainterFour extends ArrowPainter {
    ArrowPainterFour(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textX(int width, int panelWidth, Rectangle rect) {
        return owner.rightTextX(width, rect);
    }
}

/** Bottom right. */
class ArrowPainterFive extends ArrowPainter {
    ArrowPainterFive(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textX(int width, int panelWidth, Rectangle rect) {
        return owner.rightTextX(width, rect);
    }

    @Override
    float textY(int panelHeight, double textHeight, int fontHeight, FontMetrics fm, Rectangle rect) {
        return owner.bottomTextY(rect, fm, textHeight);
    }
}

/** Bottom center. */
class ArrowPainterSix extends ArrowPainter {
    ArrowPainterSix(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textY(int panelHeight, double textHeight, int fontHeight, FontMetrics fm, Rectangle rect) {
        return owner.bottomTextY(rect, fm, textHeight);
    }
}

/** Bottom left. */
class ArrowPainterSeven extends ArrowPainter {
    ArrowPainterSeven(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textX(int width, int panelWidth, Rectangle rect) {
        return owner.leftTextX(rect);
    }

    @Override
    float textY(int panelHeight, double textHeight, int fontHeight, FontMetrics fm, Rectangle rect) {
        return owner.bottomTextY(rect, fm, textHeight);
    }
}

/** Middle left. */
class ArrowPainterEight extends ArrowPainter {
    ArrowPainterEight(LinkPanel owner) {
        super(owner);
    }

    @Override
    float textX(int width, int panelWidth, Rectangle rect) {
        return owner.leftTextX(rect);
    }
}
