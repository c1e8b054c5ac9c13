package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a feature wrapper tells of an operation's kind in the languages that declare constructors
 * and destructors by their class's name.
 */
public interface OperationDetail {

    boolean isConstructor(ModelElement3 operation);

    boolean isDestructor(ModelElement3 operation);
}
