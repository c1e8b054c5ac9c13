/*
 * Writes a framed subsection that lists a model element's attribute links in a three-column table:
 * owning class, attribute name and initial value. fillSection writes the parent element header
 * straight away unless header output is deferred, and writes it again once links are known to
 * exist. It returns false only when the content filter excludes model properties, and true
 * otherwise, even when no table is written. Two private helpers supply the attribute-name and
 * initial-value cells and fall back to empty text.
 */
package report.sections;

import com.lowagie.text.Section;

import java.util.Iterator;

import diagram.pdf.DiagramTable;
import diagram.pdf.FramedTable;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.section2.CommunicationDiagramSection;
import app.xml.XmlElement;

public class AttributeLinksSection extends BaseSectionBuilder {
	private static final String attributeLinksLabel = "Attribute Links";
	private static final String classLabel = "Class";
	private static final String attributeLabel = "Attribute";
	private static final String initialValueLabel = "Initial Value";

	@Override
	public boolean fillSection( GenerationContext context, XmlElement element,
			               CommunicationDiagramSection parent ) {
		// With a deferred header, the header is written further down, only after links have been
		// found.
		if ( ! context.getOptions().isHeaderDeferred() )
			parent.writeElement();
		if ( ! context.getOptions().getContentFilter().includeModelProperties()  )
			return false;
		XmlElement links = ModelFinder.findModelProperty( element, "attributeLinks" );
		// A missing attributeLinks property or one with no Model children writes nothing beyond
		// any header above, yet still counts as handled.
		if ( links == null || links.countChildren("Model") == 0 )
			return true;		
		parent.writeElement();

		Section section = BaseSectionBuilder.createSubSection( 
				                         parent.getSection(), ExportMessages.translate( attributeLinksLabel ) );
		FramedTable frame = new FramedTable( ExportMessages.translate( attributeLinksLabel ), 
                   ReportFonts.getInstance().getSmallHeaderFont() );
		// The relative widths 1, 1, 1 give each of the three columns a third of the table width.
		DiagramTable table = new DiagramTable(
				new String[] { ExportMessages.translate(classLabel), 
                               ExportMessages.translate(attributeLabel),  
                               ExportMessages.translate(initialValueLabel) }, 
                new float[] { 1, 1, 1 }, true );
		Iterator it = links.childrenNamed( "Model" );
		while ( it.hasNext() ) {
			XmlElement child = (XmlElement) it.next();
			XmlElement parent_model = ModelFinder.findModelProperty( child, "attribute" );
			// Links without an attribute property are skipped, as are those without a ModelRef
			// child; otherwise the owning class is read from its parent attributes.
			if ( parent_model != null ) {
				// Only the first ModelRef under the attribute property is used.
				XmlElement attribute = parent_model.getChild("ModelRef", 0 );
				if ( attribute == null )
					continue;
				// The class cell is built from the reference's parent attributes, which name the
				// model that owns the attribute, and the last two arguments are passed as null.
				table.addPartsCell( context, 
						            attribute.getAttribute("parentId"), attribute.getAttribute("parentName"), 
				                    attribute.getAttribute("parentModelType"), attribute.getAttribute("parentDisplayModelType"),
				                    null, null  );
				table.addTextCell( this.attributeName(attribute) );
				table.addTextCell( this.initialValue(child) );
			}
		}
		// The table goes into the frame cell, and addFrame runs before the frame is added to the
		// section.
		frame.getFrameCell().addElement( table );
		frame.addFrame();			
		section.add( frame );	
		return true;
	}
	
	/**
	 * Returns the reference's name attribute, or empty text when the reference is null or has no
	 * name.
	 */
	private String attributeName( XmlElement attribute ) {
		if ( attribute != null ) {
			return attribute.getAttributeOrDefault("name", "" );
		} else
			return "";
	}
	
	/**
	 * Reads the value of the link's initialValue property, falling back to empty text when the
	 * property or its value attribute is missing.
	 */
	private String initialValue( XmlElement child ) {
		XmlElement value = ModelFinder.findModelProperty( child, "initialValue" );
		if ( value != null )
			return value.getAttributeOrDefault("value", "" );
		else
			return "";
	}
}
