package app.stereotype;

import app.diagram.importer.ImportContext;
import app.model14.Element2;

/**
 * The element string resolver reads a property from the decorated model element.
 *
 */
public interface ElementStringResolver {

    /** Returns the value from the specified element. */
    public String resolveElement(String oldValue, Element2 element, ImportContext context);

    /** Returns the label for this property of this element. */
    public String resolveElementLabel(String oldValue, Element2 element);

    /** Returns the value for this property of this element or the default value if this property is not applied. */
    public String resolveElementOrDefault(String oldValue, String defaultValue, Element2 element);

}
