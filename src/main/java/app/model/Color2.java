package app.model;

import java.awt.Color;

/**
 * A colour of a viewpoint: the text, fill and border colours, and the opacity (0 to 255), that the
 * viewpoint gives the elements it shows. Its title is the name the colour list shows.
 */
public class Color2 extends ShapeLegend<ModelElement3> {

    private int alpha = 255;

    public Color2(ModelElement3 element) {
        super(element);
    }

    public void setTitle(String title) {
        setName(title);
    }

    public Color getBorderColor() {
        return getLineColor();
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
