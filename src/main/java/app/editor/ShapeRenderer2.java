package app.editor;

import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import app.connector.Canvas2;

/**
 * A panel that edits one shape or connector model of the shape editor: it is handed the model,
 * writes the user's changes back to it when saved, and draws a preview image of it.
 */
public abstract class ShapeRenderer2 extends JPanel {

    /** Shows the model's values in the panel. */
    public abstract void setModel(Canvas2 model);

    /** Writes the panel's values to the model. */
    public void save() {
        applyToModel();
    }

    /** Writes the panel's values to the model; what save does. */
    public void applyToModel() {
    }

    /** A picture of the model as it now stands; null where the panel draws none. */
    public BufferedImage renderPreview() {
        return createPreviewImage();
    }

    /** A picture of the model as it now stands; what renderPreview gives. */
    public BufferedImage createPreviewImage() {
        return null;
    }
}
