/*
 * Builds the nested Messages table for an interaction lifeline link relationship.
 * buildRelationshipItem calls renderChildMessages, which walks the relationship's ChildModels and
 * keeps only the messages that isOwnedByEnd matches. Each kept message becomes one row, and the
 * nested table is added to the caller's table only when at least one message was kept.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.ModelItem;
import app.table.NodeItem;
import app.table.TableBuilder;
import html.builder.Table2;
import java.util.Iterator;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

class ChildMessagesRenderer
{
	private static final String messagesTitle = "Messages";
	final RelationshipRenderer owner;
	ChildMessagesRenderer(RelationshipRenderer owner){this.owner = owner;}

	public boolean renderChildMessages(HtmlReportContext context, XmlElement relationship, Table2 table)
	{
		// Returns false only when there is no ChildModels list; from here on the result is true
		// even when no message matches and nothing is written.
		if( !relationship.hasChild("ChildModels"))
			return false;

		// Messages that are owned by one or the other of the endpoints
		boolean childRendered = false;
		Table2 table2 = new Table2(false);
		TableBuilder.addTwoHeaderCells(table2, ReportStrings.NAME, ReportStrings.DESCRIPTION, false);
		Iterator iterator = relationship.getChild( "ChildModels", 0 ).getChildren();
		while( iterator.hasNext() )
		{
			XmlElement message = (XmlElement)iterator.next();

			// Does the parent (end model) own this message
			if( !isOwnedByEnd( message ) ) continue;

			childRendered = true;

			// Render the message as a mini relationship
			String messageName = message.getAttribute( "name" );
			XmlElement propertyDocumentation = ModelFinder.findModelProperty( message, "documentation" );
			propertyDocumentation.getAttribute( "plainTextValue" );

			// A named message gets a name and documentation row. An unnamed one is shown by the
			// relationship's to end item, or with an empty name when that end has no ModelRef.
			if( messageName.length() > 0 )
			{
				TableBuilder.addValueRow(table2, messageName, propertyDocumentation, context);
			}
			else
			{
				// If related item then display the item icon
				XmlElement to = ModelFinder.findModelProperty( relationship, "endRelationshipToMetaModelElement" );
				to = to != null ? to.getChild( "ModelRef", 0 ) : null;

				if( to != null )
				{
					String toId = to.getAttribute( "id" );
					String toName = to.getAttribute( "name" );
					String toModelType = to.getAttribute( "modelType" );
					String toDisplayModel = to.getAttribute( "displayModelType" );
					TableBuilder.addItemValueRow(table2,
							(ModelItem) new NodeItem(toId, toName, toModelType, null, toDisplayModel, 1, null), to, context);
				}
				else
				{
					TableBuilder.addValueRow(table2, "", propertyDocumentation, context);
				}
			}
		}

		if( childRendered )
		{
			TableBuilder.addBlankRow(table2);
			TableBuilder.addNestedTableRow( table, ExportMessages.translate(messagesTitle), table2 );
		}

		return true;
	}

	/**
	 * Checks if the item is owned by the 'to' end of the relationship.
	 */
	private boolean	isOwnedByEnd( XmlElement child )
	{
		// Four steps up from a message pass ChildModels, the relationship and the list holding
		// that relationship, and reach the item that owns that list.
		XmlElement node = child.getParent().getParent().getParent().getParent();
		XmlElement relationship = ModelFinder.findModelProperty( child, "endRelationshipToMetaModelElement" );

		if( node != null && relationship != null )
		{
			String nodeId = node.getAttribute( "id" );
			String namespaceId = "";

			XmlElement subNode = relationship.getChild( "ModelRef", 0 );
			if( subNode != null )
				namespaceId = subNode.getAttribute( "id" );

			// True only when the ids match, for example owner id A and message to-end ModelRef id
			// A; a message without the to end property returns false.
			return nodeId.equals( namespaceId );
		}

		return false;
	}
}
