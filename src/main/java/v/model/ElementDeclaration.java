package v.model;

import app.model.ModelElement3;

/**
 * An XML schema model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface ElementDeclaration extends ModelElement3 {
    String getDefault();

    String getFixed();

    int getForm();

    ModelElement3 getRef();

    ModelElement3 getType();
}
