package app.modelsync;

import app.model.ModelElement3;

/**
 * Names the types of parameters the same way on both sides of a match: the name a source type
 * name resolves to (null when it resolves to none), and the name of a model element used as a
 * type.
 */
public interface ClosePanelListener {

    String lookupTypeName(String sourceTypeName);

    String getTypeName(ModelElement3 type);
}
