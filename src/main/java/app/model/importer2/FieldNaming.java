package app.model.importer2;

import app.model.ModelElement3;
import app.model.wrapper.WrapperProvider;

/**
 * What a field's model element says about the rules its name follows: a constant (the
 * "constant" property of its .NET code detail), a static field, or an enumeration literal.
 */
public final class FieldNaming {

    private FieldNaming() {
    }

    public static boolean isConstant(ModelElement3 element, WrapperProvider context) {
        ModelElement3 codeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return codeDetail != null && codeDetail.getModelPropertyAsBoolean("constant");
    }

    public static boolean isStatic(ModelElement3 element, WrapperProvider context) {
        return context.getAttributeSupport().isStatic(element);
    }

    public static boolean isEnumLiteral(ModelElement3 element) {
        return "EnumerationLiteral".equals(element.getModelType());
    }
}
