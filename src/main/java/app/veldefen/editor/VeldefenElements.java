package app.veldefen.editor;

/**
 * An enumeration of the predefined VELDEFEN elements.
 */
public class VeldefenElements {
	/**
	 * Element names exactly as they appear in VELDEFEN markup; the editor grammars use them as rule
	 * and child names.
	 */
	public static final String RAISE = "raise"; //$NON-NLS-1$
	public static final String IF = "if";           //$NON-NLS-1$
	public static final String ELSEIF = "elseif";   //$NON-NLS-1$
	public static final String ELSE = "else";	    //$NON-NLS-1$
	public static final String LOG = "log";         //$NON-NLS-1$	
	public static final String DATAMODEL = "datamodel";
	public static final String DATA = "data";
	public static final String SEND = "send";
	public static final String ASSIGN = "assign";
	public static final String SCRIPT = "script";
	public static final String VALIDATE = "validate";
	public static final String CANCEL = "cancel";
	public static final String CONTENT = "content";
	public static final String PARAM = "param";
}
