package app.model;

import java.util.Iterator;

/**
 * An operation of a classifier, as the model hands it out: its kind (for enterprise beans: a
 * business, create, finder or home method), flags, return type and conditions.
 */
public interface Operation extends ModelElement3, Abstractable, OperationModel {

    int KIND_BUSINESS = 0;

    int KIND_CREATE = 1;

    int KIND_FINDER = 2;

    int KIND_HOME = 3;

    int getKind();

    boolean isAbstract();

    boolean isQuery();

    boolean isLeaf();

    boolean isUnique();

    boolean isOrdered();

    boolean isStatic();

    boolean isSynchronized();

    boolean isNative();

    default void setStatic(boolean value) {
        setModelPropertyAsBoolean("static", value);
    }

    default void setSynchronized(boolean value) {
        setModelPropertyAsBoolean("synchronized", value);
    }

    default void setNative(boolean value) {
        setModelPropertyAsBoolean("native", value);
    }

    /** How calls to the operation run together (property "concurrency"). */
    default int getConcurrency() {
        return getModelPropertyAsInt("concurrency");
    }

    default void setConcurrency(int concurrency) {
        setModelPropertyAsInt("concurrency", concurrency);
    }

    boolean isVisible();

    /** The return type element, or null when the return type is given by name alone. */
    ModelElement3 getReturnType();

    void setReturnType(ModelElement3 type);

    /** The return type's name: the text of "returnType", or the name of the type element it holds. */
    default String getReturnTypeName() {
        return getModelPropertyAsString("returnType");
    }

    /** What the operation gives back, as the report's operation rows name it: the type element, else its text. */
    default ModelElement3 getTargetElement() {
        return getReturnType();
    }

    default String getTargetText() {
        return getReturnTypeName();
    }

    default void setReturnTypeName(String name) {
        setModelPropertyAsString("returnType", name);
    }

    String getReturnTypeModifier();

    String getTypeModifier();

    void setReturnTypeDocumentation(String documentation);

    void setRichReturnTypeDocumentation(String documentation);

    void setPreconditions(String[] conditions);

    void setPostconditions(String[] conditions);

    /** The template parameters of the operation (composite property "templateParameters"). */
    default Iterator getTemplateParams() {
        return getModelPropertyAsCompositeMetaModelElementCollection("templateParameters", true).metaModelElementIterator();
    }

    String getSignature();

    int getUpper();

    int getLower();

    /** The multiplicity of the return type (property "multiplicity"). */
    default String getReturnMultiplicity() {
        return getModelPropertyAsString("multiplicity");
    }

    /** The collection of the exceptions the operation raises (property "raisedExceptions"). */
    default ModelElementCollection getExceptions() {
        return getModelPropertyAsCompositeMetaModelElementCollection("raisedExceptions");
    }

    /** The exceptions the operation raises, as value specifications (property "raisedExceptions"). */
    default ValueSpecification[] getThrowsList() {
        ModelElementCollection list = getModelPropertyAsCompositeMetaModelElementCollection("raisedExceptions");
        ValueSpecification[] values = new ValueSpecification[list == null ? 0 : list.metaModelElementCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (ValueSpecification) list.getMetaModelElementAt(i);
        }
        return values;
    }

    /** The operation's C#, C++ or VB detail (composite property "dotnetCodeDetail"), or null. */
    default ReturnTypeInfo getReturnTypeInfo() {
        return getDotnetCodeDetail();
    }

    /** Whether the operation belongs to its classifier (Visibility.STATIC) or to each instance, as its "scope" holds it. */
    default String getBodyCondition() {
        return getModelPropertyAsString("bodyCondition");
    }

    default Visibility getScope() {
        return Visibility.fromValue(getModelPropertyAsString("scope"));
    }

    default void setScope(Visibility scope) {
        setModelPropertyAsString("scope", scope == null ? null : scope.getValue());
    }

    void setQuery(boolean query);

    void setLeaf(boolean leaf);

    void setUnique(boolean unique);

    void setOrdered(boolean ordered);

    CodeDetail getCodeDetail();

    /** The operation's Java code detail (composite property "prineVio"), or null. */
    default CodeDetail getPrineVio() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("prineVio");
        return detail instanceof CodeDetail ? (CodeDetail) detail : null;
    }

    /** The data type an ORM operation maps its result to (property "ormDetail"). */
    void setOrmDetail(DataType3 detail);

    /** The exceptions the operation raises, as value specifications. */
    app2.model.ElementList getRaisedExceptions();

    default void setReturnTypeModifier(String modifier) {
        setModelPropertyAsString("typeModifier", modifier);
    }

    /** The binding of the template the return type is (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getReturnTypeBindInfo() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setReturnTypeBindInfo(TemplateBindInfo info) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", info);
    }

    /** Marks how the operation came to be (property "kind"), as generation marks the accessors it adds. */
    default void setKind(DependencyKind kind) {
        setModelPropertyAsString("kind", kind == null ? null : kind.getValue());
    }

    /** The message a BPMN operation receives (its "inMessage"), or null. */
    default ModelElement3 getInputMessage() {
        return getModelPropertyAsMetaModelElement("inMessage");
    }

    /** The message a BPMN operation answers with (its "outMessage"), or null. */
    default ModelElement3 getOutputMessage() {
        return getModelPropertyAsMetaModelElement("outMessage");
    }

    /** The error a BPMN operation may throw, or null. */
    default ModelElement3 getError() {
        return getModelPropertyAsMetaModelElement("error");
    }

    default void setInMessage(ModelElement3 message) {
        setModelPropertyAsMetaModelElement("inMessage", message);
    }

    default void setOutMessage(ModelElement3 message) {
        setModelPropertyAsMetaModelElement("outMessage", message);
    }

    /** Sets the error the operation may throw (getError). */
    default void setErrorRef(ModelElement3 error) {
        setModelPropertyAsMetaModelElement("error", error);
    }
}
