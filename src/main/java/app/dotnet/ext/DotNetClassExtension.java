package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a class wrapper tells of a class in the .NET languages and C++: its modifiers, whether it
 * is managed or a value type, its visibility and whether it is nested in another class.
 */
public interface DotNetClassExtension {

    boolean isSealed(ModelElement3 element);

    boolean isAbstract(ModelElement3 element);

    boolean isInterface(ModelElement3 element);

    boolean isManaged(ModelElement3 element);

    boolean isValue(ModelElement3 element);

    String getVisibility(ModelElement3 element);

    boolean isNested(ModelElement3 element);
}
