/*
 * Creates a tagged value and copies the XML "value" into its text, keeping the existing text when
 * the attribute is absent. applyElementDetails runs these handlers with a tagged-value container
 * as target, so they are created inside it.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.TaggedValue;
import app.xml.XmlElement;

/**
 * Handler for tagged value elements.
 *
 */
public class TaggedValueHandler extends BaseElementHandler
{
	public TaggedValueHandler()
	{
		super("TaggedValue");
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer)
	{
		return new String[][] {
				{"diagrams", "diagram"}
		};
	}
	
	@Override
    protected void onPrepare(VisualUmlImporter importer, ElementLoader source)
	{
    	super.onPrepare(importer, source);
    	
    	XmlElement xmlElement = this.getXmlNode();
    	
    	// The cast requires the element created for type "TaggedValue" to be a TaggedValue.
    	TaggedValue tv = (TaggedValue)this.getFigure();
    	tv.setTextValue(readString(xmlElement, "value", tv.getTextValue()));	
    }
}
