package app.notes;

import app.view.alvotor.NamedElementImporter;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * AlvoTorGrouping
 * 
 * 
 */
public class AlvoTorGrouping extends NamedElementImporter
{
    /**
     * Constructor
     */
    public AlvoTorGrouping(XmlElement xmlElement, ModelElement3 modelElement)
    {
        // Adds no behaviour beyond the named-element import for the "AlvoTorGrouping" type.
        super(xmlElement, modelElement, "AlvoTorGrouping", "AlvoTorGrouping");
    }
}
