package app.model;

/**
 * An interaction (the model element a sequence or communication diagram shows), as the XMI
 * importers and exporters test and cast an element for it.
 */
public interface Interaction extends ModelElement3 {
}
