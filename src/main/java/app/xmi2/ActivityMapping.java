package app.xmi2;

import io.uml.xmi.UmlXmiTags;

/**
 *	A <code>Uml2Mapping</code> built on the default element factory that adds no element registrations
 */
public class ActivityMapping extends Uml2Mapping implements UmlXmiTags
{
	/**
	 * Uses DefaultElementFactory instead of the alternate factory that the other mappings use.
	 */
	public ActivityMapping() { super(new DefaultElementFactory()); }
	protected ActivityMapping(ElementFactory factory){ super(factory); }

/**
 * No extra registrations, so only the base handlers apply.
 */
@Override	protected void registerExtensionHandlers()
	{
	}
}
