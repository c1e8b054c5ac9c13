/*
 * Serialises WordReportOptions into an XML file. writeOptions creates an Options element under the
 * document root and adds one child element per setting, with the value as its text. It then writes
 * the whole document to the given file through DocumentWriter. addOption is the single helper that
 * creates these children. addAlignmentOption and writeFontOptions turn integer codes and a
 * TextStyle2 into the same child-element form. Element names are fixed strings, so a reader must
 * match them exactly.
 */
package app.settings;

import java.awt.Color;
import java.io.File;
import java.text.NumberFormat;

import app.config2.PlatformFlags;
import app.diagram.sort.TextStyle2;
import app.diagram.sort.WordReportOptions;
import app.export.DocumentWriter;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class SettingsWriter {
	
	public static void writeOptions(WordReportOptions options,File file) {
		XmlDocument doc = new XmlDocument();
		XmlElement el = doc.getRootElement().createChild("Options"); 
		
		// Uses the default-locale format, so the margin text depends on the machine. In a US
		// locale 12.5 becomes "12.5", 1234.5 becomes "1,234.5" and 0.12345 is rounded to "0.123".
		NumberFormat nm = NumberFormat.getInstance();
		
		addOption(el,"User",System.getProperty("user.name"));
		addOption(el,"Generate_TOC",options.isIndexed()+"");
		addOption(el,"Generate_TOF",options.getPageNumbered()+"");
		addOption(el,"Generate_Diagrams",options.isGenerateDiagrams()+"");
		addOption(el,"Generate_Reference",options.isGenerateReference()+"");
		addOption(el,"Generate_Model_Link",options.getEnabled()+"");
		String shapeType2 = "None" ;
		// Heading level 1 is written as Icon and 2 as Text; zero, 3 or any other level falls back
		// to None.
		switch(options.getHeadingLevel()){
		case 1 : shapeType2 = "Icon"; break;
		case 2 : shapeType2 = "Text"; break;
							}
		addOption(el,"Shape_Type_Style",shapeType2);
		// True only when the platform flag and the option are both set, so with scheduling off on
		// the platform the stored value is false whatever the option says.
		boolean useCaseScheduling = PlatformFlags.schedulingEnabled&&options.isUseCaseScheduling(); // this is for use case scheduling.
		addOption(el,"Generate_UseCase_Scheduling",useCaseScheduling+"");
		addOption(el,"Generate_Stereotypes",String.valueOf(options.getNumbered()));
		addOption(el,"Graphic_AA",options.isGraphicAntiAliased()+"");
		addOption(el,"Text_AA",options.isTextAntiAliased()+"");
		
		// Each diagram name becomes its own Diagram child under one Diagrams element, in array
		// order; an empty array leaves Diagrams without children.
		String[] names = options.getDiagramNames();
		XmlElement diags = el.createChild("Diagrams");
		for(int i=0; i<names.length; i++){
			addOption(diags,"Diagram",names[i]);
		}
		addOption(el,"Paper_Size",options.getPaperSize());
		// Stored as the literal strings Portrait or LandScape, with that capitalisation.
		addOption(el,"Page_Orientation",options.isPortrait()?"Portrait":"LandScape");
		addOption(el,"Page_Margin_Top",nm.format(options.getMarginTop()));
		addOption(el,"Page_Margin_Left",nm.format(options.getMarginLeft()));
		addOption(el,"Page_Margin_Right",nm.format(options.getMarginRight()));
		addOption(el,"Page_Margin_Bottom",nm.format(options.getMarginBottom()));
		addOption(el,"Launch_Viewer",options.isLaunchViewer()+"");
		addOption(el,"Generate_Cover_Page",options.isGenerateCoverPage()+"");
		// The cover page details are written only when the cover page is enabled. A file saved
		// with it off has no Cover_Page_ elements beyond the flag.
		if(options.isGenerateCoverPage()){
			addOption(el,"Cover_Page_Logo_Image_Path",options.getCoverLogoPath());
			addOption(el,"Cover_Page_Logo_Image_Width",options.getCoverLogoWidth()+"");
			addOption(el,"Cover_Page_Logo_Image_Height",options.getCoverLogoHeight()+"");
			addOption(el,"Cover_Page_Title",options.getCoverTitle());
			addOption(el,"Cover_Page_Organization_Name",options.getCoverOrganizationName());
			addOption(el,"Cover_Page_Author_Name",options.getCoverAuthorName());
			addAlignmentOption(el,"Cover_Page_Logo_Alignment",options.getCoverLogoAlignment());
			addAlignmentOption(el,"Cover_Page_Title_Alignment",options.getCoverTitleAlignment());
			addAlignmentOption(el,"Cover_Page_Organization_Alignment",options.getCoverOrganizationAlignment());
			addAlignmentOption(el,"Cover_Page_Author_Alignment",options.getCoverAuthorAlignment());
		}
		
		// Header takes its font settings from the default style and Footer from the alternate
		// style, each as nested child elements rather than text.
		XmlElement header = el.createChild("Header");
		writeFontOptions(options.getDefaultStyle(),header);
		XmlElement footer = el.createChild("Footer");
		writeFontOptions(options.getAltStyle(),footer);
		addOption(el,"Document_Info_Title",options.getDocumentTitle());
		addOption(el,"Document_Info_Author",options.getDocumentAuthor());
		addOption(el,"Document_Info_Subject",options.getDocumentSubject());
		addOption(el,"Document_Info_Keywords",options.getDocumentKeywords());
		addOption(el,"Show_Summary",options.getAutoSize()+"");
		addOption(el,"Show_DiagramProperties",options.getWrapText()+"");
		addOption(el,"Show_Children",options.getLayout().isShowChildren()+"");
		addOption(el,"Show_Members",options.getLayout().isShowMembers()+"");
		addOption(el,"Show_Properties",options.getLayout().isShowProperties()+"");
		addOption(el,"Show_Relationships",options.getLayout().isShowRelationships()+"");
		addOption(el,"Show_References",options.getLayout().isShowReferences()+"");
		addOption(el,"Show_Sub_Diagrams",options.getLayout().isShowSubDiagrams()+"");
		addOption(el,"Show_Tagged_Values",options.getLayout().isShowTaggedValues()+"");
		addOption(el,"Show_Comments",options.getLayout().isShowComments()+"");
		addOption(el,"Skip_Empty_Model_Section",options.getHyperlinks()+"");
		addOption(el,"Convert_Multiline_Heading_To_Single_Line",options.isLandscape()+"");
		addOption(el,"Show_Use_Case_Details",options.getLayout().isShowUseCaseDetails()+"");
		addOption(el,"Suppress_Details_If_Duplicated",options.isCompact()+"");
		// Written as true only when the scale code is exactly 3.
		addOption(el,"PlainTextDocumentation",(options.getScale()==3)+"");
		
	
		// Nothing reaches the file until the whole tree is built; conversion and writing happen in
		// this one final call.
		new DocumentWriter().write(doc.toDocument(),file);
	}
	
	
	/**
	 * Maps 0, 1 and 2 to lowercase left, center and right; any other code is written as left.
	 */
	private static void addAlignmentOption(XmlElement parent, String name,int alignment){
		String align = "left";
		switch(alignment){
		case 0 : align = "left"; break;
		case 1 : align = "center"; break;
		case 2 : align = "right"; break;
		}
		addOption(parent,name,align);
	}
	
	/**
	 * Every setting goes through here as a child element named after the setting, with the value
	 * as its text. The element is returned, though the callers here ignore it.
	 */
	private static XmlElement addOption(XmlElement parent, String name, String value){
		XmlElement el = parent.createChild(name);
		el.setText(value);		
		return el;
	}
	
	/**
	 * Writes a TextStyle2 as child elements of el. The colour is stored as decimal "r,g,b": red
	 * 255, green 128 and blue 0 give "255,128,0". Alignment codes use capitalised Left, Center and
	 * Right, unlike addAlignmentOption, and unknown codes give Left.
	 */
	protected static void writeFontOptions(TextStyle2 style, XmlElement el){
		addOption(el,"Content",style.text());
		addOption(el,"Font_Style",style.fontName());
		addOption(el,"Font_Type",style.labelText());
		Color c = style.color();
		addOption(el,"Font_Color",c.getRed()+","+c.getGreen()+","+c.getBlue());
		addOption(el,"Font_Size",style.fontSize()+"");
		String align = "Left";
		switch(style.alignment()){
		case 0: align = "Left"; break;
		case 2: align = "Right"; break;
		case 1 : align = "Center"; break;
		}
		addOption(el,"Alignment",align);
	}
}
