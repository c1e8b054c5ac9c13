package app.galriza;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import app.diagram7.TreeState;

/**
 * A selectable view in the navigator, with tree state that can be saved and restored.
 */
public interface DiagramView {
    ImageIcon getIcon();

    String getName();

    String getDescription();

    void refresh();

    void setActionHandler(DiagramActionHandler diagramController);

    JComponent getComponent();

    void restoreState(TreeState data);

    void saveState(TreeState data);
}
