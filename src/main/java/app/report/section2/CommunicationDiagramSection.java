/*
 * Writes the heading of one model element into its own unnumbered subsection of a parent PDF
 * section, either alone or framed together with a property table. getSection creates the
 * subsection on first use. The written flag lets only the first effective writeElement or
 * writeTable call add anything. createElement shapes the heading by the options' heading level,
 * and createImage finds the icon file from the element's model type and related attributes. Local
 * destinations on the heading carry the element's id and, when given, the parent's id.
 */
package app.report.section2;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.codec.PngImage;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.util.Logger;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

public class CommunicationDiagramSection {

	private final GenerationContext context;
	private final XmlElement parentNode;
	private final XmlElement elementNode;
	/**
	 * Set by the first writeElement or writeTable that adds content; after that, both methods
	 * return at once.
	 */
	private boolean written;
	private final Section parentSection;
	private Section section;

	/**
	 * Compared with the context diagram's diagramType to choose the communication-diagram lifeline
	 * icon.
	 */
	private static final String diagramTypeName = "CommunicationDiagram";	

	public CommunicationDiagramSection( GenerationContext context, Section parentSection, XmlElement parentNode, XmlElement elementNode ) {
		this.context = context;
		this.parentSection = parentSection;
		this.parentNode = parentNode;
		this.elementNode = elementNode;
	}
	
	public Section getSection() {
		if (this.section == null) {
			// The subsection title is an empty spacer in 1-point Helvetica, so it takes almost no
			// room while the bookmark below carries the name.
			this.section = this.parentSection.addSection( new SpacerParagraph("", FontFactory.getFont(FontFactory.HELVETICA, 1.0f)) );
			String modelType = ExportMessages.translate( this.elementNode.getAttribute("displayModelType") );
			String name = this.elementNode.getAttribute("name");
			if (context.getOptions().isLandscape()) {
				name = name.replaceAll("\n", " ");
			}
			this.section.setBookmarkTitle( modelType + " - " + name );		
			// Depth 0 leaves the subsection title without a number.
			this.section.setNumberDepth(0);
		}
		return this.section;
	}
	public void writeElement() {
		if ( written ) return;
		Element titleElement = createElement(this.context, this.parentNode, this.elementNode);
		getSection().add( SpacerParagraph.newMediumSpacer() );
		getSection().add( titleElement );
		written = true;
	}
	public void writeTable( PropertyTable2 table ) {
		// A null table writes nothing and leaves written false, so writeElement can still add the
		// plain heading afterwards.
		if ( written || table == null ) return;
		Element titleElement = createElement(this.context, this.parentNode, this.elementNode);
		// The heading becomes the frame's title, and the table is placed inside the frame cell.
		FramedTable frameTable = new FramedTable( titleElement );
		frameTable.getFrameCell().addElement(table);
		frameTable.addFrame();
		getSection().add( SpacerParagraph.newMediumSpacer() );
		getSection().add( frameTable );
		written = true;
	}
	protected Element createElement( GenerationContext context, XmlElement parentNode, XmlElement node ) {
		boolean isAbstract = false;
		String modelType = node.getAttribute("modelType");
		// Class elements are expected to carry an abstract property; its value selects the
		// emphasis font variant for the heading.
		if( modelType.equals("Class") ) {
			XmlElement propertyNode = ModelFinder.findModelProperty( node, "abstract" );
			isAbstract = propertyNode.getBoolAttribute( "value" );
		}
		short headingLevel = context.getOptions().getHeadingLevel();

		Element titleElement = null;
		String nodeName;
		// A lifeline is named together with its classifier, such as "a : Order". Other elements
		// fall back to "N/A" when their name is empty.
		if ( modelType.equals("InteractionLifeLine") ) {
			nodeName = this.getLifelineName( node );
		} else {
			nodeName = node.getAttribute("name");
			if ( (nodeName == null) || (nodeName.length() == 0) ) {
				nodeName = "N/A";
			}
		}
		// In landscape layout, line breaks in names become spaces.
		if (context.getOptions().isLandscape()) {
			nodeName = nodeName.replaceAll("\n", " ");
		}
		// 1: icon and name, 2: type and name, anything else: no title
		switch( headingLevel ) {
			case 1:
				Image img = this.createImage(context, node, context.getImageDir());
				if (img != null) {
					// The icon is scaled to fit a square the size of the emphasis font, so it
					// matches the text height.
					img.scaleToFit( ReportFonts.getInstance().getEmphasisFont(isAbstract).getSize(), ReportFonts.getInstance().getEmphasisFont(isAbstract).getSize() );				
					Chunk imgChunk = new Chunk( img, 5f, 0f );
											
					// The name chunk is the link target for this element's id, and the icon chunk
					// takes the parent's id when a parent is given.
					Chunk chunk = new Chunk(nodeName,
							ReportFonts.getInstance().getEmphasisFont(isAbstract)).setLocalDestination(node.getAttribute("id"));
					
					if (parentNode != null) {
					imgChunk.setLocalDestination( parentNode.getAttribute("id") );
					}
					PropertyTable2 table = new PropertyTable2(true);
					table.addChunk(imgChunk);
					table.addRaisedChunk(chunk, 3 );
					// Columns are fitted to the document's content width.
					table.fitColumns( context.getDocument().getContentWidth() );
					titleElement = table;	
					break;
				}
				// without an icon the type and name are written instead
				
			case 2:
				String modelTypeLabel = ExportMessages.translate( node.getAttribute("displayModelType") );
				Paragraph paragraph = new Paragraph( new Chunk(modelTypeLabel + " - " + nodeName,
						ReportFonts.getInstance().getEmphasisFont(isAbstract)).setLocalDestination(node.getAttribute("id")) );
				if (parentNode != null) {
					// The parent's id is attached to an underscore in the white font, so links to
					// the parent land on this heading.
					paragraph.add( new Chunk("_",ReportFonts.getInstance().getWhiteFont()).setLocalDestination(parentNode.getAttribute("id")) );
				}
				titleElement = paragraph;
				break;
				
			default:
				// Any other heading level yields an empty chunk, leaving the section with only its
				// spacer.
				titleElement = new Chunk("");
				break;
			
		}
		
		return titleElement;
	}	

	/**
	 * Builds the path imageDir/<name>.png, where name is the modelType plus, for the six BP types
	 * below, the matching sub-type attribute. For example, a BPIntermediateEvent with
	 * triggerModelType "Message" whose trigger's triggerType value is "Throwing" resolves to
	 * BPIntermediateEventMessage_throwing.png.
	 */
	private Image createImage( GenerationContext context, XmlElement modelNode, File imageDir ) {
		String imageName = modelNode.getAttribute("modelType");
		String cbModelType = "";
		String modifier = "";
		if( "BPStartEvent".equals( imageName ) ) {
			cbModelType = modelNode.getAttribute("triggerModelType");
		} else if( "BPIntermediateEvent".equals( imageName ) ) {
			cbModelType = modelNode.getAttribute("triggerModelType");
			XmlElement trigger = ModelFinder.findModelProperty(modelNode, "trigger");
			if ( trigger != null ) {
				// Only the trigger's first child is checked for the throwing mode.
				XmlElement triggerType = trigger.getChild(0);
				if ( triggerType != null ) {
					XmlElement modeNode = ModelFinder.findModelProperty(triggerType, "triggerType");
					if ( modeNode != null && "Throwing".equals(modeNode.getAttribute("value")) ) {
						modifier = "_throwing";
					}
				}
			}
		} else if( "BPEndEvent".equals( imageName ) ) {
			cbModelType = modelNode.getAttribute("resultModelType");
		} else if( "BPTask".equals( imageName ) ) {
			cbModelType = modelNode.getAttribute("taskTypeModelType");
		} else if( "BPSubProcess".equals( imageName ) ) {
			cbModelType = modelNode.getAttribute("subprocessTypeModelType");
		} else if ("BPGateway".equals( imageName ) ) {
			cbModelType = modelNode.getAttribute("gatewayTypeModelType");
		}
		if ( cbModelType != null && cbModelType.length() > 0 ) imageName += cbModelType;
		// The _throwing suffix is added only when a sub-type was found.
		if ( cbModelType != null && cbModelType.length() > 0 ) imageName += modifier;
 
		String diagramType = null;
		XmlElement root = context.getDiagram();
		// Without a context diagram, diagramType stays null and a lifeline keeps its default icon.
		if ( root != null ) {
			diagramType = root.getAttribute("diagramType");
		}
		String urlToFile = null;
		//** check is it communication Diagram.  
		//** If it is Communication diagram then use "CommunicationLifeLine.png" to represent the LifeLine element**//
		if ( diagramTypeName.equals(diagramType) && imageName.equals ("InteractionLifeLine" ))
        {
			urlToFile = imageDir + "/" + "CommunicationLifeLine" + ".png";
        } else {
        	urlToFile = imageDir + "/" + imageName + ".png";
        }
        Image img = null;
        try {
        	// Returns null when the file is missing or cannot be read, and level 1 then falls
        	// through to the type-and-name heading. A missing file logs a warning except for
        	// attributes, operations and DB columns.
        	if (new File(urlToFile).exists()) {
        		img = PngImage.getImage(urlToFile);
        	} else {
        		if (!this.isMemberModelType(imageName)) {
	            	Logger.logWarning("Image not found: " + urlToFile);
	            }
        	}
		} catch (MalformedURLException e) {
        	Logger.logError(e);
		} catch (IOException e) {
        	Logger.logError(e);
		} catch (Exception e) {
        	Logger.logError(e);
        }

		return img;
	}

	private String getLifelineName( XmlElement node ) {
			
		// The classifier name comes from the first ModelRef child of the baseClassifier property,
		// and an empty classifier name leaves the name unchanged. A nameless lifeline of class
		// Order yields " : Order", and an empty or null result becomes "N/A".
		String nodeName = node.getAttribute("name");
		if ( node != null ) {
			XmlElement property = ModelFinder.findModelProperty( node, "baseClassifier");
			if ( property != null ) {
				XmlElement modelRefNode = property.getNamedChild("ModelRef", 0);
				if (modelRefNode != null ) {
					String ref_modelName =  modelRefNode.getAttribute("name");
					if ( ref_modelName.length() > 0 ) nodeName = (nodeName == null ? "" : nodeName).concat(" : "+ref_modelName);
				}
			}
		}
		if ( nodeName == null || nodeName.length() == 0 ) {
			nodeName = "N/A";
		}
		return nodeName;
	}
	
	private boolean isMemberModelType( String modelType ) {
		if ( "Attribute".equals(modelType)) return true;
		if ( "Operation".equals(modelType) ) return true;
		if ( "DBColumn".equals(modelType) ) return true;
		return false;
	}
	
	/**
	 * True once getSection has been called, even if nothing has been written yet.
	 */
	public boolean isSectionCreated() {
		return this.section != null;
	}
}
