package app.veldefen.editor;

/**
 * An enumeration of the predefined VELDEFEN meta-attributes.
 */
public class VeldefenAttributes {
	/**
	 * Attribute names exactly as they appear in VELDEFEN markup; the grammar rules in VeldefenTextEditor
	 * match on these strings.
	 */
	public static final String EVENT = "event"; //$NON-NLS-1$
	public static final String COND = "cond"; //$NON-NLS-1$
	public static final String LABEL = "label"; //$NON-NLS-1$
	public static final String LEVEL = "level"; //$NON-NLS-1$
	public static final String EXPR = "expr"; //$NON-NLS-1$
	public static final String EVENT_EXPR = "eventexpr"; //$NON-NLS-1$
	public static final String TARGET = "target"; //$NON-NLS-1$
	public static final String TARGET_EXPR = "targetexpr"; //$NON-NLS-1$
	public static final String TYPE = "type"; //$NON-NLS-1$
	public static final String TYPE_EXPR = "typeexpr"; //$NON-NLS-1$
	public static final String ID = "id";	//$NON-NLS-1$	
	public static final String ID_LOCATION = "idlocation"; //$NON-NLS-1$
	public static final String DELAY = "delay";	//$NON-NLS-1$
	public static final String DELAY_EXPR = "delayexpr";//$NON-NLS-1$
	public static final String NAMELIST = "namelist";//$NON-NLS-1$
	public static final String HINTS = "hints";//$NON-NLS-1$
	public static final String HINTS_EXPR = "hintsexpr";//$NON-NLS-1$
	public static final String DATA_ID = "dataid";//$NON-NLS-1$
	public static final String LOCATION = "location";//$NON-NLS-1$
	public static final String SCHEMA = "schema";//$NON-NLS-1$
	public static final String SEND_ID = "sendid"; //$NON-NLS-1$
	public static final String SEND_ID_EXPR = "sendidexpr"; //$NON-NLS-1$
	public static final String NAME = "name"; //$NON-NLS-1$
	/**
	 * The *_EXPR names are the expression forms of the plain attribute of the same stem.
	 */
	public static final String SRC = "src";
}
