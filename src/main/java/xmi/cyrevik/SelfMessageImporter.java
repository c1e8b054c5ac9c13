/*
 * Message importer that derives a numeric message type from the attached diagram view and writes
 * it as the type property when the base creates the message. The view hook records the value and
 * createCore applies it, so the type is written only if onHandlerAdded ran first.
 */
package xmi.cyrevik;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.ModelXmiNames;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.uml.MessageImporter;
import app.xml.XmlElement;

public class SelfMessageImporter extends MessageImporter implements ModelXmiNames
{
	/**
	 * -1 means no type was found, and createCore then leaves the type property alone.
	 */
	private int messageType = -1;		
	
	protected void onHandlerAdded(DiagramElementBuilder diagramElementBuilder)
	{
		super.onHandlerAdded(diagramElementBuilder);
		
		XmlElement xml = diagramElementBuilder.getNode();
		if (xml != null)
		{
			String elementClass = xml.getAttributeOrDefault("elementClass", (String)null);
			if ("SeqSelfMessageView".equals(elementClass))
			{
				messageType = 3;	//self
			}
			
			// Checks run in order and later matches overwrite earlier ones: a self view with both
			// the diagonal and the recursive flag ends at 4.
			XmlElement element = xml.getChild("diagonalMessage", 0);
			if (element != null && element.getBooleanAttribute("xmi.value", false))
				messageType = 1;
			
			element = xml.getChild("recursiveMessage", 0);
			if (element != null && element.getBooleanAttribute("xmi.value", false))
				messageType = 4;						
		}
	}	

	protected ModelElement3 createCore(XmlElement xml, ModelElement3 node, ModelProperty property, DiagramContext context)
	{
		ModelElement3 mel = super.createCore(xml, node, property, context);
		
		if (messageType != -1)
		{
			mel.setModelPropertyAsInt("type", messageType);
		}
		
		return mel;
	}	
}
