package v.cdn;

import javax.swing.ImageIcon;

import app.model.ModelElement3;

/**
 * A cell of a matrix diagram: the element that links its row to its column, the texts it shows,
 * or an icon of its own.
 */
public class NodeSlot {

    private final ModelElement3 element;
    private final String[] texts;
    private final ImageIcon icon;
    private final String iconType;

    public NodeSlot(ModelElement3 element, String[] texts, ImageIcon icon, String iconType) {
        this.element = element;
        this.texts = texts;
        this.icon = icon;
        this.iconType = iconType;
    }

    /** Whether the cell shows anything: an element, a text or an icon. */
    public boolean hasContent() {
        return element != null || icon != null || (texts != null && texts.length > 0);
    }

    public ModelElement3 getElement() {
        return element;
    }

    public String[] getTexts() {
        return texts;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    /** The name the cell's icon is exported under. */
    public String getIconType() {
        return iconType;
    }
}
