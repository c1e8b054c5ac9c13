/*
 * Applies only when the repository language is exactly "C++". It reads the element's
 * "dotnetCodeDetail" property and matches when that property is an operation detail whose virtual
 * flag differs from the default for the detail's model type. Any other language or detail type
 * gives false.
 */
package model.validation;

import model.elements.DotnetOperationDetail;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Condition for a non-default C++ virtual definition
 */
public final class CppVirtualRule extends BaseCondition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        String language = repository.getLanguage();
        if ("C++".equals(language)) {
            result = hasVirtualDetail(element);
        }
        return result;
    }

    private static boolean hasVirtualDetail(ModelElement3 element) {
        boolean result = false;
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (detail instanceof DotnetOperationDetail) {
            result = isVirtualMismatch((DotnetOperationDetail) detail);
        }
        return result;
    }

    private static boolean isVirtualMismatch(DotnetOperationDetail detail) {
        return (detail.isVirtual() != getDefaultFlag(detail.getModelType(), "virtual"));
    }
}
