/*
 * Lets copyTypeBinding read and set a type either as a name or as an element, whether it is an
 * operation's return type or a parameter's type.
 */
package app.modelsync3;

import app.model.ModelElement3;

interface TypedAccessor {
    public void setTypeName(ModelElement3 element, String typeName);

    public String getTypeName(ModelElement3 element);

    public ModelElement3 getTypeElement(ModelElement3 element);

    public void setTypeElement(ModelElement3 element, ModelElement3 typeElement);
}
