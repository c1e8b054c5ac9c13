/*
 * Imports a Realization connector, letting the extension's modelType value replace the meta type.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.ConnectorImporter;
import io.uml.xmi.UmlXmiTags;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * This class maps a Realization element.
 * 
 */
public class RealizationMapper extends ConnectorImporter implements UmlXmiTags
{
	public RealizationMapper()
	{
		// Hands ConnectorImporter the type name plus the attribute names supplier and client.
		super("Realization", "supplier", "client");
	}

	@Override
	protected void prepare(XmlElement handle, DiagramContext context)
	{
		super.prepare(handle, context);

		// Runs after the base prepare; only an extension with a modelType child carrying a value
		// attribute changes the meta type.
		XmlElement condTag = XmiUtil.getExtension(handle);
		if (condTag != null)
		{
			condTag = condTag.getChild("modelType", 0);
			if (condTag != null)
			{
				String type = condTag.getAttribute("value", (String)null);
				if (type != null)
					setMetaType(type);
			}
		}
	}
}
