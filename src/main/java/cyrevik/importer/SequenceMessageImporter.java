/*
 * Records a message type from the diagram node when the handler is added, then writes it as the
 * "type" property of the message the parent creates. The node checks run in a fixed order, so a
 * later match replaces an earlier one.
 */
package cyrevik.importer;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.ModelXmiNames;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.behavior.MessageImporter;

public class SequenceMessageImporter extends MessageImporter implements ModelLink, ModelXmiNames {
    /**
     * -1 means no view flag matched, and createCore then leaves the type property untouched.
     */
    private int messageType = -1;

    @Override
    protected void onHandlerAdded(DiagramElementBuilder elementBuilder) {
        super.onHandlerAdded(elementBuilder);

        XmlElement node = elementBuilder.getNode();
        if (node != null) {
            if ("SeqSelfMessageView".equals(node.getAttributeOrDefault("elementClass", null))) {
                messageType = 3; //self message
            }

            // A diagonal flag overrides the self-message type, and a recursive flag below
            // overrides both, so a self view marked recursive ends up as 4.
            XmlElement diagonal = node.findChild("diagonalMessage", 0);
            if (diagonal != null) {
                if (diagonal.getBooleanAttribute("xmi.value", false)) {
                    messageType = 1; //diagonal message
                }
            }

            XmlElement recursive = node.findChild("recursiveMessage", 0);
            if (recursive != null) {
                if (recursive.getBooleanAttribute("xmi.value", false)) {
                    messageType = 4; //recursive message
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmiElement, ModelElement3 owner, ModelProperty ownerProp, DiagramContext context) {
        ModelElement3 message = super.createCore(xmiElement, owner, ownerProp, context);

        if (messageType != -1) {
            message.setModelPropertyAsInt("type", messageType);
        }

        return message;
    }
}
