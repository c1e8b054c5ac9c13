package app.dotnet.ext;

import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;

/**
 * The class wrapper of the .NET languages and C++: a class as DotNetClassExtension reads it. A
 * sealed class is a leaf, a value type a Struct, and a class nested in another class is no top
 * level class.
 */
public class DotNetClassWrapper extends ClassWrapper implements DotNetClassExtension {

    public boolean isSealed(ModelElement3 element) {
        return element != null && element.getModelPropertyAsBoolean("leaf");
    }

    public boolean isInterface(ModelElement3 element) {
        return isInterfaceClass(element);
    }

    public boolean isManaged(ModelElement3 element) {
        return isManageTypeOne(element);
    }

    public boolean isValue(ModelElement3 element) {
        return hasStereotype(element, "Struct");
    }

    public boolean isNested(ModelElement3 element) {
        return !isTopLevel(element);
    }

    /** A class realizes interfaces; an interface does not. */
    @Override
    public boolean isRealizable(ModelElement3 element) {
        return !isInterfaceClass(element);
    }

    /** The extension's static flag, not the Java wrapper's name for isSpecializable. */
    @Override
    public boolean isStaticClass(ModelElement3 element) {
        return DotNetClassExtension.super.isStaticClass(element);
    }

    /** A sealed or static class is not specialized. */
    @Override
    public boolean isSpecializable(ModelElement3 element) {
        return !isSealed(element) && !isStaticClass(element);
    }

    @Override
    public boolean isRelationshipSource(ModelElement3 element) {
        return element != null;
    }
}
