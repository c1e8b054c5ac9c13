/*
 * Renders a model element's trigger as a framed Name/Value property table inside its own Trigger
 * subsection. fillSection takes the first Model of the trigger property and writes its Parameters
 * first through addChildParameters. It then walks the remaining properties, sending eventType to
 * addEventType, comments and references to their section helpers, and writing other non-empty
 * values as label and text rows. addEventType builds its own nested table and attaches it to the
 * outer table only once that table is complete.
 */
package report.sections;

import java.util.Iterator;

import diagram.pdf.DiagramCell;
import diagram.pdf.FramedTable;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import com.lowagie.text.Section;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import app.report.section2.CommunicationDiagramSection;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * Writes the Trigger of a model element as a framed property table, including its
 * Parameters and its Event Type.
 */
public class TriggerSection extends BaseSectionBuilder {
	private static final String eventTypeLabel = "Event Type";
	private static final String classifierLabel = "Classifier";
	private static final String parameterLabel = "Parameter";
	private static final String parametersLabel = "Parameters";
	private static final String triggerLabel = "Trigger";
	
	@Override
	public boolean fillSection( GenerationContext context, XmlElement element,
			               CommunicationDiagramSection parent ) {
		// When the header is not deferred it is written now, and it is written again below once a
		// trigger with properties is confirmed.
		if ( !context.getOptions().isHeaderDeferred() )
			parent.writeElement();
		if ( !context.getOptions().getContentFilter().includeModelProperties()  )
			return false;
		XmlElement trigger = ModelFinder.findModelProperty( element, "trigger" );
		// A missing trigger or one without a Model child writes nothing further, but still returns
		// true.
		if ( trigger == null || trigger.countChildren("Model") == 0 )
			return true;
		XmlElement model = trigger.getChild( "Model", 0 );
		// The properties loop below reads the first ModelProperties child without a check, so a
		// Model without one is turned away here.
		if ( model == null || model.countChildren( "ModelProperties" ) == 0 )
			return true;
		
		parent.writeElement();
		FramedTable frame = new FramedTable( ExportMessages.translate("Trigger" ), 
				                   ReportFonts.getInstance().getSmallHeaderFont() );
		// The subsection is created and filled only at the end of this block, so an exception
		// anywhere before it leaves no Trigger subsection; it is logged and the method still
		// returns true.
		try {
			PropertyTable2 table = new PropertyTable2( 
					ExportMessages.translate("Name"), 
					ExportMessages.translate("Value"), true );
			//  First, write the Parameters in tabular format:
			addChildParameters( context, model, table );
			//  Now write the rest of the properties:
			Iterator it = model.getChild("ModelProperties", 0 ).childIterator();
			while ( it.hasNext() ) {
				XmlElement prop = (XmlElement) it.next();
				String name = prop.getAttribute("name");
				String value = prop.getAttribute( "value" );
				// eventType gets a nested table through addEventType instead of a plain label and
				// value row.
				if ( "eventType".equals( name ) ) 
					this.addEventType( context, prop, table );
				else if ( "comments".equals( name ) ) {
					if ( CommentSection.isComment( prop ) ) 
						new CommentSection().writeEntry( context, prop, table );
				} else if ( "references".equals( name ) ) {
					if ( ReferenceSection.hasReferences( prop ) ) 
						new ReferenceSection().addReferenceCells( context, prop, table );
				} else if ( "documentation".equals( name ) ) {
					// Documentation is written only when its plain text is non-empty, and the cell
					// itself comes from addPlainOrRichText.
					String rtf_value = prop.getAttributeOrDefault( "plainTextValue", "" );
					if ( rtf_value.length() > 0 ) {
						table.addLabel( ExportMessages.translate( prop.getAttribute("displayName")  ));
						table.addPlainOrRichText( prop, context );
					}
				} else if ( "taggedValues".equals( name ) && prop.hasChild("Model") ) {
					TaggedValuesRenderer t = new TaggedValuesRenderer();
					t.appendTaggedValues(context, model, table);
				} else if ( ! ("modelType".equals( name ) || "documentation".equals( name ) ) ) { 
					if ( value.length() > 0 ) {
						table.addLabel( ExportMessages.translate( prop.getAttribute("displayName")  ));
						table.addText( value );
					}
				}
			}
			// Columns are fitted to the page content width before the table is framed.
			table.fitColumns( context.getPageLayout().getContentWidth() );
			frame.getFrameCell().addElement( table );
			frame.addFrame();
			Section sect = BaseSectionBuilder.createSubSection( 
					parent.getSection(), ExportMessages.translate(triggerLabel) );
			sect.add( frame );
		} catch ( Exception e ) {
	  	    Logger.error( e );
		}
		return true;
	}
	
	/**
	 * If the passed-in Trigger model contains any child Parameters, write one property table
	 * per Parameter, all of them inside a single cell of the overall table.
	 * @param context
	 * @param trigger the Trigger model
	 * @param table the overall property table for this section
	 * @return  true if Parameters were found & written
	 */
	protected boolean addChildParameters( GenerationContext context, XmlElement trigger, PropertyTable2 table ) {
		// A trigger without ChildModels writes nothing and reports false.
		if ( ! trigger.hasChild("ChildModels") )
			return false;
		XmlElement children = trigger.getChild("ChildModels", 0 );
		// The filter only decides whether the Parameters row appears at all; the loop below then
		// writes a table for every Model child, whatever its type.
		if ( ModelFinder.findFirst( children, new ParameterFilter(this) ) == null )
			return false;
		table.addLabel( ExportMessages.translate(parametersLabel) );
		
		//  Put all Parameter tables in a single cell:
		DiagramCell cell = new NoPaddingCell();

		Iterator it = children.childrenNamed( "Model" );
		while ( it.hasNext() ) {
			XmlElement parameter = (XmlElement) it.next();
			String name = parameter.getAttributeOrDefault( "name" , "" );
			if ( name.length() == 0 ) {
				// An unnamed child is titled with the translated words Unnamed and Parameter
				// joined by a space.
				name = ExportMessages.translate("Unnamed") + " " + ExportMessages.translate( parameterLabel );
			}
			PropertyTable2 param_table = new PropertyTable2( name, false );

			// Each child property is rendered through the inherited appendProperty into that
			// child's own table, not into the outer table.
			XmlElement props = parameter.getChild("ModelProperties", 0 );
			Iterator pit = props.childIterator();
			while ( pit.hasNext() ) {
				XmlElement property = (XmlElement) pit.next();
				super.appendProperty(context, parameter, property, param_table );
			}
			// The nested tables are fitted to the content width scaled by
			// PropertyTable2.WIDE_WEIGHT, because they sit inside a cell of the outer table.
			param_table.fitColumns( 
				context.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT );
			cell.addElement( param_table );
			//  Space after the Parameter, if there are more:
			if ( it.hasNext() )
				cell.addElement(SpacerParagraph.newMediumSpacer() );
		}
		// The combined cell is added right after the Parameters label, so the label and all
		// parameter tables share one row.
		table.addCell( cell );
		return true;
	}
	
	/**
	 * Builds a nested Name/Value table from the first Model of the eventType property and adds it
	 * to the outer table under an Event Type label. It returns false without output when there is
	 * no Model, or when building the table throws; the exception is logged as a warning.
	 */
	protected boolean addEventType( GenerationContext context, XmlElement prop, PropertyTable2 table ) {
		if ( ! prop.hasChild("Model") )
			return false;
		
		try {
			PropertyTable2 type_table = new PropertyTable2( 
					ExportMessages.translate("Name"), 
					ExportMessages.translate("Value"), false );
			XmlElement eventType = prop.getChild("Model",0);
			Iterator it = eventType.getChild("ModelProperties", 0 ).childIterator();
			while ( it.hasNext() ) {
				XmlElement property = (XmlElement) it.next();
				String name = property.getAttribute( "name" );
				String displayName = ExportMessages.translate( property.getAttribute("displayName")  );
				String value = property.getAttribute("value");
				// A signal with at least one reference is shown as a plain link to its first
				// reference.
				if ( "signal".equals( name ) &&  property.countChildren("ModelRef") > 0 ) {
					XmlElement ref = property.getChild( "ModelRef", 0 );
					if ( ref != null ) {
						type_table.addLabel( displayName );
						type_table.addElementPlain( context, ref );
					}
				} else if ( "operation".equals( name ) &&  property.countChildren("ModelRef") == 1 ) {
					XmlElement ref = property.getChild( "ModelRef", 0 );
					String id = ref.getAttribute("parentId");
					String parent = ref.getAttribute("parentName");
					String parentType = ref.getAttribute("parentModelType");
					String parentDisplayName = ref.getAttribute("parentDisplayModelType");
					type_table.addLabel( ExportMessages.translate( classifierLabel ) );
					type_table.addRowCells( context, id, parent, parentType, parentDisplayName, null );				
					type_table.addLabel( displayName );
					type_table.addText( ref.getAttribute("name") );
				} else if ( "comments".equals( name ) ) {
					if ( CommentSection.isComment( property ) ) 
						new CommentSection().writeEntry( context, property, type_table );
				} else if ( "references".equals( name ) ) {
					if ( ReferenceSection.hasReferences( property ) ) 
						new ReferenceSection().addReferenceCells( context, property, type_table );
				} else if ( "documentation".equals( name )
						&& property.getAttributeOrDefault( "plainTextValue", "" ).length() > 0 ) {
					type_table.addLabel( ExportMessages.translate( property.getAttribute("displayName") ));
					type_table.addText( property.getAttribute("plainTextValue") );
				} else if ( ! ("modelType".equals( name ) || "documentation".equals( name ) )
						&& value.length() > 0 ) { 
					type_table.addLabel( displayName );
					type_table.addText( value );
				} else
					if ( property.countChildren("ModelRef") == 1 )
						if ( ! ( property.getTagName().equals("ModelRefsProperty") ) ) {
							type_table.addLabel( displayName );
							type_table.addElementPlain( context, property.getChild( "ModelRef", 0 ) );
						}
			}
			type_table.fitColumns( context.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT );
			// The label and the nested table are added only after the whole loop has succeeded, so
			// a failure leaves the outer table unchanged.
			table.addLabel( ExportMessages.translate(eventTypeLabel) );
			table.addCell( type_table );
		} catch ( Exception e ) {
			Logger.warning( e );
			return false;
		}
		return true;
	}
}
