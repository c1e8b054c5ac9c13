/*
 * Builds an access relationship and sets its access type. super.build creates the relationship
 * first. Then the accessDirection attribute is mapped to a number, and that number is applied only
 * when the relationship allows it.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app2.model.AccessRelationship;
import app.model.ModelElement3;

public class AccessRelationBuilder extends RelationBuilder
{
    AccessRelationBuilder(XmlElement xmlNode, ModelElement3 modelElement, String alvotorType)
    {
        super(xmlNode, modelElement, alvotorType);
    }

    @Override
    public void build(ModelImporter importer)
    {
        super.build(importer);

        AccessRelationship relationship = (AccessRelationship) getRelationship();

        // A missing attribute defaults to "Access", which maps to 3.
        String accessValue = getXmlNode().getAttribute("accessDirection", "Access");
        Integer accessType = null;

        if ("Access".equals(accessValue))
        {
            accessType = 3;
        }
        else if ("Read".equals(accessValue))
        {
            accessType = 1;
        }
        else if ("Write".equals(accessValue))
        {
            accessType = 2;
        }
        else if ("ReadWrite".equals(accessValue))
        {
            accessType = 4;
        }

        // Unrecognised text leaves accessType null, so the relationship keeps its current access
        // type. A disallowed value is also skipped.
        if (accessType != null && relationship.isAccessTypeAllowed(accessType))
        {
            relationship.setAccessType(accessType);
        }
    }

}
