/*
 * Sets the given title image on a typed-item editor; AbstractTypedItem.initModelView queues it
 * through JobRunner.
 */
package app.diagram.editor;

import org.eclipse.swt.graphics.Image;

class TitleImageRunnable2 implements Runnable {
    final Image image;
    final AbstractTypedItem view;

    TitleImageRunnable2(AbstractTypedItem view, Image image) {
        this.view = view;
        this.image = image;
    }

    public void run() {
        this.view.setTitleImage(this.image);
    }
}
