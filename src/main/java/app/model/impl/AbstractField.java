/*
 * Holds one method parameter: its position index, descriptor, type, doc text, the mapping it was
 * matched to and an association element, each stored as given with no checks.
 */
package app.model.impl;

import app.mapping4.ParameterMapping;
import app.model18.FieldModel;
import app.signature.TypeReference;

public class AbstractField extends ElementModelImpl implements FieldModel {

    // identification
    private ParameterMapping parameterRef;

    // type fields
    private int index;
    private String descriptor;
    private TypeReference type;

    public AbstractField() {
        super();
    }

    /** The Javadoc text of the parameter (its @param text). */
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Writes the same field as setComment, so the doc text and the comment are one value.
     * FieldModel's setDocComment and getDocumentation reach it too.
     */
    public void setDocumentation(String comment) {
        setComment(comment);
    }

    /**
     * Null until a mapping is set. AbstractMethod.findParameter only returns parameters that are
     * still in this state.
     */
    public ParameterMapping getParameterRef() {
        return parameterRef;
    }

    public void setType(TypeReference type) {
        this.type = type;
    }

    public void setParameterRef(ParameterMapping parameterRef) {
        this.parameterRef = parameterRef;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public TypeReference getType() {
        return type;
    }

    /**
     * Starts at 0. ParameterComparator sorts by it, and findParameter compares it with a mapping's
     * direction.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    private app.association.ParameterElement element;

    public app.association.ParameterElement getElement() {
        return element;
    }

    public void setElement(app.association.ParameterElement element) {
        this.element = element;
    }
}
