package app.notes;

import app.view.alvotor.AbstractElementImporter;
import app.view.alvotor.ElementImporterFactory;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * AlvoTorGroupingFactory
 * 
 * 
 */
public class AlvoTorGroupingFactory implements ElementImporterFactory
{
    /**
     * Constructor
     */
    public AlvoTorGroupingFactory()
    {
        super();
    }

    /**
     * Each call returns a new AlvoTorGrouping importer for the given XML and model element.
     */
    public AbstractElementImporter create(XmlElement xmlElement, ModelElement3 modelElement)
    {
        return new AlvoTorGrouping(xmlElement, modelElement);
    }
}
