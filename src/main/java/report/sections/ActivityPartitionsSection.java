/*
 * Lists an activity's horizontal and vertical partitions as report items, and shows nothing unless
 * the content filter includes contained elements. hasItems checks the same two partition
 * properties that getItems walks. getItems merges both lists into one sequence, horizontal
 * partitions first. appendProperty keeps the inherited property rendering and adds one case of its
 * own: a containedElements property with references becomes a nested Name/Description table.
 */
package report.sections;

import java.util.Iterator;

import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.support.NodeList2;
import app.xml.XmlElement;

public class ActivityPartitionsSection extends ModelSectionBase {
	private static final String partitionsLabel = "Activity Partitions";
	private static final String partitionLabel = "Activity Partition";

	@Override
	protected boolean hasItems( GenerationContext context, XmlElement element ) {
		if ( !context.getOptions().getContentFilter().includeContainedElements() )
			return false;
		// Either partition property may be absent, and a present property only counts when it
		// holds at least one Model child.
		XmlElement horizontal = ModelFinder.findModelProperty( element, "horizontalPartitions" );
		XmlElement vertical = ModelFinder.findModelProperty( element, "verticalPartitions" );
		return ( horizontal != null && horizontal.hasChild( "Model" ) ) || ( vertical != null && vertical.hasChild( "Model" ) );
	}

	@Override
	protected String getTitle() {
		return ExportMessages.translate( partitionsLabel );
	}

	@Override
	protected Iterator getItems( XmlElement element ) {
		NodeList2 children = new NodeList2();
		XmlElement horizontal = ModelFinder.findModelProperty( element, "horizontalPartitions" );
		// An absent property is replaced by an empty iterator, so the copy loop runs zero times
		// rather than failing on null.
		Iterator it = horizontal != null ? horizontal.childrenNamed( "Model" ) : new NodeList2().iterator();
		while ( it.hasNext() ) {
			children.add( (XmlElement) it.next() );
		}
		XmlElement vertical = ModelFinder.findModelProperty( element, "verticalPartitions" );
		it = vertical != null ? vertical.childrenNamed( "Model" ) : new NodeList2().iterator();
		while ( it.hasNext() ) {
			children.add( (XmlElement) it.next() );
		}
		return children.iterator();
	}

	@Override
	protected boolean appendProperty( GenerationContext context, XmlElement element,
		XmlElement property, PropertyTable2 table ) {
		// The inherited rendering wins, and this override only handles properties the base method
		// did not write.
		if ( super.appendProperty( context, element, property, table ) ) 
			return true;
		String name = property.getAttributeOrDefault( "name", "" );
		String propname = ExportMessages.translate( property.getAttribute( "displayName" ) );
		if ( "containedElements".equals( name ) && property.hasChild( "ModelRef" ) ) {
			//	List each contained element with its documentation
			Iterator it = property.childrenNamed( "ModelRef" );
			table.addLabel( propname );
			// The nested table has a Name and a Description column, and each reference fills both
			// cells of one row.
			PropertyTable2 sub_table = 
				new PropertyTable2( ExportMessages.translate( "Name" ), ExportMessages.translate( "Description" ), false );
			while ( it.hasNext() ) {
				XmlElement model_ref = (XmlElement) it.next();
				sub_table.addElement( context, model_ref );
				String documentation = model_ref.getAttributeOrDefault( "documentaiton_plainText", (String) null );
				if ( documentation != null && 
						 documentation.length() > 0 ) {
					sub_table.addDocumentation( model_ref, context );
				} else {
					// An empty text cell keeps the Name and Description columns paired when a
					// reference has no documentation text.
					sub_table.addText( "" );
				}
			}
			table.addCell( sub_table );
			// The sub-table is fitted to the page content width after it has been placed in the
			// outer table's cell.
			sub_table.fitColumns( context.getPageLayout().getContentWidth() );
			return true;
		} else {
			// False reports that no row was written for this property.
			return false;
		}
	}

	@Override
	protected String getItemTitle() {
		return ExportMessages.translate( partitionLabel );
	}
}
