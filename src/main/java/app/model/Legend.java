package app.model;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * A legend entry of a viewpoint: the style (by its style name) that the viewpoint gives one kind of
 * element, with the name it shows and a description.
 */
public class Legend extends ShapeLegend<ModelElement3> {

    private String styleName;
    private String displayName;
    private String description;

    public Legend(ModelElement3 element) {
        super(element);
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Color getStrokeColor() {
        return getLineColor();
    }

    public BasicStroke getStrokeStyle() {
        return getStroke();
    }
}
