/*
 * Holds code-formatting options as a bean that is saved to XML: three brace-style codes stored as
 * bytes (0 to 2), three default type names, three dialog-suppression flags and two Javadoc flags.
 * Each setter stores its value and then calls the inherited firePropertyChange, using that
 * setting's *_KEY string as the property name. The brace setters then also log any code outside 0
 * to 2. writeTo emits one child element per key, each carrying a "value" attribute. readFrom reads
 * those children back into the fields and keeps the current value when a child is missing. Because
 * readFrom assigns fields directly, loading fires no events and skips the range check.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

public class CodeFormatPreferences extends XmlBoundBean {

    /**
     * The class brace codes are 0, 1 and 2, kept in a byte and written to XML as a short, so any
     * new code must stay within byte range (-128 to 127) to read back unchanged.
     */
    public static final byte BRACE_TYPE_OF_CLASS_OPTION_0 = 0;

    public static final byte BRACE_TYPE_OF_CLASS_OPTION_1 = 1;

    public static final byte BRACE_TYPE_OF_CLASS_OPTION_2 = 2;

    /**
     * DEFAULT is the same value as OPTION_0, so the setter's check against it accepts nothing
     * beyond the three option codes; the constructor also starts from OPTION_0.
     */
    public static final byte BRACE_TYPE_OF_CLASS_DEFAULT = BRACE_TYPE_OF_CLASS_OPTION_0;

    /**
     * This string is both the property-change name and the XML child element name; readFrom looks
     * values up by it, so renaming it leaves values saved under the old text unread.
     */
    public static final String BRACE_TYPE_OF_CLASS_KEY = "BraceTypeOfClass";

    /**
     * Inner-class brace codes use the same 0 to 2 scheme as the class codes, but they are stored,
     * announced and range-checked on their own.
     */
    public static final byte BRACE_TYPE_OF_INNER_CLASS_OPTION_0 = 0;

    public static final byte BRACE_TYPE_OF_INNER_CLASS_OPTION_1 = 1;

    public static final byte BRACE_TYPE_OF_INNER_CLASS_OPTION_2 = 2;

    public static final byte BRACE_TYPE_OF_INNER_CLASS_DEFAULT = BRACE_TYPE_OF_INNER_CLASS_OPTION_0;

    public static final String BRACE_TYPE_OF_INNER_CLASS_KEY = "BraceTypeOfInnerClass";

    /**
     * Operation brace codes, again 0 to 2, with their own field, key and check.
     */
    public static final byte BRACE_TYPE_OF_OPERATION_OPTION_0 = 0;

    public static final byte BRACE_TYPE_OF_OPERATION_OPTION_1 = 1;

    public static final byte BRACE_TYPE_OF_OPERATION_OPTION_2 = 2;

    public static final byte BRACE_TYPE_OF_OPERATION_DEFAULT = BRACE_TYPE_OF_OPERATION_OPTION_0;

    public static final String BRACE_TYPE_OF_OPERATION_KEY = "BraceTypeOfOperation";

    /**
     * The constructor assigns the literals "int", "void" and "int" rather than these
     * DEFAULT_*_VALUE constants, so changing a constant here does not change a new instance's
     * starting value.
     */
    public static final String DEFAULT_ATT_TYPE_VALUE = "int";

    public static final String DEFAULT_ATT_TYPE_KEY = "DefaultAttType";

    public static final String DEFAULT_OPERATION_RETURN_TYPE_VALUE = "void";

    public static final String DEFAULT_OPERATION_RETURN_TYPE_KEY = "DefaultOperationReturnType";

    public static final String DEFAULT_PARAM_TYPE_VALUE = "int";

    public static final String DEFAULT_PARAM_TYPE_KEY = "DefaultParamType";

    /**
     * All three NOT_SHOW flags start false, and their setters take either value without any check.
     */
    public static final boolean NOT_SHOW_CODE_GEN_DIALOG_DEFAULT = false;

    public static final String NOT_SHOW_CODE_GEN_DIALOG_KEY = "NotShowCodeGenDialog";

    public static final boolean NOT_SHOW_CODE_REV_DIALOG_DEFAULT = false;

    public static final String NOT_SHOW_CODE_REV_DIALOG_KEY = "NotShowCodeRevDialog";

    public static final boolean NOT_SHOW_FILE_UPDATE_DIALOG_DEFAULT = false;

    public static final String NOT_SHOW_FILE_UPDATE_DIALOG_KEY = "NotShowFileUpdateDialog";

    public static final boolean GEN_JAVADOC_DEFAULT = true;

    public static final String GEN_JAVADOC_KEY = "GenJavadoc";

    public static final boolean REVERCE_JAVADOC_DEFAULT = true;

    /**
     * The key text "ReverceJavadoc" is what is written to saved XML, so it must keep exactly this
     * spelling for existing files to load.
     */
    public static final String REVERCE_JAVADOC_KEY = "ReverceJavadoc";

    /**
     * Normally 0 to 2, but setBraceTypeOfClass keeps an unknown code after logging it, and
     * readFrom assigns whatever byte it reads.
     */
    private byte braceTypeOfClass;

    private byte braceTypeOfInnerClass;

    private byte braceTypeOfOperation;

    /**
     * The three type-name fields accept any String through their setters, including empty or null,
     * because there is no check.
     */
    private String defaultAttType;

    private String defaultOperationReturnType;

    private String defaultParamType;

    private boolean notShowCodeGenDialog;

    private boolean notShowCodeRevDialog;

    private boolean notShowFileUpdateDialog;

    private boolean genJavadoc;

    private boolean reverceJavadoc;

    /**
     * Sets every field to its default. readFrom then falls back to these values for any child
     * element missing from the XML, so a fresh instance plus readFrom gives defaults for absent
     * keys.
     */
    public CodeFormatPreferences() {
        braceTypeOfClass = BRACE_TYPE_OF_CLASS_OPTION_0;
        braceTypeOfInnerClass = BRACE_TYPE_OF_INNER_CLASS_OPTION_0;
        braceTypeOfOperation = BRACE_TYPE_OF_OPERATION_OPTION_0;
        defaultAttType = "int";
        defaultOperationReturnType = "void";
        defaultParamType = "int";
        notShowCodeGenDialog = NOT_SHOW_CODE_GEN_DIALOG_DEFAULT;
        notShowCodeRevDialog = NOT_SHOW_CODE_REV_DIALOG_DEFAULT;
        notShowFileUpdateDialog = NOT_SHOW_FILE_UPDATE_DIALOG_DEFAULT;
        genJavadoc = GEN_JAVADOC_DEFAULT;
        reverceJavadoc = REVERCE_JAVADOC_DEFAULT;
    }

    /**
     * The order is store, notify, then validate, so listeners see the new code even when it is
     * invalid, and it is kept. Example: setBraceTypeOfClass((byte)5) on a fresh bean stores 5,
     * fires the change from 0 to 5, then logs the unknown-setting error.
     */
    public void setBraceTypeOfClass(byte v) {
        byte oldValue = braceTypeOfClass;
        braceTypeOfClass = v;
        // Both bytes are wrapped in Byte objects so they can travel as the event's old and new
        // values.
        firePropertyChange(BRACE_TYPE_OF_CLASS_KEY, new Byte(oldValue), new Byte(braceTypeOfClass));
        boolean valueFound = false;
        if (BRACE_TYPE_OF_CLASS_OPTION_0 == braceTypeOfClass) valueFound = true;
        if (BRACE_TYPE_OF_CLASS_OPTION_1 == braceTypeOfClass) valueFound = true;
        if (BRACE_TYPE_OF_CLASS_OPTION_2 == braceTypeOfClass) valueFound = true;
        if (BRACE_TYPE_OF_CLASS_DEFAULT == braceTypeOfClass) valueFound = true;
        if (!valueFound) Logger.error("unknown setting on VPPreference: " + this + ".BraceTypeOfClass");
    }

    public byte getBraceTypeOfClass() {
        return braceTypeOfClass;
    }

    /**
     * Same store, notify, validate order as setBraceTypeOfClass, checked against the inner-class
     * codes.
     */
    public void setBraceTypeOfInnerClass(byte v) {
        byte oldValue = braceTypeOfInnerClass;
        braceTypeOfInnerClass = v;
        firePropertyChange(BRACE_TYPE_OF_INNER_CLASS_KEY, new Byte(oldValue), new Byte(braceTypeOfInnerClass));
        boolean valueFound = false;
        if (BRACE_TYPE_OF_INNER_CLASS_OPTION_0 == braceTypeOfInnerClass) valueFound = true;
        if (BRACE_TYPE_OF_INNER_CLASS_OPTION_1 == braceTypeOfInnerClass) valueFound = true;
        if (BRACE_TYPE_OF_INNER_CLASS_OPTION_2 == braceTypeOfInnerClass) valueFound = true;
        if (BRACE_TYPE_OF_INNER_CLASS_DEFAULT == braceTypeOfInnerClass) valueFound = true;
        if (!valueFound) Logger.error("unknown setting on VPPreference: " + this + ".BraceTypeOfInnerClass");
    }

    public byte getBraceTypeOfInnerClass() {
        return braceTypeOfInnerClass;
    }

    /**
     * Same store, notify, validate order, checked against the operation codes.
     */
    public void setBraceTypeOfOperation(byte v) {
        byte oldValue = braceTypeOfOperation;
        braceTypeOfOperation = v;
        firePropertyChange(BRACE_TYPE_OF_OPERATION_KEY, new Byte(oldValue), new Byte(braceTypeOfOperation));
        boolean valueFound = false;
        if (BRACE_TYPE_OF_OPERATION_OPTION_0 == braceTypeOfOperation) valueFound = true;
        if (BRACE_TYPE_OF_OPERATION_OPTION_1 == braceTypeOfOperation) valueFound = true;
        if (BRACE_TYPE_OF_OPERATION_OPTION_2 == braceTypeOfOperation) valueFound = true;
        if (BRACE_TYPE_OF_OPERATION_DEFAULT == braceTypeOfOperation) valueFound = true;
        if (!valueFound) Logger.error("unknown setting on VPPreference: " + this + ".BraceTypeOfOperation");
    }

    public byte getBraceTypeOfOperation() {
        return braceTypeOfOperation;
    }

    /**
     * Only notifies: there is no list of allowed type names, so any string is stored and later
     * written as-is by writeTo.
     */
    public void setDefaultAttType(String v) {
        String oldValue = defaultAttType;
        defaultAttType = v;
        firePropertyChange(DEFAULT_ATT_TYPE_KEY, oldValue, defaultAttType);
    }

    public String getDefaultAttType() {
        return defaultAttType;
    }

    public void setDefaultOperationReturnType(String v) {
        String oldValue = defaultOperationReturnType;
        defaultOperationReturnType = v;
        firePropertyChange(DEFAULT_OPERATION_RETURN_TYPE_KEY, oldValue, defaultOperationReturnType);
    }

    public String getDefaultOperationReturnType() {
        return defaultOperationReturnType;
    }

    public void setDefaultParamType(String v) {
        String oldValue = defaultParamType;
        defaultParamType = v;
        firePropertyChange(DEFAULT_PARAM_TYPE_KEY, oldValue, defaultParamType);
    }

    public String getDefaultParamType() {
        return defaultParamType;
    }

    /**
     * Each boolean setter wraps both values with Boolean.valueOf and fires under its key; none of
     * them validates.
     */
    public void setNotShowCodeGenDialog(boolean v) {
        boolean oldValue = notShowCodeGenDialog;
        notShowCodeGenDialog = v;
        firePropertyChange(NOT_SHOW_CODE_GEN_DIALOG_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(notShowCodeGenDialog));
    }

    public boolean isNotShowCodeGenDialog() {
        return notShowCodeGenDialog;
    }

    public void setNotShowCodeRevDialog(boolean v) {
        boolean oldValue = notShowCodeRevDialog;
        notShowCodeRevDialog = v;
        firePropertyChange(NOT_SHOW_CODE_REV_DIALOG_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(notShowCodeRevDialog));
    }

    public boolean isNotShowCodeRevDialog() {
        return notShowCodeRevDialog;
    }

    public void setNotShowFileUpdateDialog(boolean v) {
        boolean oldValue = notShowFileUpdateDialog;
        notShowFileUpdateDialog = v;
        firePropertyChange(NOT_SHOW_FILE_UPDATE_DIALOG_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(notShowFileUpdateDialog));
    }

    public boolean isNotShowFileUpdateDialog() {
        return notShowFileUpdateDialog;
    }

    public void setGenJavadoc(boolean v) {
        boolean oldValue = genJavadoc;
        genJavadoc = v;
        firePropertyChange(GEN_JAVADOC_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(genJavadoc));
    }

    public boolean isGenJavadoc() {
        return genJavadoc;
    }

    public void setReverceJavadoc(boolean v) {
        boolean oldValue = reverceJavadoc;
        reverceJavadoc = v;
        firePropertyChange(REVERCE_JAVADOC_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(reverceJavadoc));
    }

    public boolean isReverceJavadoc() {
        return reverceJavadoc;
    }

    /**
     * Creates one child per field, always named by its *_KEY and always holding the attribute
     * "value". Brace codes go through setShortAttribute, type names through setStringAttribute and
     * flags through setBooleanAttribute; readFrom must use the same key and attribute type for
     * each field.
     */
    @Override
    public void writeTo(XmlElement workingElement) {
        byte currentByteValue;
        currentByteValue = braceTypeOfClass;
        XmlElement currentElement = workingElement.createChild(BRACE_TYPE_OF_CLASS_KEY);
        // Widening a byte to a short keeps its sign and value, so code 2 is written as 2 and a
        // byte of -1 would be written as -1.
        currentElement.setShortAttribute("value", (short)currentByteValue);
        currentByteValue = braceTypeOfInnerClass;
        currentElement = workingElement.createChild(BRACE_TYPE_OF_INNER_CLASS_KEY);
        currentElement.setShortAttribute("value", (short)currentByteValue);
        currentByteValue = braceTypeOfOperation;
        currentElement = workingElement.createChild(BRACE_TYPE_OF_OPERATION_KEY);
        currentElement.setShortAttribute("value", (short)currentByteValue);
        String currentValue;
        currentValue = defaultAttType;
        currentElement = workingElement.createChild(DEFAULT_ATT_TYPE_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = defaultOperationReturnType;
        currentElement = workingElement.createChild(DEFAULT_OPERATION_RETURN_TYPE_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = defaultParamType;
        currentElement = workingElement.createChild(DEFAULT_PARAM_TYPE_KEY);
        currentElement.setStringAttribute("value", currentValue);
        boolean currentBooleanValue;
        currentBooleanValue = notShowCodeGenDialog;
        currentElement = workingElement.createChild(NOT_SHOW_CODE_GEN_DIALOG_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = notShowCodeRevDialog;
        currentElement = workingElement.createChild(NOT_SHOW_CODE_REV_DIALOG_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = notShowFileUpdateDialog;
        currentElement = workingElement.createChild(NOT_SHOW_FILE_UPDATE_DIALOG_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = genJavadoc;
        currentElement = workingElement.createChild(GEN_JAVADOC_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = reverceJavadoc;
        currentElement = workingElement.createChild(REVERCE_JAVADOC_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
    }

    /**
     * For each key it asks for the child at index 0. When that child exists, it reads "value" and
     * passes the current field as the fallback; when it does not exist, the field stays as it was.
     * Fields are assigned directly, so loading calls neither firePropertyChange nor the brace-code
     * check.
     */
    @Override
    public void readFrom(XmlElement workingElement) {
        byte currentByteValue;
        currentByteValue = braceTypeOfClass;
        XmlElement currentElement = workingElement.getChild(BRACE_TYPE_OF_CLASS_KEY, 0);
        // The short is narrowed to a byte by keeping its low 8 bits: a saved 2 reads back as 2,
        // but a hand-edited 300 would read back as 44.
        if (currentElement != null) currentByteValue = (byte)currentElement.getShortAttribute("value", braceTypeOfClass);
        braceTypeOfClass = currentByteValue;
        currentByteValue = braceTypeOfInnerClass;
        currentElement = workingElement.getChild(BRACE_TYPE_OF_INNER_CLASS_KEY, 0);
        if (currentElement != null) currentByteValue = (byte)currentElement.getShortAttribute("value", braceTypeOfInnerClass);
        braceTypeOfInnerClass = currentByteValue;
        currentByteValue = braceTypeOfOperation;
        currentElement = workingElement.getChild(BRACE_TYPE_OF_OPERATION_KEY, 0);
        if (currentElement != null) currentByteValue = (byte)currentElement.getShortAttribute("value", braceTypeOfOperation);
        braceTypeOfOperation = currentByteValue;
        String currentValue;
        currentValue = defaultAttType;
        currentElement = workingElement.getChild(DEFAULT_ATT_TYPE_KEY, 0);
        // String values follow the same pattern, with the current type name passed as the fallback
        // when the child is present.
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", defaultAttType);
        defaultAttType = currentValue;
        currentValue = defaultOperationReturnType;
        currentElement = workingElement.getChild(DEFAULT_OPERATION_RETURN_TYPE_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", defaultOperationReturnType);
        defaultOperationReturnType = currentValue;
        currentValue = defaultParamType;
        currentElement = workingElement.getChild(DEFAULT_PARAM_TYPE_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", defaultParamType);
        defaultParamType = currentValue;
        boolean currentBooleanValue;
        currentBooleanValue = notShowCodeGenDialog;
        currentElement = workingElement.getChild(NOT_SHOW_CODE_GEN_DIALOG_KEY, 0);
        // Boolean flags follow the same pattern, passing the current flag as the fallback.
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", notShowCodeGenDialog);
        notShowCodeGenDialog = currentBooleanValue;
        currentBooleanValue = notShowCodeRevDialog;
        currentElement = workingElement.getChild(NOT_SHOW_CODE_REV_DIALOG_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", notShowCodeRevDialog);
        notShowCodeRevDialog = currentBooleanValue;
        currentBooleanValue = notShowFileUpdateDialog;
        currentElement = workingElement.getChild(NOT_SHOW_FILE_UPDATE_DIALOG_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", notShowFileUpdateDialog);
        notShowFileUpdateDialog = currentBooleanValue;
        currentBooleanValue = genJavadoc;
        currentElement = workingElement.getChild(GEN_JAVADOC_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", genJavadoc);
        genJavadoc = currentBooleanValue;
        currentBooleanValue = reverceJavadoc;
        currentElement = workingElement.getChild(REVERCE_JAVADOC_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", reverceJavadoc);
        // The Javadoc flag is read last. Adding a setting means adding a matching block here and
        // in writeTo with the same key and attribute type, or the value will not survive a save
        // and reload.
        reverceJavadoc = currentBooleanValue;
    }
}
