package v.xmi.communication;

import app.xmi.uml.AssociationImporter;
import v.xmi.DiagramNames;
import app.xml.XmlElement;

/**
 * Association reader whose end participants may also be given as
 * <strong>Foundation.Core.Classifier</strong> references.
 *
 */

public class AssociationEndTypeReader extends AssociationImporter
    implements DiagramNames
{

    /** The id should be used when bind an association end. */
    @Override
    protected String getParticipantId(final XmlElement e)
    {
        // The Classifier reference under the end's type takes precedence; any missing piece falls
        // through to the inherited lookup.
        XmlElement et = e.getChild("UML:AssociationEnd.type", 0);
        if(et != null)
        {
            XmlElement type = et.getChild("Foundation.Core.Classifier", 0);
            if(type != null)
            {
                String id = type.getAttribute("xmi.idref", (String)null);
                if(id != null)
                    return id;
            }
        }
        // Reached when the end has no type child, no Classifier reference, or no xmi.idref on it.
        return super.getParticipantId(e);
    }
}
