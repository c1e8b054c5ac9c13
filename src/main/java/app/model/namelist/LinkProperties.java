/*
 * Lists a link's bidirectional flag, then groups for its FROM and TO connector ends labelled
 * "From" and "To".
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;
import model.property.ConnectorEnd;

/**
 * Class for Link element
 */
public class LinkProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("bidirectional"));

	l.add(builder.buildGroup(ConnectorEnd.FROM, "From"));
	l.add(builder.buildGroup(ConnectorEnd.TO, "To"));
}

}
