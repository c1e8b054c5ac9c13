package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * The .NET and C++ code detail of a model element: the element that its "dotnetCodeDetail"
 * property holds, whose properties carry the modifiers UML has no place for. Reading an element
 * without a detail creates none, and neither does clearing a value of one.
 */
final class DotNetDetail {

    static final String DETAIL = "dotnetCodeDetail";

    private DotNetDetail() {
    }

    private static ModelElement3 detail(ModelElement3 element, String detailType, boolean create) {
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement(DETAIL);
        if (detail == null && create) {
            detail = element.getModelRepository().createElement(detailType, true);
            element.setModelPropertyAsCompositeMetaModelElement(DETAIL, detail);
        }
        return detail;
    }

    static boolean flag(ModelElement3 element, String name) {
        ModelElement3 detail = detail(element, null, false);
        return detail != null && detail.getModelPropertyAsBoolean(name);
    }

    static void setFlag(ModelElement3 element, String detailType, String name, boolean value) {
        ModelElement3 detail = detail(element, detailType, value);
        if (detail != null) {
            detail.setModelPropertyAsBoolean(name, value);
        }
    }

    static int number(ModelElement3 element, String name) {
        ModelElement3 detail = detail(element, null, false);
        return detail == null ? 0 : detail.getModelPropertyAsInt(name);
    }

    static void setNumber(ModelElement3 element, String detailType, String name, int value) {
        ModelElement3 detail = detail(element, detailType, value != 0);
        if (detail != null) {
            detail.setModelPropertyAsInt(name, value);
        }
    }

    static String text(ModelElement3 element, String name) {
        ModelElement3 detail = detail(element, null, false);
        return detail == null ? null : detail.getModelPropertyAsString(name);
    }

    static void setText(ModelElement3 element, String detailType, String name, String value) {
        ModelElement3 detail = detail(element, detailType, value != null);
        if (detail != null) {
            detail.setModelPropertyAsString(name, value);
        }
    }
}
