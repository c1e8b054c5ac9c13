/*
 * Chooses the relationship type for an association builder. The default is "AlvoTorAssociation".
 * It is replaced by the node's "vp-raw-type" property when that value is one of five listed types.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app.model.ModelElement3;

public class AssociationRelationFactory implements BuilderFactory
{

    @Override
    public AlvoTorBuilder createBuilder(XmlElement xmlNode, ModelElement3 modelElement, ModelImporter importer)
    {
        String type = "AlvoTorAssociation";

        // some raw types stored as a property are used as the relationship type
        String rawTypeValue = AlvoTorBuilder.findPropertyValue("vp-raw-type", xmlNode, importer);
        // Any other raw type is ignored. For example, "AlvoTorProvide" becomes the type, but
        // "AlvoTorFlow" leaves "AlvoTorAssociation".
        if (rawTypeValue != null)
        {
            if ("AlvoTorNetwork".equals(rawTypeValue) || "AlvoTorCommunicationPath".equals(rawTypeValue) || "AlvoTorDistributionNetwork".equals(rawTypeValue)
                    || "AlvoTorProvide".equals(rawTypeValue) || "AlvoTorRequire".equals(rawTypeValue))
            {
                type = rawTypeValue;
            }
        }

        return new AssociationRelationBuilder(xmlNode, modelElement, type);
    }

}
