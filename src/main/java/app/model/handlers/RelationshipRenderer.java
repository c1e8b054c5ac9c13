/*
 * Writes the Relationships section of a model element's page to the index writer. doProcess checks
 * hasRelationships, writes the item header, then gathers relationships from the four From/To
 * Simple/End containers. Message relationships are wrapped in RelationshipEntry and held in a
 * TreeSet ordered by SequenceComparator, while every other relationship has its table built at
 * once and appended to a list. The sorted message tables are appended after all the others, and
 * every table is then written in list order. buildRelationshipItem builds each table, hands end
 * models to EndModelRenderer and lifeline link messages to ChildMessagesRenderer, and calls itself
 * for relationships attached to a relationship.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.NodeItem;
import app.table.TableBuilder;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.TableRenderer;
import html.builder.Table2;
import html.builder.Text2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import v.diagramfilter.ModelIdFilter;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;

/**
 * Renders relationships for a model element in the HTML documentation.
 */
@Deprecated
public class RelationshipRenderer
	extends ElementHandler
{
	/**
	 * Returns true if a model item has relationships.
	 * @param context The context.
	 * @param element The item.
	 */
	public static boolean hasRelationships( HtmlReportContext context, final XmlElement element  )
	{
		// With the relationships feature switched off, the element counts as having none, whatever
		// its containers hold.
		if( !context.getProject().getFeatures().isShowRelationships() )
			return false;

		XmlElement toEndRelationships = element.getChild( "ToEndRelationships", 0 );
		XmlElement fromEndRelationships = element.getChild( "FromEndRelationships", 0 );
		XmlElement fromSimpleRelationships = element.getChild( "FromSimpleRelationships", 0 );
		XmlElement toSimpleRelationships = element.getChild( "ToSimpleRelationships",0 );

		// Any child in any of the four containers is enough; isRenderable may still reject all of
		// them later.
		if ((toEndRelationships != null && toEndRelationships.getChildCount() > 0 ||
				fromEndRelationships != null && fromEndRelationships.getChildCount() > 0 ||
				fromSimpleRelationships != null && fromSimpleRelationships.getChildCount() > 0 ||
				toSimpleRelationships != null && toSimpleRelationships.getChildCount() > 0) )
			return true;

  	return false;
	}

	/**
	 * Process a node.
	 */
	@Override
	public boolean doProcess( HtmlReportContext context, final XmlElement element, ItemHeaderWriter header )
	{
		// With nothing to show, this returns true without writing the header. Otherwise the header
		// is written first and stays even if every relationship is later filtered out.
		if( ! hasRelationships( context, element ) )
			return true;

		// Write the header first
		header.write();

		// An entry the comparator rates equal to one already in the set is not added, so it yields
		// no table.
		TreeSet set = new TreeSet( new SequenceComparator( this ) );
		ArrayList list = new ArrayList();

		XmlElement fromSimpleRelationships = element.getChild( "FromSimpleRelationships", 0 );
		if( fromSimpleRelationships != null )
			collectSimpleRelationships( context, fromSimpleRelationships.getChildren(), set, list, true );

		XmlElement toSimpleRelationships = element.getChild( "ToSimpleRelationships", 0 );
		if( toSimpleRelationships != null )
			collectSimpleRelationships( context, toSimpleRelationships.getChildren(), set, list, false );

		XmlElement fromEndRelationships = element.getChild( "FromEndRelationships", 0 );
		if( fromEndRelationships != null )
			collectEndRelationships( context, fromEndRelationships.getChildren(), set, list, true );

		XmlElement toEndRelationships = element.getChild( "ToEndRelationships", 0 );
		if( toEndRelationships != null )
			collectEndRelationships( context, toEndRelationships.getChildren(), set, list, false );

		// Message tables are appended only after all four containers are collected, so they always
		// follow the other relationships, whichever container they came from.
		Iterator iterator = set.iterator();
		while( iterator.hasNext() )
		{
			RelationshipEntry entry = (RelationshipEntry)iterator.next();

			Table2 table = buildRelationshipItem( context, entry.getRelationship(), entry.getFromModel(),
					entry.getToModel(), entry.isFromSide() );

			list.add( table );
		}

		if( list.size() > 0 )
		{
			HtmlWriter writer = context.getIndexWriter();
			// The heading is written once, before the first table.
			HeadingWriter.writeHeading(writer, ReportStrings.RELATIONSHIPS );

			Iterator tableIterator = list.iterator();
			TableRenderer tableRenderer = new TableRenderer(writer);
			while( tableIterator.hasNext() )
			{
				Table2 table = (Table2)tableIterator.next();
				tableRenderer.writeTable( table );

				// A paragraph goes only between tables, never after the last.
				if( tableIterator.hasNext() )
					writer.writeParagraph();
			}

			return true;
		}

		// False means the header was written but isRenderable rejected every relationship.
		return false;
	}


	//-----------------------------------------------------------------

	/**
	 * Add a table for all the simple relationships.
	 */
	private void collectSimpleRelationships( HtmlReportContext context, Iterator iterator, TreeSet set,
			ArrayList list, boolean fromSide )
	{
		while( iterator.hasNext() )
		{
		   XmlElement relationship = (XmlElement)iterator.next();

			// Simple relationships name their ends through from and to properties, each holding a
			// ModelRef; either end stays null when the property or its ModelRef is missing.
			XmlElement from = null;
			XmlElement fromProperty = ModelFinder.findModelProperty( relationship, "from" );
			if( fromProperty != null )
				from = fromProperty.getChild( "ModelRef", 0 );

			XmlElement to = null;
			XmlElement toProperty = ModelFinder.findModelProperty( relationship, "to" );
			if( toProperty != null )
				to = toProperty.getChild( "ModelRef", 0 );

			if( !isRenderable( from, to ) )
				continue;

			// A relationship without modelType is not a Message and has its table built at once.
			if( "Message".equals( relationship.getAttribute( "modelType", "")))
				set.add( new RelationshipEntry( this, fromSide, relationship, from, to ) );

			else
			{
				// Non-message tables enter the list in collection order: from simple, to simple,
				// from end, to end.
				Table2 table = buildRelationshipItem( context, relationship, from, to, fromSide );
				list.add( table );
			}
		}
	}

	/**
	 * Add a table for all the end relationships.
	 */
	private void collectEndRelationships( HtmlReportContext context, Iterator iterator, TreeSet set, ArrayList list,
			boolean fromSide )
	{
		while( iterator.hasNext() )
		{
		   XmlElement relationship = (XmlElement)iterator.next();

			XmlElement from = null;
			// End relationships keep their ends in the endRelationshipFrom/ToMetaModelElement
			// properties instead of from and to.
			XmlElement fromProperty = ModelFinder.findModelProperty( relationship, "endRelationshipFromMetaModelElement" );
			if( fromProperty != null )
				from = fromProperty.getChild( "ModelRef", 0 );

			XmlElement to = null;
			XmlElement toProperty = ModelFinder.findModelProperty( relationship, "endRelationshipToMetaModelElement" );
			if( toProperty != null )
				to = toProperty.getChild( "ModelRef", 0 );

			// If the from model is InteractionLifeLine or the to model is InteractionLifeLine
			//    or ... see isRenderable.
			if( !isRenderable( from, to ) )
				continue;

			if( "Message".equals( relationship.getAttribute( "modelType", "")))
				set.add( new RelationshipEntry( this, fromSide, relationship, from, to ) );

			else
			{
				Table2 table = buildRelationshipItem( context, relationship, from, to, fromSide );
				list.add( table );
			}
		}
	}

	/**
	 * Build the table for a relationship.
	 */
	private Table2 buildRelationshipItem( HtmlReportContext context, XmlElement relationship, XmlElement from,
			XmlElement to, boolean fromSide )
	{
		String name = relationship.getAttribute( "name", "");
		String modelType = relationship.getAttribute( "modelType" );
		String displayModelType = ExportMessages.translate( relationship.getAttribute( "displayModelType" ) );
		String heading;

		// For name calls and display type Dependency the heading is "calls : Dependency"; an empty
		// name gives the UNNAMED string, a space and the type.
		if( name.length() == 0 )
			heading = ReportStrings.UNNAMED + " " + displayModelType;
		else
			heading = name + " : " + displayModelType;

		// Build a table of information
		Table2 table = new Table2(true);
		TableBuilder.addEncodedHeaderCell(table, heading, true);

		XmlElement properties = relationship.getChild( "ModelProperties", 0 );
		Iterator pi2 = properties.getChildren();
		while( pi2.hasNext() )
		{
			// For each property the first matching branch wins. The non-empty value text branch
			// comes before the end, actionType and replacedTransition branches, so those run only
			// when the property's value is empty.
			XmlElement property = (XmlElement)pi2.next();
			String propertyName = property.getAttribute( "name" );
			heading = ExportMessages.translate(property.getAttribute("displayName"));
			// fromSide true means the element was found in a From list, so only the to end gets a
			// link row; false links only the from end.
			String value = property.getAttribute( "value" );

			// The far end is written as a link to its item
			if( "from".equals( propertyName ) && !fromSide )
				TableBuilder.addIndexedRow(table, ReportStrings.FROM, from, context, 1);

			else if( "to".equals( propertyName ) && fromSide )
				TableBuilder.addIndexedRow(table, ReportStrings.TO, to, context, 1);

			else if( "stereotypes".equals( propertyName ) && property.getChild("ModelRef", 0) != null)
				TableBuilder.addValueRow(table, heading, property, context.getProject().getStereotypes());

			else if( "documentation".equals( propertyName ) && property.getAttribute("plainTextValue").length() > 0 )
				TableBuilder.addValueRow(table, heading, property, context);

			else if( "comments".equals(propertyName))
			{
				// Comments are filled in by CommentsElement only when isComment accepts the
				// property.
				if (CommentsElement.isComment(property))
				{
					CommentsElement ce = new CommentsElement();
					ce.fillCells(context, property, table);
				}
			}

			else if( !( "name".equals( propertyName ) || "documentation".equals( propertyName ) || "modelType".equals( propertyName)) && value.length() > 0 )
				TableBuilder.addEscapedTextRow(table, heading, value);

			else if( "endRelationshipFromMetaModelElement".equals( propertyName ) && !fromSide )
			{
				// continue moves on to the next property, so nothing is rendered for it when the
				// end element is absent.
				if( !relationship.hasChild("FromEnd") )
					continue;

				XmlElement fromEndModel = relationship.getChild( "FromEnd", 0 );

				// The end's properties land as a nested table row inside this relationship's
				// table.
				new EndModelRenderer(this).renderEndModel(context, fromEndModel, table);
			}

			else if( "endRelationshipToMetaModelElement".equals( propertyName ) && fromSide )
			{
				if( !relationship.hasChild("ToEnd"))
					continue;

				XmlElement toEndModel = relationship.getChild( "ToEnd", 0 );
				new EndModelRenderer(this).renderEndModel( context, toEndModel, table);
			}

			else if( "actionType".equals( propertyName ) )
			{
				// The action's own Model is rendered as a nested ACTION table of its arguments,
				// operation link, documentation and other non-empty values. That row is added
				// whenever the Model exists, even with no rows inside.
				XmlElement action = property.getChild( "Model", 0 );
				if( action != null )
				{
					Table2 actionTable = new Table2(true);
					TableBuilder.addTwoHeaderCells(actionTable, ReportStrings.NAME, ReportStrings.VALUE, false);
					Iterator actionIterator = action.getChild( "ModelProperties", 0 ).getChildren();
					while( actionIterator.hasNext() )
					{
						// Reusing property, propertyName and value here is harmless, because the
						// outer loop reloads them on its next pass.
						property = (XmlElement)actionIterator.next();
						propertyName = property.getAttribute( "name" );
						value = property.getAttribute( "value" );

						if( "arguments".equals( propertyName )  )
						{
							// The arguments table is nested only when at least one Model argument
							// exists; an argument without a value property adds no row.
							Iterator argIterator = property.getChildren( "Model" );
							if( argIterator.hasNext() )
							{
								Table2 table2 = new Table2(false);
								TableBuilder.addEncodedHeaderCell(table2, ReportStrings.VALUE, false);
								while( argIterator.hasNext() )
								{
									XmlElement argument = (XmlElement)argIterator.next();

									XmlElement lpro = ModelFinder.findModelProperty( argument, "value" );
									if (lpro!=null)
									{
										String argValue = "";
										// A StringValue gives its text plus " (Text)". A ModelRef
										// named order with display type Class gives "order
										// (Class)". With neither, the row is empty.
										XmlElement le = lpro.getChild("StringValue", 0);
										if (le!=null)
										{
											argValue = le.getAttribute("value","");
											argValue += " (Text)";
										}
										else
										{
											le = lpro.getChild("ModelRef", 0);
											if (le!=null)
											{
												String aName = le.getAttribute("name");
												String aType = le.getAttribute("displayModelType");
												argValue = aName + " (" + aType + ")";
											}
										}
										TableBuilder.addContentRow(table2, argValue);
									}
								}

								heading = property.getAttribute( "displayName", "" );
								TableBuilder.addNestedTableRow(actionTable, heading, table2);
							}
						}

						else if( "operation".equals( propertyName ) )
						{
							XmlElement operation = property.getChild( "ModelRef", 0 );
							if( operation != null )
							{
								heading = ExportMessages.translate(property.getAttribute("displayName"));
								String target = operation.getAttribute( "name", "" );
								// The link row takes the operation's name and its id.
								String itemIcon = operation.getAttribute( "id", "" );
								TableBuilder.addItemLinkRow(actionTable, heading, target, itemIcon);
							}
						}

						else if( "documentation".equals( propertyName ) )
						{
							if( property.getAttribute( "plainTextValue", "" ).length() > 0 )
							{
								heading = ExportMessages.translate(property.getAttribute("displayName"));
								TableBuilder.addValueRow(actionTable, heading, property, context);
							}
						}

						else if( !( "modelType".equals( propertyName ) ||
										"documentation".equals( propertyName ) ) )
						{
							// Any other action property except modelType and documentation becomes
							// a text row only when its value is non-empty.
							if( value.length() > 0 )
							{
								heading = ExportMessages.translate(property.getAttribute("displayName"));
								TableBuilder.addEscapedTextRow(actionTable, heading, value);
							}
						}
					}
					// Write action to table
					TableBuilder.addNestedTableRow(table, ReportStrings.ACTION, actionTable);
				}
			}

			else if( propertyName.equals( "replacedTransition" ))
			{
				// A replaced transition is shown as one row of three items: the transition itself,
				// plus its source and target found by id in the whole model.
				XmlElement transitionNode = property.getChild( "Model", 0 );
				if( transitionNode == null )
					continue;

				String transitionId = transitionNode.getAttribute( "id" );
				String transitionName = transitionNode.getAttribute( "name" );

				String transitionType = transitionNode.getAttribute( "modelType" );
				String transitionDisplayType = transitionNode.getAttribute( "displayModelType" );

				NodeItem transitionReference = new NodeItem( transitionId,
						transitionName, transitionType, null, transitionDisplayType,  1, null );

				// The row label is the translated displayName; the source or target is null when
				// it cannot be resolved.
				TableBuilder.addThreeElementRow(table, ExportMessages.translate(property.getAttribute("displayName")),
						transitionReference, sourceReference( context.getModel(), transitionNode ), targetReference( context.getModel(), transitionNode ), context);
			}
		}

		// Now write out the relationships of the relationship itself
		XmlElement fromSimpleRelationships = relationship.getChild( "FromSimpleRelationships", 0 );
		XmlElement toSimpleRelationships = relationship.getChild( "ToSimpleRelationships", 0 );
		// Relationships attached to this relationship are counted and listed only by their Model
		// children, and each is built by a recursive call into one shared cell.
		if( fromSimpleRelationships != null && fromSimpleRelationships.countChildren( "Model" ) != 0
				|| toSimpleRelationships != null && toSimpleRelationships.countChildren( "Model" ) != 0 )
		{
			Iterator fromIterator = null;
			Iterator toIterator = null;

			Cell2 cell = new Cell2("TableTextContent");
			if( fromSimpleRelationships != null )
				fromIterator = fromSimpleRelationships.getChildren( "Model" );

			if( toSimpleRelationships != null )
				toIterator = toSimpleRelationships.getChildren( "Model" );

			while( fromIterator != null && fromIterator.hasNext() )
			{
			   XmlElement relationship2 = (XmlElement)fromIterator.next();

			   XmlElement nestedFrom = null;
				XmlElement fromProperty = ModelFinder.findModelProperty( relationship2, "from" );
				if( fromProperty != null )
					nestedFrom = fromProperty.getChild( "ModelRef", 0 );

			   XmlElement nestedTo = null;
				XmlElement toProperty = ModelFinder.findModelProperty( relationship2, "to" );
				if( toProperty != null )
					nestedTo = toProperty.getChild( "ModelRef", 0 );

				// Nested relationships from the from list are built with fromSide true, so their
				// to end is linked; the to-list loop below passes false.
				Table2 table2 = buildRelationshipItem( context, relationship2, nestedFrom, nestedTo, true );

				cell.addTable( table2 );
				// A break follows a table only while another table remains in either list. For two
				// from relationships and one to relationship, the cell holds F1, break, F2, break,
				// T1.
				if( fromIterator.hasNext() || toIterator != null && toIterator.hasNext()  )
					cell.addText( new Text2( "<br>", null) );
			}


			while( toIterator != null && toIterator.hasNext() )
			{
			   XmlElement relationship2 = (XmlElement)toIterator.next();

			   XmlElement nestedFrom = null;
				XmlElement fromProperty = ModelFinder.findModelProperty( relationship2, "from" );
				if( fromProperty != null )
					nestedFrom = fromProperty.getChild( "ModelRef", 0 );

			   XmlElement nestedTo = null;
				XmlElement toProperty = ModelFinder.findModelProperty( relationship2, "to" );
				if( toProperty != null )
					nestedTo = toProperty.getChild( "ModelRef", 0 );

				Table2 table2 = buildRelationshipItem( context, relationship2, nestedFrom, nestedTo, false );
				cell.addTable( table2 );
				if( toIterator.hasNext() )
					cell.addText( new Text2( "<br>", null) );
			}

			// All nested relationship tables share a single cell under the translated
			// Relationships label.
			TableBuilder.addCellRow(table, ExportMessages.translate("Relationships" ), cell );
		}

		// If its an interaction lifeline
		if( modelType.equals( "InteractionLifeLineLink" ) )
		{
			// Add the messages owned by the 'to' end
			new ChildMessagesRenderer(this).renderChildMessages(context, relationship, table);
		}

		// The blank row closes the table, after any messages table added for an
		// InteractionLifeLineLink.
		TableBuilder.addBlankRow(table);
		return table;
	}

	/**
	 * Returns true if the relationship for the nodes needs to be rendered.
	 */
	private boolean isRenderable( XmlElement from, XmlElement to )
	{
		// Ends default to an empty name and type, so a missing end counts as unnamed and not as a
		// lifeline.
		String fromName = "";
		String fromModelType = "";
		if( from != null )
		{
			fromName = from.getAttribute( "name" );
			fromModelType = from.getAttribute( "modelType" );
		}

		String toName = "";
		String toModelType = "";
		if( to != null )
		{
			toName = to.getAttribute( "name" );
			toModelType = to.getAttribute( "modelType" );
		}

		// A lifeline on either end always passes. Otherwise at least one end needs a non-empty
		// name, so two unnamed or missing ends are dropped.
		if( fromModelType.equals( "InteractionLifeLine" ) ||
			 toModelType.equals( "InteractionLifeLine"))
		{
			// We always show life line relationships, even
			//  if relationship and items have no names
			return true;
		}

		if( fromName.length() > 0 || toName.length() > 0 )
			return true;

		return false;
	}


	/**
	 * Returns a reference to the source item of the transition.
	 */
	private NodeItem sourceReference( XmlElement model, XmlElement transition )
	{
		// Resolves the transition's from ModelRef by id against the whole model and copies the
		// found node's id, name, types and triggerType. Returns null when the reference or the
		// node is missing.
		XmlElement fromObject = ModelFinder.findModelProperty( transition, "from" ).getChild( "ModelRef", 0 );

		if( fromObject != null )
		{
			XmlElement sourceNode = ModelFinder.findModelProperty( model, new ModelIdFilter( fromObject.getAttribute( "id" ) ) );
			if( sourceNode != null )
			{
				String sourceId = sourceNode.getAttribute( "id" );
				String sourceName = sourceNode.getAttribute( "name" );

				String sourceType = sourceNode.getAttribute( "modelType" );
				String sourceDisplayType = sourceNode.getAttribute( "displayModelType" );

				// triggerType is read with a null default, so the NodeItem gets null when the node
				// has none.
				return new NodeItem( sourceId, sourceName,sourceType, null,
						sourceDisplayType, 1, sourceNode.getAttribute("triggerType",(String)null) );
			}
		}

		return null;
	}


	/**
	 * Returns a reference to the target item of the transition.
	 */
	private NodeItem targetReference( XmlElement model, XmlElement transition )
	{
		// Mirrors sourceReference, using the transition's to property.
		XmlElement toObject = ModelFinder.findModelProperty( transition, "to" ).getChild( "ModelRef", 0 );

		if( toObject != null )
		{
			XmlElement targetNode = ModelFinder.findModelProperty( model, new ModelIdFilter( toObject.getAttribute( "id" ) ) );
			if( targetNode != null )
			{
				String targetId = targetNode.getAttribute( "id" );
				String targetName = targetNode.getAttribute( "name" );

				String targetType = targetNode.getAttribute( "modelType" );
				String targetDisplayType = targetNode.getAttribute( "displayModelType" );

				return new NodeItem( targetId, targetName, targetType, null,
						targetDisplayType, 1, targetNode.getAttribute("triggerType",(String)null) );
			}
		}

		return null;
	}

	@Override
	protected boolean isForced()
	{
		return true;
	}
}
