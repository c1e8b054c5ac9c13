package app.metamodel;

import app.model.ModelElement3;

/**
 * A correlation of a message activity: the set it uses, whether it initiates the set, and its pattern (0 in, 1 out, 2 out-in).
 */
public interface CorrelationModel extends ModelElement3 {
    boolean isInitiate();

    CorrelationSetModel getSet();

    int getPattern();
}
