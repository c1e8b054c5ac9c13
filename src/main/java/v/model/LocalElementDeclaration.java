package v.model;

import app.model.ModelElement3;

/**
 * An XML schema model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface LocalElementDeclaration extends ModelElement3 {
    String getAbstract();

    String[] getBlock();

    String[] getFinal();

    int getForm();

    int getMaxOccurs();

    int getMinOccurs();

    ModelElement3 getRef();

    ModelElement3 getSubstitutionGroup();

    ModelElement3 getType();
}
