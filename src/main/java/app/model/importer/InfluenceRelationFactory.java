package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app.model.ModelElement3;

/**
 * Always builds an influence builder with the fixed type "AlvoTorInfluence".
 */
public class InfluenceRelationFactory implements BuilderFactory
{

    @Override
    public AlvoTorBuilder createBuilder(XmlElement xmlNode, ModelElement3 modelElement, ModelImporter importer)
    {
        return new InfluenceRelationBuilder(xmlNode, modelElement, "AlvoTorInfluence");
    }

}
