/*
 * Builds a relationship exactly as RelationBuilder does; it only adds a package-private
 * constructor.
 */
package app.model.importer;

import app.xml.XmlElement;

import app.model.ModelElement3;

public class AssociationRelationBuilder extends RelationBuilder
{
    AssociationRelationBuilder(XmlElement xmlNode, ModelElement3 modelElement, String alvotorType)
    {
        super(xmlNode, modelElement, alvotorType);
    }

}
