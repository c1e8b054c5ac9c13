/*
 * Writes a continuation as uml:Continuation with its id and name. It then adds one "covered" child
 * for each lifeline in the "coveredLifeLines" collection, and each child holds only that
 * lifeline's id as an idref.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ContinuationWriter extends ModelElementExporter implements ModelLink
{

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        childElement.setAttribute("xmi:type", "uml:Continuation");

        childElement.setAttribute("xmi:id", objWriteContext.getElementId(element));
        XmiPropertyIo.exportName(element, childElement);

        //
        // cover lifelines
        //
        final ModelElementCollection coverdLifeLines =
                element.getModelPropertyAsMetaModelElementCollection("coveredLifeLines");

        // A null or empty collection writes no "covered" children at all.
        if (coverdLifeLines != null && coverdLifeLines.metaModelElementCount() > 0)
        {
            final Iterator iter = coverdLifeLines.metaModelElementIterator();
            while (iter.hasNext())
            {
                XmlElement currentLifeline = childElement.addChild("covered");
                // Only the lifeline's id is written; the lifeline element itself is not exported
                // here.
                currentLifeline.setAttribute("xmi:idref", objWriteContext.getElementId((ModelElement3) iter.next()));
            }
        }
    }
}
