package app.metamodel;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * A correlation set of a process: the message properties it correlates on.
 */
public interface CorrelationSetModel extends ModelElement3 {
    ModelElementCollection getProperties();
}
