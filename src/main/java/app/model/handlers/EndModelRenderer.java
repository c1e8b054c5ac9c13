/*
 * Renders one end of an end relationship as a nested name/value table inside a relationship table.
 * RelationshipRenderer calls renderEndModel with the FromEnd or ToEnd element. It writes the end
 * model's properties and, for a propertyStrings property, calls renderEndProperties to nest a
 * further table of that property's own model properties.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import html.builder.Table2;
import java.util.Iterator;
import app.xml.XmlElement;

class EndModelRenderer
{
	final RelationshipRenderer owner;
	EndModelRenderer(RelationshipRenderer owner){this.owner = owner;}

	public boolean renderEndModel( HtmlReportContext context, XmlElement endModelElement,
			Table2 table  )
	{
		// Without a Model child nothing is added and false is returned; the caller does not use
		// the result.
		if( !endModelElement.hasChild("Model") )
			return false;

		XmlElement endModel = endModelElement.getChild( "Model", 0);
		// Any element not named FromEnd is headed as the to end. With an end model named owner,
		// the heading becomes the FROM string followed by " (owner)".
		String itemHeading = endModelElement.getName().equals( "FromEnd" )
				? ReportStrings.FROM : ReportStrings.TO;

		String headingName = endModel.getAttribute( "name" );
		if( headingName != null && headingName.length() != 0 )
			itemHeading = itemHeading + " (" + headingName + ")";

		Table2 table2 = new Table2(false);
		TableBuilder.addTwoHeaderCells(table2, ReportStrings.NAME, ReportStrings.VALUE, false);
	   Iterator pi = endModel.getChild( "ModelProperties", 0 ).getChildren();
	   while( pi.hasNext() )
	   {
	  	   XmlElement property = (XmlElement)pi.next();
	  	   String propertyName = property.getAttribute( "name" );
	  	   String propertyHeading = ExportMessages.translate(property.getAttribute("displayName"));
	  	   String value = property.getAttribute( "value", "" );

		   // Branches are tried in order and the first match wins. Because the text branch takes
		   // every other property with a non-empty value, the propertyStrings and EndModelElement
		   // branches are reached only when that property's value is empty.
		   if( "documentation".equals( propertyName ) )
		   {
			   if( property.getAttribute( "plainTextValue" ).length() > 0 )
				   TableBuilder.addValueRow(table2, propertyHeading, property, context);
		   }
		   else if( "comments".equals(propertyName))
		   {
			   // Comments go through CommentsElement, which fills its own cells in the nested
			   // table only when isComment accepts the property.
			   if (CommentsElement.isComment(property))
			   {
				   CommentsElement ce = new CommentsElement();
				   ce.fillCells(context, property, table2);
			   }
		   }
		   else if ( "stereotypes".equals( propertyName )
				   && property.getChild("ModelRef", 0) != null )
		   {
			   TableBuilder.addValueRow(table2, propertyHeading, property, context.getProject().getStereotypes());
		   }
		   else if( !( "documentation".equals( propertyName )  ||
			       "name".equals( propertyName ) ||
			       "modelType".equals( propertyName ) ) &&
			       value.length() > 0 )
			  TableBuilder.addEscapedTextRow(table2, propertyHeading, value);
		   else if( "propertyStrings".equals( propertyName ) )
		   {
			   renderEndProperties( context, property, table2 );
		   }
		   else if ("EndModelElement".equals(propertyName) && property.hasChild("ModelRef"))
		   {
			   // The end's element is written as an indexed row linking to the referenced item.
			   TableBuilder.addIndexedRow(table2, propertyHeading, property.getChild("ModelRef", 0), context, 1);
		   }
	   }
	   TableBuilder.addBlankRow(table2);

	   TableBuilder.addNestedTableRow(table, itemHeading, table2);

	   return true;
	}


	/**
	 * Renders the propertyStrings elements in the property list of the
	 * model item.
	 */
	private boolean renderEndProperties( HtmlReportContext context, XmlElement node,
			 Table2 table )
	{
		// The property holds its own Model; without it, or without any ModelProperties child,
		// nothing is nested and false is returned.
		XmlElement endModel = node.getChild( "Model", 0);
		if( endModel == null )
			return false;

		if( endModel.countChildren( "ModelProperties" ) == 0 )
			return false;

		String tableHeading = ExportMessages.translate(node.getAttribute("displayName"));

	   // Render a subtable...
	   Table2 table2 = new Table2(true);
		TableBuilder.addTwoHeaderCells(table2, ReportStrings.NAME, ReportStrings.VALUE, false);
	   Iterator pi = endModel.getChild( "ModelProperties", 0 ).getChildren();

	   while( pi.hasNext() )
	   {
	  	   XmlElement property = (XmlElement)pi.next();
	  	   String propertyName = property.getAttribute( "name", "" );
	  	   String heading = ExportMessages.translate(property.getAttribute("displayName"));
	  	   String value = property.getAttribute( "value", "" );

	  	   // modelType is never listed, and empty documentation falls into the empty branch, so it
	  	   // adds no row.
	  	   if( propertyName.equals( "modelType" ) )
	  		    continue;

	  	   if( "documentation".equals( propertyName ) && property.getAttribute( "plainTextValue" ).length()==0 )
			{}

	  	   else if( "documentation".equals( propertyName ) )
			   TableBuilder.addValueRow(table2, heading, property, context);

	  	   else if( "redefines".equals( propertyName ) )
			   TableBuilder.addAssociationEndRow( context, table2, heading, property );

	 		else if( value.length() != 0 )
				TableBuilder.addEscapedTextRow(table2, heading, value);
	   }

	   TableBuilder.addBlankRow(table2);

	   TableBuilder.addNestedTableRow( table, tableHeading, table2 );

	   return true;
	}
}
