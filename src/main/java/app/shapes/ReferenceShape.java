package app.shapes;

import app.view.DiagramNode;

/**
 * A shape that shows an actor reference: the ids of the participants it names, the first (the
 * primary one) apart from the others.
 */
public interface ReferenceShape extends DiagramNode {

    String[] getPrimaryIds();

    void setPrimaryIds(String[] ids);

    String[] getSecondaryIds();

    void setSecondaryIds(String[] ids);
}
