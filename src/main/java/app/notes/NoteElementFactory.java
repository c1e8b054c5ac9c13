/*
 * ElementImporterFactory whose create builds a new NoteElement importer for each pair of XML
 * element and model element; the factory holds no state.
 */
package app.notes;

import app.view.alvotor.AbstractElementImporter;
import app.view.alvotor.ElementImporterFactory;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * NoteElementFactory
 * 
 * 
 */
public class NoteElementFactory implements ElementImporterFactory
{
    /**
     * Constructor
     */
    public NoteElementFactory()
    {
        super();
    }

    public AbstractElementImporter create(XmlElement xmlElement, ModelElement3 modelElement)
    {
        return new NoteElement(xmlElement, modelElement);
    }
}
