package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a feature wrapper tells of an operation's kind in the languages that declare constructors
 * and destructors by their class's name.
 */
public interface OperationDetail {

    boolean isConstructor(ModelElement3 operation);

    boolean isDestructor(ModelElement3 operation);

    /** The modifiers of the operation that the .NET languages check. */
    boolean isStatic(ModelElement3 operation);

    boolean isSealed(ModelElement3 operation);

    boolean isVirtual(ModelElement3 operation);

    boolean isAbstract(ModelElement3 operation);

    boolean isNew(ModelElement3 operation);

    boolean isOverride(ModelElement3 operation);

    boolean isExtern(ModelElement3 operation);
}
