/*
 * Writes an EntityParticipant as a BPEntityParticipant XMI node with its id, type and name. It
 * then records the participant's entity as an idref child under xmi:Extension. PropertyExporter
 * writes the remaining properties into that same extension.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.model.Entity;
import app.model.EntityParticipant;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPEntityParticipantExporter extends ModelElementExporter implements Declarable{
    
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node,
            ExportContext context) {
        EntityParticipant participant = (EntityParticipant) element;
        Collection<String> exportedProps = new HashSet<String>();
        
        node.setAttribute("xmi:id", context.getElementId(participant));
        node.setAttribute("xmi:type", "BPEntityParticipant");
        XmiPropertyIo.exportName(participant, node);
        exportedProps.add("name");
        
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(node);
        Entity entity = participant.getEntity();
        // When the participant has no entity, no child is written, but 'entity' is added to
        // exportedProps right after in either case.
        if ( entity != null ) {
            XmlElement temp = ext.addChild("entity");
            temp.setAttribute("idref", context.getElementId(entity));
        }
        exportedProps.add("entity");
        
        PropertyExporter.exportProperties(ext, participant, context, exportedProps);
    }
}
