package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

public abstract class GeneralPreferences2 extends XmlBoundBean {
    public static final boolean DEFAULT_AUTO_SYNCH = false;
    public static final String AUTO_SYNCH_KEY = "AutoSynch";
    public static final char DELETION_OF_MODEL_OPTION_ONE = '\u0001';
    public static final char DELETION_OF_MODEL_OPTION_TWO = '\u0002';
    public static final char DELETION_OF_MODEL_DEFAULT = '\u0001';
    public static final String DELETION_OF_MODEL_KEY = "DeletionOfModel";
    public static final char GENERATE_IMPORT_OPTION_ONE = '\u0001';
    public static final char GENERATE_IMPORT_OPTION_TWO = '\u0002';
    public static final char GENERATE_IMPORT_OPTION_THREE = '\u0003';
    public static final char GENERATE_IMPORT_DEFAULT = '\u0001';
    public static final String GENERATE_IMPORT_KEY = "GenerateImport";
    public static final boolean DEFAULT_REMOVE_MODEL_ACCORDING_TO_CODE = true;
    public static final String REMOVE_MODEL_ACCORDING_TO_CODE_KEY = "RemoveModelAccordingToCode";
    public static final boolean DEFAULT_REVERSE_BEFORE_GENERATE = false;
    public static final String REVERSE_BEFORE_GENERATE_KEY = "ReverseBeforeGenerate";
    public static final char REVERSE_CODE_ATTRIBUTE_TO_OPTION_ONE = '\u0001';
    public static final char REVERSE_CODE_ATTRIBUTE_TO_OPTION_TWO = '\u0002';
    public static final char REVERSE_CODE_ATTRIBUTE_TO_OPTION_THREE = '\u0003';
    public static final char REVERSE_CODE_ATTRIBUTE_TO_DEFAULT = '\u0003';
    public static final String REVERSE_CODE_ATTRIBUTE_TO_KEY = "ReverseCodeAttributeTo";
    public static final String DEFAULT_UNNAMED_ATTRIBUTE_TYPE = "int";
    public static final String UNNAMED_ATTRIBUTE_TYPE_KEY = "UnnamedAttributeType";
    public static final String DEFAULT_UNNAMED_ELEMENT_NAME = "_unnamed_";
    public static final String UNNAMED_ELEMENT_NAME_KEY = "UnnamedElementName";
    public static final String DEFAULT_UNNAMED_OPERATION_RETURN_TYPE = "void";
    public static final String UNNAMED_OPERATION_RETURN_TYPE_KEY = "UnnamedOperationReturnType";
    public static final String DEFAULT_UNNAMED_PARAMETER_TYPE = "int";
    public static final String UNNAMED_PARAMETER_TYPE_KEY = "UnnamedParameterType";
    public static final char UPDATE_MODEL_OPTION_ONE = '\u0001';
    public static final char UPDATE_MODEL_OPTION_TWO = '\u0002';
    public static final char UPDATE_MODEL_OPTION_THREE = '\u0003';
    public static final char UPDATE_MODEL_DEFAULT = '\u0001';
    public static final String UPDATE_MODEL_AFTER_SOURCE_CHANGE_KEY = "UpdateModelAfterSourceChange";
    public static final boolean DEFAULT_AUTO_REALIZE_INTERFACE = false;
    public static final String AUTO_REALIZE_INTERFACE_KEY = "AutoRealizeInterface";
    public static final boolean DEFAULT_FOLLOW_JAVA_NAMING_CONVENTION = false;
    public static final String FOLLOW_JAVA_NAMING_CONVENTION_KEY = "FollowJavaNamingConvention";
    public static final boolean DEFAULT_FOLLOW_MICROSOFT_NAMING_CONVENTION = true;
    public static final String FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY = "FollowMicrosoftNamingConvention";

    private boolean autoSynch = DEFAULT_AUTO_SYNCH;
    public void setAutoSynch (boolean newValue) {
        final boolean oldValue = autoSynch;
        autoSynch = newValue;
        firePropertyChange(AUTO_SYNCH_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }
    public boolean isAutoSynch () {
        return autoSynch;
    }

    private char deletionOfModel = DELETION_OF_MODEL_DEFAULT;
    public void setDeletionOfModel (char newValue) {
        final char oldValue = deletionOfModel;
        deletionOfModel = newValue;
        firePropertyChange(DELETION_OF_MODEL_KEY, new Character(oldValue), new Character(newValue));
        boolean valid = false;
        if ( DELETION_OF_MODEL_OPTION_ONE == newValue ) { valid = true; }
        if ( DELETION_OF_MODEL_OPTION_TWO == newValue ) { valid = true; }
        if ( DELETION_OF_MODEL_DEFAULT == newValue ) { valid = true; }
        if ( !valid ) { Logger.error("unknown setting on VPPreference: " + this + "." + DELETION_OF_MODEL_KEY); }
    }
    public char getDeletionOfModel () {
        return deletionOfModel;
    }

    private char generateImport = GENERATE_IMPORT_DEFAULT;
    public void setGenerateImport (char newValue) {
        final char oldValue = generateImport;
        generateImport = newValue;
        firePropertyChange(GENERATE_IMPORT_KEY, new Character(oldValue), new Character(newValue));
        boolean valid = false;
        if ( GENERATE_IMPORT_OPTION_ONE == newValue ) { valid = true; }
        if ( GENERATE_IMPORT_OPTION_TWO == newValue ) { valid = true; }
        if ( GENERATE_IMPORT_OPTION_THREE == newValue ) { valid = true; }
        if ( GENERATE_IMPORT_DEFAULT == newValue ) { valid = true; }
        if ( !valid ) { Logger.error("unknown setting on VPPreference: " + this + "." + GENERATE_IMPORT_KEY); }
    }
    public char getGenerateImport () {
        return generateImport;
    }
    /** {@link #setGenerateImport(char)} under the name the settings readers call. */
    public void setGeneralImport (char newValue) {
        setGenerateImport(newValue);
    }

    private boolean removeModelAccordingToCode = DEFAULT_REMOVE_MODEL_ACCORDING_TO_CODE;
    public void setRemoveModelAccordingToCode (boolean newValue) {
        final boolean oldValue = removeModelAccordingToCode;
        removeModelAccordingToCode = newValue;
        firePropertyChange(REMOVE_MODEL_ACCORDING_TO_CODE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }
    public boolean isRemoveModelAccordingToCode () {
        return removeModelAccordingToCode;
    }

    private boolean reverseBeforeGenerate = DEFAULT_REVERSE_BEFORE_GENERATE;
    public void setReverseBeforeGenerate (boolean newValue) {
        final boolean oldValue = reverseBeforeGenerate;
        reverseBeforeGenerate = newValue;
        firePropertyChange(REVERSE_BEFORE_GENERATE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }
    public boolean isReverseBeforeGenerate () {
        return reverseBeforeGenerate;
    }

    private char reverseCodeAttributeTo = REVERSE_CODE_ATTRIBUTE_TO_DEFAULT;
    public void setReverseCodeAttributeTo (char newValue) {
        final char oldValue = reverseCodeAttributeTo;
        reverseCodeAttributeTo = newValue;
        firePropertyChange(REVERSE_CODE_ATTRIBUTE_TO_KEY, new Character(oldValue), new Character(newValue));
        boolean valid = false;
        if ( REVERSE_CODE_ATTRIBUTE_TO_OPTION_ONE == newValue ) { valid = true; }
        if ( REVERSE_CODE_ATTRIBUTE_TO_OPTION_TWO == newValue ) { valid = true; }
        if ( REVERSE_CODE_ATTRIBUTE_TO_OPTION_THREE == newValue ) { valid = true; }
        if ( REVERSE_CODE_ATTRIBUTE_TO_DEFAULT == newValue ) { valid = true; }
        if ( !valid ) { Logger.error("unknown setting on VPPreference: " + this + "." + REVERSE_CODE_ATTRIBUTE_TO_KEY); }
    }
    public char getReverseCodeAttributeTo () {
        return reverseCodeAttributeTo;
    }

    private String unnamedAttributeType = DEFAULT_UNNAMED_ATTRIBUTE_TYPE;
    public void setUnnamedAttributeType (String newValue) {
        final String oldValue = unnamedAttributeType;
        unnamedAttributeType = newValue;
        firePropertyChange(UNNAMED_ATTRIBUTE_TYPE_KEY, oldValue, newValue);
    }
    public String getUnnamedAttributeType () {
        return unnamedAttributeType;
    }

    private String unnamedElementName = DEFAULT_UNNAMED_ELEMENT_NAME;
    public void setUnnamedElementName (String newValue) {
        final String oldValue = unnamedElementName;
        unnamedElementName = newValue;
        firePropertyChange(UNNAMED_ELEMENT_NAME_KEY, oldValue, newValue);
    }
    public String getUnnamedElementName () {
        return unnamedElementName;
    }

    private String unnamedOperationReturnType = DEFAULT_UNNAMED_OPERATION_RETURN_TYPE;
    public void setUnnamedOperationReturnType (String newValue) {
        final String oldValue = unnamedOperationReturnType;
        unnamedOperationReturnType = newValue;
        firePropertyChange(UNNAMED_OPERATION_RETURN_TYPE_KEY, oldValue, newValue);
    }
    public String getUnnamedOperationReturnType () {
        return unnamedOperationReturnType;
    }

    private String unnamedParameterType = DEFAULT_UNNAMED_PARAMETER_TYPE;
    public void setUnnamedParameterType (String newValue) {
        final String oldValue = unnamedParameterType;
        unnamedParameterType = newValue;
        firePropertyChange(UNNAMED_PARAMETER_TYPE_KEY, oldValue, newValue);
    }
    public String getUnnamedParameterType () {
        return unnamedParameterType;
    }

    private char updateModelAfterSourceChange = UPDATE_MODEL_DEFAULT;
    public void setUpdateModelAfterSourceChange (char newValue) {
        final char oldValue = updateModelAfterSourceChange;
        updateModelAfterSourceChange = newValue;
        firePropertyChange(UPDATE_MODEL_AFTER_SOURCE_CHANGE_KEY, new Character(oldValue), new Character(newValue));
        boolean valid = false;
        if ( UPDATE_MODEL_OPTION_ONE == newValue ) { valid = true; }
        if ( UPDATE_MODEL_OPTION_TWO == newValue ) { valid = true; }
        if ( UPDATE_MODEL_OPTION_THREE == newValue ) { valid = true; }
        if ( UPDATE_MODEL_DEFAULT == newValue ) { valid = true; }
        if ( !valid ) { Logger.error("unknown setting on VPPreference: " + this + "." + UPDATE_MODEL_AFTER_SOURCE_CHANGE_KEY); }
    }
    public char getUpdateModelAfterSourceChange () {
        return updateModelAfterSourceChange;
    }

    private boolean autoRealizeInterface = DEFAULT_AUTO_REALIZE_INTERFACE;
    public void setAutoRealizeInterface (boolean newValue) {
        final boolean oldValue = autoRealizeInterface;
        autoRealizeInterface = newValue;
        firePropertyChange(AUTO_REALIZE_INTERFACE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }
    public boolean isAutoRealizeInterface () {
        return autoRealizeInterface;
    }

    private boolean followJavaNamingConvention = DEFAULT_FOLLOW_JAVA_NAMING_CONVENTION;
    public void setFollowJavaNamingConvention (boolean newValue) {
        final boolean oldValue = followJavaNamingConvention;
        followJavaNamingConvention = newValue;
        firePropertyChange(FOLLOW_JAVA_NAMING_CONVENTION_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }
    public boolean isFollowJavaNamingConvention () {
        return followJavaNamingConvention;
    }

    private boolean followMicrosoftNamingConvention = DEFAULT_FOLLOW_MICROSOFT_NAMING_CONVENTION;
    public void setFollowMicrosoftNamingConvention (boolean newValue) {
        final boolean oldValue = followMicrosoftNamingConvention;
        followMicrosoftNamingConvention = newValue;
        firePropertyChange(FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }
    public boolean isFollowMicrosoftNamingConvention () {
        return followMicrosoftNamingConvention;
    }

    @Override
    public void writeTo(XmlElement xml) {
        final boolean autoSynchValue = autoSynch;
        xml.addChild(AUTO_SYNCH_KEY).setAttribute("value", autoSynchValue);
        final char deletionOfModelValue = deletionOfModel;
        xml.addChild(DELETION_OF_MODEL_KEY).setAttribute("value", deletionOfModelValue);
        final char generateImportValue = generateImport;
        xml.addChild(GENERATE_IMPORT_KEY).setAttribute("value", generateImportValue);
        final boolean removeModelAccordingToCodeValue = removeModelAccordingToCode;
        xml.addChild(REMOVE_MODEL_ACCORDING_TO_CODE_KEY).setAttribute("value", removeModelAccordingToCodeValue);
        final boolean reverseBeforeGenerateValue = reverseBeforeGenerate;
        xml.addChild(REVERSE_BEFORE_GENERATE_KEY).setAttribute("value", reverseBeforeGenerateValue);
        final char reverseCodeAttributeToValue = reverseCodeAttributeTo;
        xml.addChild(REVERSE_CODE_ATTRIBUTE_TO_KEY).setAttribute("value", reverseCodeAttributeToValue);
        final String unnamedAttributeTypeValue = unnamedAttributeType;
        xml.addChild(UNNAMED_ATTRIBUTE_TYPE_KEY).setAttribute("value", unnamedAttributeTypeValue);
        final String unnamedElementNameValue = unnamedElementName;
        xml.addChild(UNNAMED_ELEMENT_NAME_KEY).setAttribute("value", unnamedElementNameValue);
        final String unnamedOperationReturnTypeValue = unnamedOperationReturnType;
        xml.addChild(UNNAMED_OPERATION_RETURN_TYPE_KEY).setAttribute("value", unnamedOperationReturnTypeValue);
        final String unnamedParameterTypeValue = unnamedParameterType;
        xml.addChild(UNNAMED_PARAMETER_TYPE_KEY).setAttribute("value", unnamedParameterTypeValue);
        final char updateModelAfterSourceChangeValue = updateModelAfterSourceChange;
        xml.addChild(UPDATE_MODEL_AFTER_SOURCE_CHANGE_KEY).setAttribute("value", updateModelAfterSourceChangeValue);
        final boolean autoRealizeInterfaceValue = autoRealizeInterface;
        xml.addChild(AUTO_REALIZE_INTERFACE_KEY).setAttribute("value", autoRealizeInterfaceValue);
        final boolean followJavaNamingConventionValue = followJavaNamingConvention;
        xml.addChild(FOLLOW_JAVA_NAMING_CONVENTION_KEY).setAttribute("value", followJavaNamingConventionValue);
        final boolean followMicrosoftNamingConventionValue = followMicrosoftNamingConvention;
        xml.addChild(FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY).setAttribute("value", followMicrosoftNamingConventionValue);
    }

    @Override
    public void readFrom(XmlElement xml) {
        boolean autoSynchValue = autoSynch;
        XmlElement autoSynchXml = xml.getChild(AUTO_SYNCH_KEY, 0);
        if ( null != autoSynchXml ) { autoSynchValue = autoSynchXml.getAttribute("value", autoSynch); }
        autoSynch = autoSynchValue;
        char deletionOfModelValue = deletionOfModel;
        XmlElement deletionOfModelXml = xml.getChild(DELETION_OF_MODEL_KEY, 0);
        if ( null != deletionOfModelXml ) { deletionOfModelValue = deletionOfModelXml.getAttribute("value", deletionOfModel); }
        deletionOfModel = deletionOfModelValue;
        char generateImportValue = generateImport;
        XmlElement generateImportXml = xml.getChild(GENERATE_IMPORT_KEY, 0);
        if ( null != generateImportXml ) { generateImportValue = generateImportXml.getAttribute("value", generateImport); }
        generateImport = generateImportValue;
        boolean removeModelAccordingToCodeValue = removeModelAccordingToCode;
        XmlElement removeModelAccordingToCodeXml = xml.getChild(REMOVE_MODEL_ACCORDING_TO_CODE_KEY, 0);
        if ( null != removeModelAccordingToCodeXml ) { removeModelAccordingToCodeValue = removeModelAccordingToCodeXml.getAttribute("value", removeModelAccordingToCode); }
        removeModelAccordingToCode = removeModelAccordingToCodeValue;
        boolean reverseBeforeGenerateValue = reverseBeforeGenerate;
        XmlElement reverseBeforeGenerateXml = xml.getChild(REVERSE_BEFORE_GENERATE_KEY, 0);
        if ( null != reverseBeforeGenerateXml ) { reverseBeforeGenerateValue = reverseBeforeGenerateXml.getAttribute("value", reverseBeforeGenerate); }
        reverseBeforeGenerate = reverseBeforeGenerateValue;
        char reverseCodeAttributeToValue = reverseCodeAttributeTo;
        XmlElement reverseCodeAttributeToXml = xml.getChild(REVERSE_CODE_ATTRIBUTE_TO_KEY, 0);
        if ( null != reverseCodeAttributeToXml ) { reverseCodeAttributeToValue = reverseCodeAttributeToXml.getAttribute("value", reverseCodeAttributeTo); }
        reverseCodeAttributeTo = reverseCodeAttributeToValue;
        String unnamedAttributeTypeValue = unnamedAttributeType;
        XmlElement unnamedAttributeTypeXml = xml.getChild(UNNAMED_ATTRIBUTE_TYPE_KEY, 0);
        if ( null != unnamedAttributeTypeXml ) { unnamedAttributeTypeValue = unnamedAttributeTypeXml.getAttribute("value", unnamedAttributeType); }
        unnamedAttributeType = unnamedAttributeTypeValue;
        String unnamedElementNameValue = unnamedElementName;
        XmlElement unnamedElementNameXml = xml.getChild(UNNAMED_ELEMENT_NAME_KEY, 0);
        if ( null != unnamedElementNameXml ) { unnamedElementNameValue = unnamedElementNameXml.getAttribute("value", unnamedElementName); }
        unnamedElementName = unnamedElementNameValue;
        String unnamedOperationReturnTypeValue = unnamedOperationReturnType;
        XmlElement unnamedOperationReturnTypeXml = xml.getChild(UNNAMED_OPERATION_RETURN_TYPE_KEY, 0);
        if ( null != unnamedOperationReturnTypeXml ) { unnamedOperationReturnTypeValue = unnamedOperationReturnTypeXml.getAttribute("value", unnamedOperationReturnType); }
        unnamedOperationReturnType = unnamedOperationReturnTypeValue;
        String unnamedParameterTypeValue = unnamedParameterType;
        XmlElement unnamedParameterTypeXml = xml.getChild(UNNAMED_PARAMETER_TYPE_KEY, 0);
        if ( null != unnamedParameterTypeXml ) { unnamedParameterTypeValue = unnamedParameterTypeXml.getAttribute("value", unnamedParameterType); }
        unnamedParameterType = unnamedParameterTypeValue;
        char updateModelAfterSourceChangeValue = updateModelAfterSourceChange;
        XmlElement updateModelAfterSourceChangeXml = xml.getChild(UPDATE_MODEL_AFTER_SOURCE_CHANGE_KEY, 0);
        if ( null != updateModelAfterSourceChangeXml ) { updateModelAfterSourceChangeValue = updateModelAfterSourceChangeXml.getAttribute("value", updateModelAfterSourceChange); }
        updateModelAfterSourceChange = updateModelAfterSourceChangeValue;
        boolean autoRealizeInterfaceValue = autoRealizeInterface;
        XmlElement autoRealizeInterfaceXml = xml.getChild(AUTO_REALIZE_INTERFACE_KEY, 0);
        if ( null != autoRealizeInterfaceXml ) { autoRealizeInterfaceValue = autoRealizeInterfaceXml.getAttribute("value", autoRealizeInterface); }
        autoRealizeInterface = autoRealizeInterfaceValue;
        boolean followJavaNamingConventionValue = followJavaNamingConvention;
        XmlElement followJavaNamingConventionXml = xml.getChild(FOLLOW_JAVA_NAMING_CONVENTION_KEY, 0);
        if ( null != followJavaNamingConventionXml ) { followJavaNamingConventionValue = followJavaNamingConventionXml.getAttribute("value", followJavaNamingConvention); }
        followJavaNamingConvention = followJavaNamingConventionValue;
        boolean followMicrosoftNamingConventionValue = followMicrosoftNamingConvention;
        XmlElement followMicrosoftNamingConventionXml = xml.getChild(FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY, 0);
        if ( null != followMicrosoftNamingConventionXml ) { followMicrosoftNamingConventionValue = followMicrosoftNamingConventionXml.getAttribute("value", followMicrosoftNamingConvention); }
        followMicrosoftNamingConvention = followMicrosoftNamingConventionValue;
    }

}
