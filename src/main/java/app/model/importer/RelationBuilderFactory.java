/*
 * Creates a new plain RelationBuilder on each call, using the type fixed when this factory was
 * constructed. The importer argument is not used.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app.model.ModelElement3;

public class RelationBuilderFactory implements BuilderFactory
{
    private final String builderType;

    public RelationBuilderFactory(String builderType)
    {
        this.builderType = builderType;
    }

    @Override
    public AlvoTorBuilder createBuilder(XmlElement xmlNode, ModelElement3 modelElement, ModelImporter importer)
    {
        return new RelationBuilder(xmlNode, modelElement, this.builderType);
    }

}
