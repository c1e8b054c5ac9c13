package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app.model.ModelElement3;

/**
 * Always builds an access builder with the fixed type "AlvoTorAccess".
 */
public class AccessRelationFactory implements BuilderFactory
{

    @Override
    public AlvoTorBuilder createBuilder(XmlElement xmlNode, ModelElement3 modelElement, ModelImporter importer)
    {
        return new AccessRelationBuilder(xmlNode, modelElement, "AlvoTorAccess");
    }

}
