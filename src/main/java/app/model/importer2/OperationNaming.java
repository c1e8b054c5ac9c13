package app.model.importer2;

import app.model.ModelElement3;

/**
 * The kind of an operation as its .NET code detail gives it ("methodKind": 0 function,
 * 1 constructor, 2 destructor, 3 operator), which decides the rules its name follows.
 */
public final class OperationNaming {

    private OperationNaming() {
    }

    private static int methodKind(ModelElement3 element) {
        ModelElement3 codeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return codeDetail == null ? 0 : codeDetail.getModelPropertyAsInt("methodKind");
    }

    public static boolean isConstructor(ModelElement3 element) {
        return methodKind(element) == 1;
    }

    public static boolean isDestructor(ModelElement3 element) {
        return methodKind(element) == 2;
    }

    /** A C# indexer is declared under the name "this". */
    public static boolean isIndexer(ModelElement3 element) {
        return "this".equals(element.getName());
    }
}
