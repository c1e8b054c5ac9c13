package app.dependents;

import java.awt.Rectangle;

import app.model.ModelElement3;

/**
 * Takes the title and the window bounds of the view of an element (BoundsTask reports them).
 */
interface BoundsListener {

    void updateElement(ModelElement3 element, String title, Rectangle bounds);
}
