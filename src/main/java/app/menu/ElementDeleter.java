package app.menu;

import java.awt.Component;

import app.model.AssociationEnd3;
import app.model.ModelElement3;
import model.convert.ModelUtils;

/**
 * The first step of deleting members of a class shape from its menu: each attribute that stands
 * for an association end is unlinked from it, so that no end refers to a deleted attribute; the
 * shape is then repainted. The caller deletes the elements from the model.
 */
public class ElementDeleter {

    private ElementDeleter() {
    }

    public static void deleteElements(ModelElement3[] elements, Component view) {
        if (elements == null) {
            return;
        }
        for (ModelElement3 element : elements) {
            if (element instanceof AssociationEnd3) {
                ModelUtils.removeEndFor((AssociationEnd3) element);
            }
        }
        if (view != null) {
            view.repaint();
        }
    }
}
