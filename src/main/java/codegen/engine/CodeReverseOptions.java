package codegen.engine;

import app.xml.XmlElement;

/**
 * Code reverse engineer options for all languages
 */

public class CodeReverseOptions implements CodeGenOptionKeys {
	/**
	 * The association type is stored as a short in the XML, so these values must fit that type and
	 * stay stable.
	 */
	public static final short ASSOCIATION_TYPE_FIRST = 0;
	public static final short ASSOCIATION_TYPE_SECOND = 1;
	public static final short ASSOCIATION_TYPE_THIRD = 2;

	private short reverseAssociationType = ASSOCIATION_TYPE_FIRST;
	private boolean removeModelAccordingToCode = true;
	public static final int REVERSE_DEFAULT_KEEP = 0;
	public static final int REVERSE_DEFAULT_REMOVE = 1;
	private int associationDefault = REVERSE_DEFAULT_KEEP;
	static final String CODE_REVERSE_PROP_NAME = "CodeReverseProp";

	private LanguageOption language;
	private boolean dirty;

	/**
	 * sets the association default, REVERSE_DEFAULT_KEEP or REVERSE_DEFAULT_REMOVE
	 */
	public void setAssociationDefault(int value) {
		associationDefault = value;
		dirty = true;
	}

	/**
	 * gets the association default, REVERSE_DEFAULT_KEEP or REVERSE_DEFAULT_REMOVE
	 */
	public int getAssociationDefault() {
		return associationDefault;
	}

	void setDirty(boolean value) {
		dirty = value;
	}

	boolean isDirty() {
		return dirty;
	}

	void setLanguage(LanguageOption lan) {
		language = lan;
		dirty = true;
	}

	public LanguageOption getLanguage() {
		return language;
	}

	public void setRemoveModelAccordingToCode(boolean value) {
		removeModelAccordingToCode = value;
		dirty = true;
	}

	public boolean isMappingEnabled() {
		return true;
	}

	/**
	 * gets the value of the ReverseAssociationType flag.
	 * 
	 */
	public short getReverseAssociationType() {
		return reverseAssociationType;
	}

	/**
	 * sets the value of the ReverseAssociationType flag
	 */
	public void setReverseAssociationType(short _reverseAssociationType) {
		reverseAssociationType = _reverseAssociationType;
		dirty = true;
	}

	/**
	 * gets the value of the RemoveModelAccordingToCode flag.
	 */
	public boolean isRemoveModelAccordingToCode() {
		return removeModelAccordingToCode;
	}

	/**
	 * Does nothing, so initialize leaves the reverse options as they are.
	 */
	void reset() {
	}

	void saveProperties(XmlElement element) {
		// save values
		element.setShort(REVERSE_ASSOCIATION_TYPE, getReverseAssociationType());
		element.setBoolean(REMOVE_MODEL_ACCORDING_TO_CODE, isRemoveModelAccordingToCode());
	}

	/**
	 * The remove flag falls back to true when absent, which matches the field default. The
	 * association default is neither saved nor loaded here.
	 */
	void loadProperties(XmlElement element) {
		// load
		setReverseAssociationType(element.getShort(REVERSE_ASSOCIATION_TYPE));
		setRemoveModelAccordingToCode(element.getBooleanOrDefault(REMOVE_MODEL_ACCORDING_TO_CODE, true));
	}

}
