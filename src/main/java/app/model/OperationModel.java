package app.model;

public interface OperationModel extends ModelElement3 {

    /** The operation's C#, C++ and Visual Basic code detail (composite property "dotnetCodeDetail"), or null. */
    default ReturnTypeInfo getDotnetCodeDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof ReturnTypeInfo ? (ReturnTypeInfo) detail : null;
    }

    default void setDotnetCodeDetail(ReturnTypeInfo detail) {
        setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", detail);
    }
}
