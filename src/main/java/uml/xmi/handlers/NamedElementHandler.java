package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

/**
 * Imports an element of the given type; an optional fixed name replaces the one read from XML. 
 */
public class NamedElementHandler extends BaseElementHandler
{
	private final String overrideName;
	
	/**
	 * With no override, the name is read from the XML.
	 */
	public NamedElementHandler(String name)
	{
		this(name, null);
	}
	
	public NamedElementHandler(String name, String overrideName)
	{
		super(name);
		this.overrideName = overrideName;
	}
 
	
	@Override
	public String readName(XmlElement dom, ElementLoader handler)
	{
		if (overrideName != null)
			return overrideName;
		return super.readName(dom, handler);
	}

	/**
	 * Returning null means this element has no child collections to load.
	 */
	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return null;
	}

 
}
