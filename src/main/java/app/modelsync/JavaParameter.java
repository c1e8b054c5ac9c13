package app.modelsync;

/**
 * A parameter of a Java operation as the modeler matches it against a model operation's
 * parameters: the name of its type as the source wrote it.
 */
public interface JavaParameter {

    String getTypeName();
}
