/*
 * Creates a new ElementBuilder on each call. All of them get the type string fixed when this
 * factory was constructed, so one instance serves one element type.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app.model.ModelElement3;

public class ElementBuilderFactory implements BuilderFactory
{
    private final String builderType;

    public ElementBuilderFactory(String builderType)
    {
        this.builderType = builderType;
    }

    @Override
    public AlvoTorBuilder createBuilder(XmlElement xmlNode, ModelElement3 modelElement, ModelImporter importer)
    {
        return new ElementBuilder(xmlNode, modelElement, this.builderType);
    }

}
