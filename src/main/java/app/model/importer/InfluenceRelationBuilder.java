/*
 * Builds an influence relationship, then copies the node's "strength" attribute onto it when that
 * attribute is present.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app2.model.InfluenceRelationship;
import app.model.ModelElement3;

public class InfluenceRelationBuilder extends RelationBuilder
{
    InfluenceRelationBuilder(XmlElement xmlNode, ModelElement3 modelElement, String alvotorType)
    {
        super(xmlNode, modelElement, alvotorType);
    }

    @Override
    public void build(ModelImporter importer)
    {
        // This call must come first, because it creates the relationship that the next line casts.
        super.build(importer);

        InfluenceRelationship relationship = (InfluenceRelationship) getRelationship();
        String strength = getXmlNode().getAttribute("strength", (String) null);
        // A missing attribute leaves the relationship's current strength unchanged.
        if (strength != null)
        {
            relationship.setStrength(strength);
        }
    }

}
