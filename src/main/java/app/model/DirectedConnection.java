package app.model;

/**
 * A connection of a business process model between a source and a target, with its direction.
 */
public interface DirectedConnection extends Relationship2 {

    /** Which way the connection runs: 0 none, 1 from source to target, 2 both ways. */
    int getDirection();

    void setDirection(int direction);

    Classifier getSource();

    void setSource(Classifier source);

    Classifier getTarget();

    void setTarget(Classifier target);
}
