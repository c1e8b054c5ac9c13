/*
 * Writes an Attributes table of a model element's tagged values to the index writer. doProcess and
 * hasAttributes follow the same path: the model property named by getTaggedValuesKey, its nested
 * Model, that model's ChildModels, and the Model children there. doProcess renders each of those
 * children through renderAttribute. Subclasses can change the property looked up by overriding
 * getTaggedValuesKey.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.table.TableBuilder;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.Tag2;
import html.builder.TableRenderer;
import html.tags.HtmlTags;
import java.util.Iterator;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;

/**
 * Renders the attributes and values for a model item.
 */
public class TaggedValuesRenderer
	extends ElementHandler
{
	private static final String attributesTitle = "Attributes";
	private static final String nameHeader = "Name";
	private static final String valueHeader = "Value";

	/**
	 * Process the model node.
	 */
	@Override
	public boolean doProcess(HtmlReportContext context, XmlElement element,
			ItemHeaderWriter header )
	{
		// In non-compact projects the header is written before the attribute check, so it appears
		// even when no table follows.
		if( !context.getProject().isCompact())
			header.write();

		// False means no table was written; it is also returned when the attributes feature is
		// off.
		if( !hasAttributes( context, element ) ) return false;

		HtmlWriter writer = context.getIndexWriter();

		// The heading is a span with the Heading3 CSS class around the translated Attributes
		// title, followed by a line break.
		Tag2 heading3 = new Tag2(HtmlTags.SPAN, 0 );
		heading3.setCssClass( "Heading3" );
		writer.writeTag( heading3 );
		writer.writeRaw( ExportMessages.translate(attributesTitle) );
		writer.writeRaw( heading3.toClosingTag() );
		writer.writeLineBreak();

		Table2 table = new Table2(true);
		TableBuilder.addTwoHeaderCells(table, ExportMessages.translate(nameHeader),
				ExportMessages.translate(valueHeader), true);

		XmlElement properties = ModelFinder.findModelProperty( element, getTaggedValuesKey() );
		if( properties != null )
		{
			XmlElement taggedValues = properties.getChild( "Model", 0 );
			if( taggedValues != null )
			{
				XmlElement childModels = taggedValues.getChild( "ChildModels", 0 );
				if( childModels != null )
				{
					Iterator iterator = childModels.getChildren( "Model" );
					while( iterator.hasNext() )
					{
						XmlElement attribute = (XmlElement)iterator.next();
						renderAttribute( context, attribute, table );
					}
				}
			}
		}

		// The blank row closes the table before it is rendered and followed by a paragraph.
		TableBuilder.addBlankRow(table);
		TableRenderer tableRenderer = new TableRenderer(writer);
		tableRenderer.writeTable(table);
		writer.writeParagraph();
		return true;
	}

	/**
	 * Renders the attribute.
	 */
	protected void renderAttribute( HtmlReportContext context, XmlElement node, Table2 table )
	{
		String attributeHeading = node.getAttribute( "name" );
		XmlElement propertyValue = ModelFinder.findModelProperty( node, "value" );
		if( propertyValue != null )
		{
			// An HTMLProperty value becomes a value row rendered from the property element itself.
			if ( "HTMLProperty".equals( propertyValue.getName() ) )
			{
				// Render the HTML value
				propertyValue.getAttribute( "value" );
				TableBuilder.addValueRow(table, attributeHeading, propertyValue, context);
			}

			else
			{
				XmlElement model = propertyValue.getChild( "ModelRef", 0 );
				XmlElement string = propertyValue.getChild( "StringValue", 0 );

				// Other values are written as escaped text only when they hold a StringValue and
				// no ModelRef; a value with a ModelRef, or with neither, adds no row.
				if( model == null && string != null )
					TableBuilder.addEscapedTextRow(table, attributeHeading, string.getAttribute("value"));
			}
		}
	}

	/**
	 * Returns true if the model element has attributes that are required to be rendered.
	 * @param context report context
	 * @param node the model element.
	 */
	protected boolean	hasAttributes( HtmlReportContext context, XmlElement node )
	{
		if( !context.getProject().getFeatures().isShowAttributes() )
			return false;

		if(!context.getProject().getFeatures().isShowAttributes() )
			return false;

		XmlElement properties = ModelFinder.findModelProperty( node, getTaggedValuesKey() );
		if( properties != null )
		{
			XmlElement taggedValues = properties.getChild( "Model", 0 );
			if( taggedValues != null )
			{
				XmlElement childModels = taggedValues.getChild( "ChildModels", 0 );
				if( childModels != null )
					return childModels.countChildren( "Model" ) > 0;
			}
		}

		return false;
	}

	/**
	 * Return the key used to finding tagged values in the model.
	 */
	protected String getTaggedValuesKey()
	{
		return "taggedValues";
	}
}
