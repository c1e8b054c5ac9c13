/*
 * Holds the element, attribute and style names used when writing and reading WordprocessingML
 * parts, so every writer builds its tags from one set of strings. Most values carry their
 * namespace prefix: w: for main document markup, wp: for drawing placement, a: for DrawingML and
 * pic: for pictures. The distance, size, offset and id attributes have no prefix because they are
 * unprefixed in that markup. Names are compared as plain strings, so the written XML must bind
 * these prefixes on its root element for them to resolve.
 */
package docx.writer;

public class WordXmlNames {

    /**
     * Style ids written as paragraph style values; the HEADING_n_NAME forms with a space are
     * display names, a separate value from these ids.
     */
    public static final String HEADING1_STYLE = "Heading1";

    public static final String HEADING2_STYLE = "Heading2";

    public static final String HEADING3_STYLE = "Heading3";

    public static final String HEADING4_STYLE = "Heading4";

    public static final String HEADING_1_NAME = "Heading 1";

    public static final String HEADING_2_NAME = "Heading 2";

    public static final String DIAGRAM_TYPE = "DiagramType";

    public static final String REPORT_INFORMATION = "ReportInformation";

    public static final String REPORT_TITLE = "ReportTitle";

    public static final String PAGE_TITLE = "PageTitle";

    /**
     * Same strings as the Relationship attributes that Relationship and RelationshipLoader write
     * and read as literals.
     */
    public static final String TYPE = "Type";

    public static final String TARGET = "Target";

    /**
     * Core paragraph markup: a paragraph holds runs and a run holds text. StyledContent compares a
     * node's tag against PARAGRAPH_TAG to decide where a nested paragraph goes.
     */
    public static final String PARAGRAPH_TAG = "w:p";
    public static final String RUN_TAG = "w:r";
    public static final String TEXT_TAG = "w:t";
    /**
     * StyledContent creates one of these per paragraph to hold all its paragraph formats.
     */
    public static final String PARAGRAPH_PROPERTIES_TAG = "w:pPr";
    /**
     * Same value as PSTYLE_TAG, so either constant yields identical XML.
     */
    public static final String PARAGRAPH_STYLE_TAG = "w:pStyle";
    /**
     * Prefixed val attribute, used for example by Underline.
     */
    public static final String VAL_ATTR = "w:val";

    /**
     * Inline image markup, nested as drawing, inline, graphic, graphicData and then pic.
     */
    public static final String DRAWING_TAG = "w:drawing";
    public static final String INLINE_TAG = "wp:inline";

    /**
     * Unprefixed distance attributes of the inline element.
     */
    public static final String DIST_TOP_ATTR = "distT";
    public static final String DIST_BOTTOM_ATTR = "distB";
    public static final String DIST_LEFT_ATTR = "distL";
    public static final String DIST_RIGHT_ATTR = "distR";

    /**
     * Drawing extent; its cx and cy values are in English Metric Units.
     */
    public static final String EXTENT_TAG = "wp:extent";
    public static final String GRAPHIC_TAG = "a:graphic";
    /**
     * Namespace declaration attribute names for the a and pic prefixes.
     */
    public static final String XMLNS_A_ATTR = "xmlns:a";
    public static final String GRAPHIC_DATA_TAG = "a:graphicData";
    public static final String URI_ATTR = "uri";
    public static final String PICTURE_TAG = "pic:pic";
    public static final String XMLNS_PIC_ATTR = "xmlns:pic";
    public static final String PIC_NON_VISUAL_PROPS_TAG = "pic:nvPicPr";
    /**
     * Non-visual picture properties, which carry the unprefixed id and name attributes below.
     */
    public static final String PIC_C_NV_PR_TAG = "pic:cNvPr";

    public static final String ID_ATTR = "id";
    public static final String NAME_ATTR = "name";
    public static final String PIC_C_NV_PIC_PR_TAG = "pic:cNvPicPr";
    public static final String PIC_BLIP_FILL_TAG = "pic:blipFill";
    public static final String BLIP_TAG = "a:blip";
    /**
     * The embed attribute on the blip holds the relationship id of the image part, an id such as
     * rId11 from RelationshipRegistry.
     */
    public static final String EMBED_ATTR = "r:embed";
    public static final String STRETCH_TAG = "a:stretch";
    public static final String FILL_RECT_TAG = "a:fillRect";

    /**
     * Same string that Relationship.writeTo and RelationshipLoader use as a literal.
     */
    public static final String RELATIONSHIP_TAG = "Relationship";

    /**
     * Width and height attributes of the extent and ext elements.
     */
    public static final String CX_ATTR = "cx";
    public static final String CY_ATTR = "cy";

    /**
     * Effect extent edges, written with the single-letter l, t, r and b attributes.
     */
    public static final String EFFECT_EXTENT_TAG = "wp:effectExtent";

    public static final String LEFT_ATTR = "l";
    public static final String TOP_ATTR = "t";
    public static final String RIGHT_ATTR = "r";
    public static final String BOTTOM_ATTR = "b";
    
    /**
     * Drawing properties with a description, and frame locks whose noChangeAspect flag keeps the
     * aspect ratio fixed.
     */
    public static final String DOC_PR_TAG = "wp:docPr";
    public static final String DESCR_ATTR = "descr";
    public static final String C_NV_GRAPHIC_FRAME_PR_TAG = "wp:cNvGraphicFramePr";
    public static final String GRAPHIC_FRAME_LOCKS_TAG = "a:graphicFrameLocks";
    public static final String NO_CHANGE_ASPECT_ATTR = "noChangeAspect";

    /**
     * Shape properties: a transform with offset x, y and an extent, then a preset geometry named
     * by prst with an adjust-value list.
     */
    public static final String PIC_SP_PR_TAG = "pic:spPr";
    public static final String XFRM_TAG = "a:xfrm";
    public static final String OFF_TAG = "a:off";
    public static final String EXT_TAG = "a:ext";
    public static final String X_ATTR = "x";
    public static final String Y_ATTR = "y";
    public static final String PRST_GEOM_TAG = "a:prstGeom";
    public static final String PRST_ATTR = "prst";
    public static final String AV_LST_TAG = "a:avLst";

    /**
     * Table markup: a table holds table properties, a grid with one gridCol per column, and rows
     * of cells. TableElement and RowElement count and index by these row and cell tags.
     */
    public static final String TABLE_TAG = "w:tbl";
    public static final String TABLE_PROPERTIES_TAG = "w:tblPr";
    public static final String TABLE_STYLE_TAG = "w:tblStyle";
    public static final String TABLE_WIDTH_TAG = "w:tblW";
    /**
     * Type attribute that RelationshipReference also writes, with the value default.
     */
    public static final String W_TYPE_ATTR = "w:type";
    public static final String W_WIDTH_ATTR = "w:w";
    public static final String TABLE_LOOK_TAG = "w:tblLook";
    public static final String TABLE_GRID_TAG = "w:tblGrid";
    public static final String GRID_COL_TAG = "w:gridCol";
    public static final String TABLE_ROW_TAG = "w:tr";
    /**
     * Revision-session id attributes.
     */
    public static final String RSID_R_ATTR = "w:rsidR";
    public static final String RSID_TR_ATTR = "w:rsidTr";
    /**
     * CellElement reads a cell's properties and their shading child through these names.
     */
    public static final String TABLE_CELL_TAG = "w:tc";
    public static final String TABLE_CELL_PROPERTIES_TAG = "w:tcPr";
    public static final String TABLE_CELL_WIDTH_TAG = "w:tcW";

    public static final String RSID_R_DEFAULT_ATTR = "w:rsidRDefault";
    /**
     * Break element that TextRun writes for each line feed in split mode.
     */
    public static final String BREAK_TAG = "w:br";
    public static final String PLACEHOLDER = "XXX";

    /**
     * Table indent, cell margins and cell border elements.
     */
    public static final String TABLE_INDENT_TAG = "w:tblInd";
    public static final String TABLE_CELL_MARGIN_TAG = "w:tblCellMar";
    public static final String LEFT_TAG = "w:left";
    public static final String RIGHT_TAG = "w:right";
    public static final String TABLE_CELL_BORDERS_TAG = "w:tcBorders";

    public static final String TOP_TAG = "w:top";
    /**
     * Written as an element name, and also tested as an attribute name on shading by
     * CellElement.isHeader; ColorRun writes the same string as a literal.
     */
    public static final String COLOR_TAG = "w:color";
    public static final String SPACE_TAG = "w:space";
    public static final String SIZE_TAG = "w:sz";
    public static final String BOTTOM_TAG = "w:bottom";
    /**
     * Shading element and its fill attribute.
     */
    public static final String SHADING_TAG = "w:shd";
    public static final String FILL_ATTR = "w:fill";

    /**
     * Same value as PARAGRAPH_STYLE_TAG.
     */
    public static final String PSTYLE_TAG = "w:pStyle";

    /**
     * Section properties: header and footer references, page size, page margins, columns and
     * document grid.
     */
    public static final String SECTION_PROPERTIES_TAG = "w:sectPr";
    public static final String RSID_SECT_ATTR = "w:rsidSect";
    public static final String HEADER_REFERENCE_TAG = "w:headerReference";
    /**
     * Relationship id attribute that RelationshipReference writes on its reference element.
     */
    public static final String RELATIONSHIP_ID_ATTR = "r:id";
    public static final String FOOTER_REFERENCE_TAG = "w:footerReference";
    public static final String PAGE_SIZE_TAG = "w:pgSz";
    /**
     * Height attribute of the page size element.
     */
    public static final String H_HEIGHT_ATTR = "w:h";
    public static final String PAGE_MARGIN_TAG = "w:pgMar";
    
    public static final String FOOTER_TAG = "w:footer";
    public static final String GUTTER_ATTR = "w:gutter";
    public static final String HEADER_TAG = "w:header";
    
    public static final String COLUMNS_TAG = "w:cols";
    public static final String DOC_GRID_TAG = "w:docGrid";
    public static final String  LINE_PITCH_ATTR = "w:linePitch";
    
    /**
     * Body element of the main document part.
     */
    public static final String BODY_TAG = "w:body";

    /**
     * Grid span gives how many grid columns a merged cell covers; xml:space is the attribute
     * TextRun sets.
     */
    public static final String GRID_SPAN_TAG = "w:gridSpan";
    public static final String XML_SPACE_ATTR = "xml:space";

    /**
     * Hyperlink element: anchor targets a bookmark by name, and history asks for the link to be
     * added to visited history.
     */
    public static final String HYPERLINK_TAG = "w:hyperlink";
    public static final String ANCHOR_ATTR = "w:anchor";
    public static final String HISTORY_ATTR = "w:history";

    /**
     * Bookmark markup; BookmarkStart and BookmarkEnd pair through the same w:id value.
     */
    public static final String BOOKMARK_START_TAG = "w:bookmarkStart";
    public static final String W_ID_ATTR = "w:id";
    public static final String W_NAME_ATTR = "w:name";

    public static final String BOOKMARK_END_TAG = "w:bookmarkEnd";

    /**
     * Run properties element that StyledContent creates inside each run that has formats.
     */
    public static final String RUN_PROPERTIES_TAG = "w:rPr";
    public static final String HIGHLIGHT_TAG = "w:highlight";

	/**
     * The Target Mode attribute name
     */
    public static final String TARGET_MODE = "TargetMode";

    /**
     * Paragraph justification element.
     */
    public static final String JUSTIFICATION_TAG = "w:jc";
    
    /**
     * Page borders and the edge their spacing is measured from.
     */
    public static final String PAGE_BORDERS_TAG = "w:pgBorders";
    public static final String OFFSET_FROM_ATTR = "w:offsetFrom";
    
    /**
     * Run format elements; Bold and Underline write BOLD_TAG and UNDERLINE_TAG.
     */
    public static final String BOLD_TAG = "w:b";
    
    public static final String ITALIC_TAG = "w:i";
    
    public static final String UNDERLINE_TAG = "w:u";
    
    /**
     * Run font element, with one attribute per script range: ascii, complex script, east Asian and
     * high ANSI.
     */
    public static final String FONTS_TAG = "w:rFonts";
    public static final String ASCII_ATTR = "w:ascii";
    public static final String CS_ATTR = "w:cs";
    public static final String EAST_ASIA_ATTR = "w:eastAsia";
    
    public static final String H_ANSI_ATTR = "w:hAnsi";
    /**
     * noProof turns off proofing for a run, and lang sets the run's language.
     */
    public static final String NO_PROOF_TAG = "w:noProof";
    public static final String LANG_TAG = "w:lang";
    
    public static final String STRIKE_TAG = "w:strike";
    
    /**
     * Root element names of header and footer parts.
     */
    public static final String HDR_TAG = "w:hdr";
    public static final String FTR_TAG = "w:ftr";
    
    
    /**
     * Namespace declarations written on a part's root element so that its prefixed names resolve.
     */
    public static final String XMLNS_M_ATTR = "xmlns:m";
    public static final String XMLNS_O_ATTR = "xmlns:o";
    public static final String XMLNS_R_ATTR = "xmlns:r";
    public static final String XMLNS_V_ATTR = "xmlns:v";
    public static final String XMLNS_VE_ATTR = "xmlns:ve";
    public static final String XMLNS_W_ATTR = "xmlns:w";
    public static final String XMLNS_W10_ATTR = "xmlns:w10";
    public static final String XMLNS_WNE_ATTR = "xmlns:wne";
    public static final String XMLNS_WP_ATTR = "xmlns:wp";
    
    /**
     * Root element of a relationships part, along with its default namespace attribute.
     */
    public static final String RELATIONSHIPS_TAG = "Relationships";
    public static final String XMLNS_ATTR="xmlns";
    
    /**
     * Field markup: fldChar marks begin, separate and end through fldCharType, with the field code
     * in instrText between them.
     */
    public static final String INSTR_TEXT_TAG = "w:instrText";
    public static final String FLD_CHAR_TAG = "w:fldChar";
    public static final String FLD_CHAR_TYPE_ATTR = "w:fldCharType";
	/**
	 * Tab stops, each with a leader and a position.
	 */
	public static final String TABS_TAG = "w:tabs";
	public static final String TAB_TAG = "w:tab";
	public static final String LEADER_ATTR = "w:leader";
	public static final String POS_ATTR = "w:pos";
	  
	/**
	 * Run revision id, a character style reference, and a flag that hides the run in web view.
	 */
	public static final String RSID_R_PR_ATTR="w:rsidRPr";
	public static final String RUN_STYLE_TAG="w:rStyle";
	public static final String WEB_HIDDEN_TAG = "w:webHidden";

    /**
     * Numbering: numPr on a paragraph holds ilvl and numId. The numId points at a num, which names
     * an abstractNum through abstractNumId, and that abstractNum's lvl entries carry numFmt.
     */
    public static final String NUM_PR_TAG = "w:numPr";
    public static final String ILVL_TAG = "w:ilvl";
    public static final String NUM_ID_TAG = "w:numId";
    public static final String NUM_TAG = "w:num";
    public static final String ABSTRACT_NUM_ID_TAG = "w:abstractNumId";
    /**
     * Indentation, plus the style definition element and its styleId attribute.
     */
    public static final String INDENT_TAG = "w:ind";
    public static final String STYLE_TAG = "w:style";
    public static final String STYLE_ID_ATTR = "w:styleId";
    public static final String LVL_TAG = "w:lvl";
    public static final String NUM_FMT_TAG = "w:numFmt";
    public static final String ABSTRACT_NUM_TAG = "w:abstractNum";
}
