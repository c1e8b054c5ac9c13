package v.model;

import app.model.ModelElement3;

/**
 * An XML schema model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
 */
public interface XPathElement extends ModelElement3 {
    String getXpath();
}
