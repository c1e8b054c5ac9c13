/*
 * Writes a use case's main description and its alternative descriptions into a Use Case
 * Descriptions subsection. The main description is framed, and each alternative follows as an
 * unframed table, with medium spacers between them. buildDescriptionRow sorts a description's
 * child items by sequence number. Plain items become rows of rich-text name and value, and flow
 * containers become three-column step tables through addFlowRows. fillSection and hasDescriptions
 * read both the UseCaseDescription and alternativeUseCaseDescriptions properties without null
 * checks, so the element must carry both.
 */
package report.sections;

import com.lowagie.text.Section;

import java.util.Iterator;

import diagram.pdf.DiagramTable;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.support.SortedNodeSet;
import app.report.section2.CommunicationDiagramSection;
import app.xml.XmlElement;

public class UseCaseDescriptionSection extends BaseSectionBuilder {
	private static final String descriptionLabel = "Use Case Description";
	private static final String descriptionsLabel = "Use Case Descriptions";
	private static final String actorInputLabel = "Actor Input";
	private static final String systemResponseLabel = "System Response";
	/**
	 * Width of the sequence-number column in the flow tables, subtracted before the remaining
	 * width is split between input and response.
	 */
	private final float indexColumnWidth = 15;

	@Override
	public boolean fillSection( GenerationContext context, XmlElement element,
            CommunicationDiagramSection parent ) {
		// Returns false with no output when the content filter excludes use case descriptions or
		// no description holds a Model.
		if ( ! context.getOptions().getContentFilter().includeUseCaseDescriptions() )
			return false;
		if ( ! this.hasDescriptions( element ) )
			return false;
		XmlElement parent_ref = ModelFinder.findModelProperty( element, "UseCaseDescription" );
		// parent_model is null when only alternative descriptions exist, and then no framed main
		// description is written.
		XmlElement parent_model = parent_ref.getChild( "Model", 0 );
		Section section = BaseSectionBuilder.createSubSection( 
				                         parent.getSection(), ExportMessages.translate( descriptionsLabel ) );
		
		if ( parent_model != null ) {
			FramedTable frame = new FramedTable( ExportMessages.translate( descriptionsLabel ), 
					                   ReportFonts.getInstance().getSmallHeaderFont() );
			frame.getFrameCell().addElement( this.buildDescriptionRow( context, parent_model ) );
			frame.addFrame( );
			section.add( frame );
		}
		XmlElement children_ref = ModelFinder.findModelProperty( element, "alternativeUseCaseDescriptions" );
		Iterator it = children_ref.childrenNamed( "Model" );
		// A spacer goes before the first alternative only when at least one exists, and another
		// goes after each alternative.
		if ( it.hasNext() )
			section.add( SpacerParagraph.newMediumSpacer() );
		while ( it.hasNext() ) {
			XmlElement child = (XmlElement) it.next();
			PropertyTable2 table = this.buildDescriptionRow( context, child );
			section.add( table );
			section.add( SpacerParagraph.newMediumSpacer() );
		}		
		return true;
	}

	protected PropertyTable2 buildDescriptionRow( GenerationContext context, XmlElement model ) {
		// Tables use three quarters of the content width: a content width of 400 gives 300.
		float width = context.getPageLayout().getContentWidth() * 3f/4;
		String name = model.getAttribute("name");
		// An empty name becomes the translated words Unnamed and Use Case Description joined by a
		// space.
		if ( name.length() == 0 )
			name = ExportMessages.translate( "Unnamed" ) + 
			   " " + ExportMessages.translate( descriptionLabel ); 
		PropertyTable2 table = new PropertyTable2( name, true );
		// Collecting the children into a set ordered by SequenceNumberComparator makes rows follow
		// sequence numbers rather than XML order.
		SortedNodeSet set = new SortedNodeSet( new SequenceNumberComparator(this) );
		XmlElement children = model.getChild("ChildModels", 0 );
		Iterator it;
		if ( children != null ) {
			it = children.childrenNamed( "Model" );
			while ( it.hasNext() ) 
				set.add( (XmlElement) it.next() );
		}
		it = set.iterator();
		while ( it.hasNext() ) {
			XmlElement child = (XmlElement) it.next();
			String type = child.getAttribute("modelType");
			// Only these two item types produce rows, and children of any other model type are
			// skipped.
			if ( "UseCaseDescriptionItem".equals( type ) ) {
				XmlElement name_prop = ModelFinder.findModelProperty( child, "name" );				
				XmlElement value_prop = ModelFinder.findModelProperty( child, "value" );
				table.addRtfValue( name_prop, context );
				table.addRtfValue( value_prop, context );
			} else if ( "FlowOfEventItemContainer".equals( type ) ) {
				this.addFlowRows( context, child, table, width );
			}
		}
		return table;
	}
	
	private void addFlowRows( GenerationContext context, XmlElement flow, PropertyTable2 table, float width ) {
		XmlElement name_prop = ModelFinder.findModelProperty( flow, "name" );				
		table.addRtfValue( name_prop, context );
		// With a width of 300 and an index column of 15, each text column gets (300 - 15) / 2 =
		// 142.5, so the three columns add up to 300.
		float input_width = ( width - indexColumnWidth ) /2;
		float response_width = ( width - indexColumnWidth ) /2;
		XmlElement input_prop = ModelFinder.findModelProperty( flow, "inputHeader" );
		XmlElement response_prop = ModelFinder.findModelProperty( flow, "responseHeader" );
		String input_label = input_prop.getAttribute( "value" );
		String response_label = response_prop.getAttribute( "value" );
		// Empty or missing header values fall back to the translated Actor Input and System
		// Response labels.
		if ( input_label == null || input_label.length() == 0 )
			input_label = ExportMessages.translate( actorInputLabel );
		if ( response_label == null || response_label.length() == 0 )
			response_label = ExportMessages.translate( systemResponseLabel );
		// The first header is empty because that column holds only sequence numbers.
		DiagramTable sub_table = new DiagramTable( 
				new String[] { "", input_label, response_label }, 
		        new float[] { indexColumnWidth, input_width, response_width }, false,
		        1 );
		XmlElement children = flow.getChild("ChildModels", 0 );
		if ( children != null ) {
			Iterator it = children.childrenNamed("Model");
			while ( it.hasNext() ) {
				XmlElement child = (XmlElement) it.next();
				XmlElement sequence = ModelFinder.findModelProperty( child, "sequenceNumber" );				
				String sequence_number = sequence.getAttribute("value");
				XmlElement value = ModelFinder.findModelProperty( child, "value" );
				String rich_text = value.getAttribute( "rtfValue" );
				// Both the rich and the plain text are wrapped in an html and body envelope before
				// being rendered into cells.
				rich_text = this.wrapHtml( rich_text );
				String plain_text = value.getAttribute("value");
				plain_text = this.wrapHtml( plain_text );
				XmlElement event = ModelFinder.findModelProperty( child, "eventType" );
				String event_type = event.getAttribute("value");
				// An Input step puts its text in the middle column and a Response step in the
				// right column, leaving the other column empty. A step of any other event type
				// adds no row.
				if ( "Input".equals( event_type ) ) {
					sub_table.addTextCell( sequence_number );
					// text format 3 writes the plain value
					if (context.getOptions().getTextFormat() == 3) {
						sub_table.addRenderedCell( plain_text, context );
					} else {
						sub_table.addRenderedCell( rich_text, context );
					}
					sub_table.addTextCell( "" );
				} else if ( "Response".equals( event_type ) ) {
					sub_table.addTextCell( sequence_number );
					sub_table.addTextCell( "" );
					if (context.getOptions().getTextFormat() == 3) {
						sub_table.addRenderedCell( plain_text, context );
					} else {
						sub_table.addRenderedCell( rich_text, context );
					}
				}
			}
		}
		table.addCell( sub_table );
	}
			
	/**
	 * True when either the main or the alternative description property holds at least one Model
	 * child.
	 */
	protected boolean hasDescriptions( XmlElement element ) {
		XmlElement description = ModelFinder.findModelProperty(element, "UseCaseDescription" );
		XmlElement description_children = ModelFinder.findModelProperty(element, "alternativeUseCaseDescriptions" );
		return (description.hasChild("Model") || description_children.hasChild("Model") );
	}
	
	/**
	 * Wraps text in an html and body envelope, so Hello becomes <html><body>Hello</body></html>.
	 */
	private String wrapHtml( String text ) {
		return "<html><body>" + text + "</body></html>";
	}
}
