/*
 * A ConnectorImporter for Usage, passing null and xmi:idref as its other two arguments.
 */
package app.uml.mapping2;

import app.mapping2.ConnectorImporter;
import io.uml.xmi.UmlXmiTags;

public class UsageMapper extends ConnectorImporter implements UmlXmiTags
{
	public UsageMapper()
	{
		super("Usage", null, "xmi:idref");
	}
}
