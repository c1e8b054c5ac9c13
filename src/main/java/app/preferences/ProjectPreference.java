/*
 * Holds a project's options as typed fields, each paired with a public key string and, for coded
 * choices, a group of public byte option constants. Each setter stores the new value, then passes
 * the old and new value under the option's key to the inherited firePropertyChange, and byte
 * setters then log an error when the value equals none of their option constants, without
 * rejecting it. writeTo saves each of the 38 option fields as a child element named by its key
 * with one "value" attribute, and readFrom reads the same children back into the fields directly.
 * A group of alias methods at the end exposes some options under other names, together with five
 * fixed settings that no method of this class assigns.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * Store Preference Project for Hibernate project
 */
public class ProjectPreference extends XmlBoundBean {

    /**
     * These five settings sit outside the key and constant scheme below. No method of this class
     * assigns them, and writeTo and readFrom leave them out. They reach callers only through the
     * getters at the end, so every instance keeps these starting values: 0 for both ints and
     * "SameAsSource" for all three strings.
     */
    private int maxNameLength = 0;
    private String tableParentMode = "SameAsSource";
    /**
     * Returned by getPlacementName and, through it, by getPlacementKey, so both methods always
     * give the same string.
     */
    private String diagramPlacement = "SameAsSource";
    private String classLocation = "SameAsSource";
    /**
     * An int with no option constants, no setter and no check, unlike the byte options below. The
     * getter's comment gives 0 the meaning of asking the user.
     */
    private int typeChangePolicy = 0;
    //==================================
    //  Hibernate project preference
    //==================================

    //**************************************************
    // selectedLanguage
    //**************************************************
    public final static byte selectedLanguageOption0 = 0;
    /**
     * Option constants for selectedLanguage. setSelectedLanguage accepts a value only when it
     * equals one of them. Option4 also holds 0, so the accepted set is 0, 1, 2 and 3, and 0 is
     * also the field's starting value.
     */
    public final static byte selectedLanguageOption1 = 1;
    public final static byte selectedLanguageOption2 = 2;
    public final static byte selectedLanguageOption3 = 3;
    public final static byte selectedLanguageOption4 = 0;
    /**
     * Each key string has two roles: it is the property name given to firePropertyChange and the
     * XML child name used by writeTo and readFrom. Renaming one means readFrom no longer finds
     * children saved under the old name, and the field then keeps whatever value it held before
     * the read.
     */
    public final static String selectedLanguageKey = "SelectedLanguage";

    //**************************************************
    // selectedWizard
    //**************************************************
    public final static byte selectedWizardOption0 = 0;
    /**
     * setSelectedWizard accepts 0, 1 and 2. Option3 repeats 0, which is also the field's starting
     * value, so a value of 3 is not among the accepted ones.
     */
    public final static byte selectedWizardOption1 = 1;
    public final static byte selectedWizardOption2 = 2;
    public final static byte selectedWizardOption3 = 0;
    public final static String selectedWizardKey = "SelectedWizard";

    //**************************************************
    // quoteSqlIdentifier
    //**************************************************
    public final static byte quoteSqlIdentifierOption0 = 0;
    /**
     * setQuoteSqlIdentifier accepts 0, 1 and 2. Option3 repeats 0, the field's starting value, so
     * the four constants give three distinct values.
     */
    public final static byte quoteSqlIdentifierOption1 = 1;
    public final static byte quoteSqlIdentifierOption2 = 2;
    public final static byte quoteSqlIdentifierOption3 = 0;
    public final static String quoteSqlIdentifierKey = "QuoteSQLIdentifier";

    //**************************************************
    // synchronizeName
    //**************************************************
    public final static byte synchronizeNameOption0 = 0;
    /**
     * setSynchronizeName accepts 0, 1 and 2. Option3 repeats 2, which is the starting value of the
     * synchronizeName field, unlike most groups, which start at 0.
     */
    public final static byte synchronizeNameOption1 = 1;
    public final static byte synchronizeNameOption2 = 2;
    public final static byte synchronizeNameOption3 = 2;
    public final static String synchronizeNameKey = "SynchronizeName";

    //**************************************************
    // mappingFileColumnOrder
    //**************************************************
    public final static byte mappingFileColumnOrderOption0 = 0;
    /**
     * setMappingFileColumnOrder accepts 0 and 1. Option2 repeats 0, matching the field's starting
     * value.
     */
    public final static byte mappingFileColumnOrderOption1 = 1;
    public final static byte mappingFileColumnOrderOption2 = 0;
    public final static String mappingFileColumnOrderKey = "MappingFileColumnOrder";

    //**************************************************
    // wrappingServletRequest
    //**************************************************
    public final static byte wrappingServletRequestOption0 = 0;
    /**
     * setWrappingServletRequest accepts 0 and 1. Option2 repeats 1, which is the field's starting
     * value, so a new instance starts at 1 rather than 0.
     */
    public final static byte wrappingServletRequestOption1 = 1;
    public final static byte wrappingServletRequestOption2 = 1;
    public final static String wrappingServletRequestKey = "WrappingServletRequest";

    //**************************************************
    // getterSetterVisibility
    //**************************************************
    public final static byte getterSetterVisibilityOption0 = 0;
    /**
     * setGetterSetterVisibility accepts 0 and 1. Option2 repeats 0, the field's starting value.
     */
    public final static byte getterSetterVisibilityOption1 = 1;
    public final static byte getterSetterVisibilityOption2 = 0;
    public final static String getterSetterVisibilityKey = "GetterSetterVisibility";

    //**************************************************
    // generateDiagramFromOrmWizards
    //**************************************************
    public final static boolean generateDiagramFromOrmWizardsOn = true;
    /**
     * None of the On, Off or Enabled constants is used by setGenerateDiagramFromOrmWizards, which
     * takes either boolean without a check. Enabled equals the field's starting value, true.
     */
    public final static boolean generateDiagramFromOrmWizardsOff = false;
    public final static boolean generateDiagramFromOrmWizardsEnabled = true;
    public final static String generateDiagramFromOrmWizardsKey = "GenerateDiagramFromORMWizards";

    //**************************************************
    // idGeneratorType
    //**************************************************
    public final static String idGeneratorAssigned = "assigned";
    /**
     * These strings are not consulted by setIdGeneratorType or readFrom, so any string can end up
     * in idGeneratorType. The field starts as "native", the text held by both idGeneratorNative
     * and idGeneratorNativeFallback.
     */
    public final static String idGeneratorHilo = "hilo";
    public final static String idGeneratorIdentity = "identity";
    public final static String idGeneratorIncrement = "increment";
    public final static String idGeneratorNative = "native";
    public final static String idGeneratorSequence = "sequence";
    public final static String idGeneratorSeqhilo = "seqhilo";
    public final static String idGeneratorUuidHex = "uuid.hex";
    public final static String idGeneratorUuidString = "uuid.string";
    public final static String idGeneratorGuid = "guid";
    public final static String idGeneratorNativeFallback = "native";
    public final static String idGeneratorTypeKey = "IDGeneratorType";

    //**************************************************
    // autoSyncOrmDiagram
    //**************************************************
    public final static boolean autoSyncOrmDiagramDefault = true;
    /**
     * autoSyncOrmDiagramDefault matches the field's starting value, but the field is initialised
     * with its own literal rather than this constant. Editing a Default constant therefore leaves
     * a new instance's starting value unchanged, and the same holds for every Default constant in
     * this class.
     */
    public final static String autoSyncOrmDiagramKey = "AutoSyncORMDiagram";

    //**************************************************
    // exportCommentToDatabase
    //**************************************************
    public final static boolean exportCommentToDatabaseDefault = true;
    /**
     * Like the other boolean options, exportCommentToDatabase has no option list. Its setter
     * stores either value, and writeTo saves it with setBooleanAttribute.
     */
    public final static String exportCommentToDatabaseKey = "ExportCommentToDatabase";

    //**************************************************
    // useDefaultDecimal
    //**************************************************
    public final static boolean useDefaultDecimalDefault = true;
    /**
     * The useDefaultDecimal flag is read by three methods at the end: isUseDefaultDecimal,
     * isUseDefaultLength and useDatabaseDefaults.
     */
    public final static String useDefaultDecimalKey = "UseDefaultDecimal";

    //**************************************************
    // decimalPrecision
    //**************************************************
    public final static int decimalPrecisionDefault = 19;
    /**
     * decimalPrecision and decimalScale are plain ints with no option constants and no range check
     * in their setters. getDecimalPrecision, getDefaultLength and getDefaultPrecision all return
     * the same precision, which starts at 19.
     */
    public final static String decimalPrecisionKey = "DecimalPrecision";

    //**************************************************
    // decimalScale
    //**************************************************
    public final static int decimalScaleDefault = 0;
    /**
     * The scale starts at 0. setDecimalScale does not compare it with decimalPrecision, so a scale
     * larger than the precision is stored as given.
     */
    public final static String decimalScaleKey = "DecimalScale";

    //**************************************************
    // syncToCdClassName
    //**************************************************
    public final static byte syncToCdClassNameOption0 = 0;
    /**
     * Ten option constants cover 0 to 9, so setSyncToCdClassName accepts any value in that range.
     * syncToCdClassNameDefault is 0, which is already in the range and adds no further accepted
     * value.
     */
    public final static byte syncToCdClassNameOption1 = 1;
    public final static byte syncToCdClassNameOption2 = 2;
    public final static byte syncToCdClassNameOption3 = 3;
    public final static byte syncToCdClassNameOption4 = 4;
    public final static byte syncToCdClassNameOption5 = 5;
    public final static byte syncToCdClassNameOption6 = 6;
    public final static byte syncToCdClassNameOption7 = 7;
    public final static byte syncToCdClassNameOption8 = 8;
    public final static byte syncToCdClassNameOption9 = 9;
    public final static byte syncToCdClassNameDefault = 0;
    public final static String syncToCdClassNameKey = "SyncToCDClassName";

    //**************************************************
    // syncToCdClassNamePrefix
    //**************************************************
    public final static String syncToCdClassNamePrefixDefault = "";
    /**
     * The prefix and suffix strings start empty. Their setters take any string without a check,
     * and writeTo and readFrom handle them as string attributes under these keys.
     */
    public final static String syncToCdClassNamePrefixKey = "SyncToCDClassNamePrefix";

    //**************************************************
    // syncToCdClassNameSuffix
    //**************************************************
    public final static String syncToCdClassNameSuffixDefault = "";
    public final static String syncToCdClassNameSuffixKey = "SyncToCDClassNameSuffix";

    //**************************************************
    // syncToCdAttName
    //**************************************************
    public final static byte syncToCdAttNameOption0 = 0;
    /**
     * setSyncToCdAttName accepts 0 to 9. The Default constant is 1, which matches the field's
     * starting value and already lies in that range.
     */
    public final static byte syncToCdAttNameOption1 = 1;
    public final static byte syncToCdAttNameOption2 = 2;
    public final static byte syncToCdAttNameOption3 = 3;
    public final static byte syncToCdAttNameOption4 = 4;
    public final static byte syncToCdAttNameOption5 = 5;
    public final static byte syncToCdAttNameOption6 = 6;
    public final static byte syncToCdAttNameOption7 = 7;
    public final static byte syncToCdAttNameOption8 = 8;
    public final static byte syncToCdAttNameOption9 = 9;
    public final static byte syncToCdAttNameDefault = 1;
    public final static String syncToCdAttNameKey = "SyncToCDAttName";

    //**************************************************
    // syncToCdAttNamePrefix
    //**************************************************
    public final static String syncToCdAttNamePrefixDefault = "";
    public final static String syncToCdAttNamePrefixKey = "SyncToCDAttNamePrefix";

    //**************************************************
    // syncToCdAttNameSuffix
    //**************************************************
    public final static String syncToCdAttNameSuffixDefault = "";
    public final static String syncToCdAttNameSuffixKey = "SyncToCDAttNameSuffix";

    //**************************************************
    // syncToErdTableName
    //**************************************************
    public final static byte syncToErdTableNameOption0 = 0;
    /**
     * setSyncToErdTableName accepts 0 to 9. The Default constant is 4, which matches the field's
     * starting value, so a new instance does not start at option 0 here.
     */
    public final static byte syncToErdTableNameOption1 = 1;
    public final static byte syncToErdTableNameOption2 = 2;
    public final static byte syncToErdTableNameOption3 = 3;
    public final static byte syncToErdTableNameOption4 = 4;
    public final static byte syncToErdTableNameOption5 = 5;
    public final static byte syncToErdTableNameOption6 = 6;
    public final static byte syncToErdTableNameOption7 = 7;
    public final static byte syncToErdTableNameOption8 = 8;
    public final static byte syncToErdTableNameOption9 = 9;
    public final static byte syncToErdTableNameDefault = 4;
    public final static String syncToErdTableNameKey = "SyncToERDTableName";

    //**************************************************
    // syncToErdTableNamePrefix
    //**************************************************
    public final static String syncToErdTableNamePrefixDefault = "";
    public final static String syncToErdTableNamePrefixKey = "SyncToERDTableNamePrefix";

    //**************************************************
    // syncToErdTableNameSuffix
    //**************************************************
    public final static String syncToErdTableNameSuffixDefault = "";
    public final static String syncToErdTableNameSuffixKey = "SyncToERDTableNameSuffix";

    //**************************************************
    // syncToErdColumnName
    //**************************************************
    public final static byte syncToErdColumnNameOption0 = 0;
    /**
     * setSyncToErdColumnName accepts 0 to 9. The Default constant is 0, which is also the field's
     * starting value.
     */
    public final static byte syncToErdColumnNameOption1 = 1;
    public final static byte syncToErdColumnNameOption2 = 2;
    public final static byte syncToErdColumnNameOption3 = 3;
    public final static byte syncToErdColumnNameOption4 = 4;
    public final static byte syncToErdColumnNameOption5 = 5;
    public final static byte syncToErdColumnNameOption6 = 6;
    public final static byte syncToErdColumnNameOption7 = 7;
    public final static byte syncToErdColumnNameOption8 = 8;
    public final static byte syncToErdColumnNameOption9 = 9;
    public final static byte syncToErdColumnNameDefault = 0;
    public final static String syncToErdColumnNameKey = "SyncToERDColumnName";

    //**************************************************
    // syncToErdColumnNamePrefix
    //**************************************************
    public final static String syncToErdColumnNamePrefixDefault = "";
    public final static String syncToErdColumnNamePrefixKey = "SyncToERDColumnNamePrefix";

    //**************************************************
    // syncToErdColumnNameSuffix
    //**************************************************
    public final static String syncToErdColumnNameSuffixDefault = "";
    public final static String syncToErdColumnNameSuffixKey = "SyncToERDColumnNameSuffix";

    //**************************************************
    // numericToClassType
    //**************************************************
    public final static byte numericToClassTypeOption0 = 0;
    /**
     * setNumericToClassType accepts 0 to 4. The Default constant is 0, so it adds no further
     * accepted value, and 5 or more is logged as unknown.
     */
    public final static byte numericToClassTypeOption1 = 1;
    public final static byte numericToClassTypeOption2 = 2;
    public final static byte numericToClassTypeOption3 = 3;
    public final static byte numericToClassTypeOption4 = 4;
    public final static byte numericToClassTypeDefault = 0;
    public final static String numericToClassTypeKey = "NumericToClassType";

    //**************************************************
    // stringToColumnType
    //**************************************************
    public final static byte stringToColumnTypeOption0 = 0;
    /**
     * setStringToColumnType accepts 0, 1 and 2. The Default constant is 0.
     */
    public final static byte stringToColumnTypeOption1 = 1;
    public final static byte stringToColumnTypeOption2 = 2;
    public final static byte stringToColumnTypeDefault = 0;
    public final static String stringToColumnTypeKey = "StringToColumnType";

    //**************************************************
    // booleanToColumnType
    //**************************************************
    public final static byte booleanToColumnTypeOption0 = 0;
    /**
     * setBooleanToColumnType accepts only 0 and 1, even though the field is a byte and not a
     * boolean. The Default constant is 0.
     */
    public final static byte booleanToColumnTypeOption1 = 1;
    public final static byte booleanToColumnTypeDefault = 0;
    public final static String booleanToColumnTypeKey = "BooleanToColumnType";

    //**************************************************
    // upperCaseSql
    //**************************************************
    public final static boolean upperCaseSqlEnabled = true;
    /**
     * Equals the field's starting value, true. setUpperCaseSql does not consult it and accepts
     * either boolean.
     */
    public final static String upperCaseSqlKey = "UpperCaseSQL";

    //**************************************************
    // formattedSql
    //**************************************************
    public final static boolean formattedSqlDisabled = false;
    /**
     * Equals the field's starting value, false. setFormattedSql does not consult it.
     */
    public final static String formattedSqlKey = "FormattedSQL";

    //**************************************************
    // showWarnNoDbSequenceWhenGenerateDb
    //**************************************************
    public final static String showWarnNoDbSequenceWhenGenerateDbKey = "ShowWarnNoDBSequenceWhenGenerateDB";

    //**************************************************
    // warnWhenRenameTableOver30Chars
    //**************************************************
    public final static boolean warnWhenRenameTableOver30CharsDefault = true;
    /**
     * The key text is longer than the constant's name. Both the XML child name and the reported
     * property name use this full text, so saved files carry it rather than the Java name.
     */
    public final static String warnWhenRenameTableOver30CharsKey = "WarnWhenRenameTableOver30CharsIfOracleAsDefaultDB";

    //**************************************************
    // tablePerSubclassFkMapping
    //**************************************************
    public final static byte tablePerSubclassFkMappingOption0 = 0;
    /**
     * setTablePerSubclassFkMapping accepts 0 and 1. Option2 repeats 0, the field's starting value.
     */
    public final static byte tablePerSubclassFkMappingOption1 = 1;
    public final static byte tablePerSubclassFkMappingOption2 = 0;
    public final static String tablePerSubclassFkMappingKey = "TablePerSubclassFKMapping";

    //**************************************************
    // groupStoredProceduresAndTriggersInOneShape
    //**************************************************
    public final static boolean groupStoredProceduresEnabled = true;
    /**
     * The key constant has a shorter name than the option it stores. The setter, writeTo and
     * readFrom all use it for the groupStoredProceduresAndTriggersInOneShape field, whose value
     * isEnabled and isGroupBySchema also return.
     */
    public final static String groupStoredProceduresKey = "GroupStoredProceduresAndTriggersInOneShape";

    //**************************************************
    // recreateShapeWhenSync
    //**************************************************
    public final static boolean recreateShapeWhenSyncDefault = false;
    /**
     * Starts false like the field. setRecreateShapeWhenSync does not consult it.
     */
    public final static String recreateShapeWhenSyncKey = "RecreateShapeWhenSync";

    //**************************************************
    // synchronizeDefaultValueToColumn
    //**************************************************
    public final static boolean synchronizeDefaultValueToColumnDefault = false;
    /**
     * Starts false like the field, and isCopyInitialValues returns the same flag.
     */
    public final static String synchronizeDefaultValueToColumnKey = "SynchronizeDefaultValueToColumn";

    //**************************************************
    // generateAssociationWithAttribute
    //**************************************************
    public final static boolean generateAssociationWithAttributeDefault = false;
    /**
     * Starts false like the field, and is the last option written by writeTo and the last read by
     * readFrom.
     */
    public final static String generateAssociationWithAttributeKey = "GenerateAssociationWithAttribute";


    //====================
    //  Attribute section
    //====================
    //==========================
    //  Preference  attribute
    //==========================
    //**************************************************
    // selectedLanguage
    //**************************************************
    private byte selectedLanguage = 0;

    //**************************************************
    // selectedWizard
    //**************************************************
    private byte selectedWizard = 0;

    //**************************************************
    // quoteSqlIdentifier
    //**************************************************
    private byte quoteSqlIdentifier = 0;

    //**************************************************
    // synchronizeName
    //**************************************************
    private byte synchronizeName = 2;

    //**************************************************
    // mappingFileColumnOrder
    //**************************************************
    private byte mappingFileColumnOrder = 0;

    //**************************************************
    // wrappingServletRequest
    //**************************************************
    private byte wrappingServletRequest = 1;

    //**************************************************
    // getterSetterVisibility
    //**************************************************
    private byte getterSetterVisibility = 0;

    //**************************************************
    // generateDiagramFromOrmWizards
    //**************************************************
    private boolean generateDiagramFromOrmWizards = true;

    //**************************************************
    // idGeneratorType
    //**************************************************
    private String idGeneratorType = "native";

    //**************************************************
    // autoSyncOrmDiagram
    //**************************************************
    private boolean autoSyncOrmDiagram = true;

    //**************************************************
    // exportCommentToDatabase
    //**************************************************
    private boolean exportCommentToDatabase = true;

    //**************************************************
    // useDefaultDecimal
    //**************************************************
    private boolean useDefaultDecimal = true;

    //**************************************************
    // decimalPrecision
    //**************************************************
    private int decimalPrecision = 19;

    //**************************************************
    // decimalScale
    //**************************************************
    private int decimalScale = 0;

    //**************************************************
    // syncToCdClassName
    //**************************************************
    private byte syncToCdClassName = 0;

    //**************************************************
    // syncToCdClassNamePrefix
    //**************************************************
    private String syncToCdClassNamePrefix = "";

    //**************************************************
    // syncToCdClassNameSuffix
    //**************************************************
    private String syncToCdClassNameSuffix = "";

    //**************************************************
    // syncToCdAttName
    //**************************************************
    private byte syncToCdAttName = 1;

    //**************************************************
    // syncToCdAttNamePrefix
    //**************************************************
    private String syncToCdAttNamePrefix = "";

    //**************************************************
    // syncToCdAttNameSuffix
    //**************************************************
    private String syncToCdAttNameSuffix = "";

    //**************************************************
    // syncToErdTableName
    //**************************************************
    private byte syncToErdTableName = 4;

    //**************************************************
    // syncToErdTableNamePrefix
    //**************************************************
    private String syncToErdTableNamePrefix = "";

    //**************************************************
    // syncToErdTableNameSuffix
    //**************************************************
    private String syncToErdTableNameSuffix = "";

    //**************************************************
    // syncToErdColumnName
    //**************************************************
    private byte syncToErdColumnName = 0;

    //**************************************************
    // syncToErdColumnNamePrefix
    //**************************************************
    private String syncToErdColumnNamePrefix = "";

    //**************************************************
    // syncToErdColumnNameSuffix
    //**************************************************
    private String syncToErdColumnNameSuffix = "";

    //**************************************************
    // numericToClassType
    //**************************************************
    private byte numericToClassType = 0;

    //**************************************************
    // stringToColumnType
    //**************************************************
    private byte stringToColumnType = 0;

    //**************************************************
    // booleanToColumnType
    //**************************************************
    private byte booleanToColumnType = 0;

    //**************************************************
    // upperCaseSql
    //**************************************************
    private boolean upperCaseSql = true;

    //**************************************************
    // formattedSql
    //**************************************************
    private boolean formattedSql = false;

    //**************************************************
    // showWarnNoDbSequenceWhenGenerateDb
    //**************************************************
    private boolean showWarnNoDbSequenceWhenGenerateDb = true;

    //**************************************************
    // warnWhenRenameTableOver30Chars
    //**************************************************
    private boolean warnWhenRenameTableOver30Chars = true;

    //**************************************************
    // tablePerSubclassFkMapping
    //**************************************************
    private byte tablePerSubclassFkMapping = 0;

    //**************************************************
    // groupStoredProceduresAndTriggersInOneShape
    //**************************************************
    private boolean groupStoredProceduresAndTriggersInOneShape = true;

    //**************************************************
    // recreateShapeWhenSync
    //**************************************************
    private boolean recreateShapeWhenSync = false;

    //**************************************************
    // synchronizeDefaultValueToColumn
    //**************************************************
    private boolean synchronizeDefaultValueToColumn = false;

    //**************************************************
    // generateAssociationWithAttribute
    //**************************************************
    private boolean generateAssociationWithAttribute = false;

    //==========================
    //  Preference  accessor
    //==========================
    //**************************************************
    // selectedLanguage accessor
    //**************************************************
    public void setSelectedLanguage(byte theSelectedLanguage) {
        // The old value is captured before the assignment because firePropertyChange is given both
        // the previous and the new value under selectedLanguageKey.
        byte oldSelectedLanguage = this.selectedLanguage;
        this.selectedLanguage = theSelectedLanguage;
        firePropertyChange(selectedLanguageKey, new Byte(oldSelectedLanguage), new Byte(this.selectedLanguage));

        // The check runs after the value is stored and reported, so an unknown value is still kept
        // and passed to firePropertyChange; a miss only adds a logged error. For example, 5 equals
        // none of 0, 1, 2, 3 and 0, so the error is logged while getSelectedLanguage returns 5.
        boolean know = false;
        if (selectedLanguageOption0 == theSelectedLanguage) {
            know = true;
        }
        if (selectedLanguageOption1 == theSelectedLanguage) {
            know = true;
        }
        if (selectedLanguageOption2 == theSelectedLanguage) {
            know = true;
        }
        if (selectedLanguageOption3 == theSelectedLanguage) {
            know = true;
        }
        if (selectedLanguageOption4 == theSelectedLanguage) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".SelectedLanguage");
        }

    }

    /**
     * May return a value outside 0 to 3, because neither the setter nor readFrom rejects such a
     * value; callers that switch on it need a fallback case.
     */
    public byte getSelectedLanguage() {
        return this.selectedLanguage;
    }

    //**************************************************
    // selectedWizard accessor
    //**************************************************
    public void setSelectedWizard(byte theSelectedWizard) {
        // Captures the old value for the change report before the field is overwritten.
        byte oldSelectedWizard = this.selectedWizard;
        this.selectedWizard = theSelectedWizard;
        firePropertyChange(selectedWizardKey, new Byte(oldSelectedWizard), new Byte(this.selectedWizard));

        // Only 0, 1 and 2 pass, since option3 holds 0 again. A call with 3 stores 3, reports the
        // change from the previous value to 3, and then logs the error.
        boolean know = false;
        if (selectedWizardOption0 == theSelectedWizard) {
            know = true;
        }
        if (selectedWizardOption1 == theSelectedWizard) {
            know = true;
        }
        if (selectedWizardOption2 == theSelectedWizard) {
            know = true;
        }
        if (selectedWizardOption3 == theSelectedWizard) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".SelectedWizard");
        }

    }

    /**
     * Returns the stored byte, which may be outside 0 to 2 when a setter call or readFrom supplied
     * such a value.
     */
    public byte getSelectedWizard() {
        return this.selectedWizard;
    }

    //**************************************************
    // quoteSqlIdentifier accessor
    //**************************************************
    public void setQuoteSqlIdentifier(byte theQuoteSqlIdentifier) {
        // The old value is kept for the change report, which is issued before the option check, as
        // in the other byte setters.
        byte oldQuoteSqlIdentifier = this.quoteSqlIdentifier;
        this.quoteSqlIdentifier = theQuoteSqlIdentifier;
        firePropertyChange(quoteSqlIdentifierKey, new Byte(oldQuoteSqlIdentifier), new Byte(this.quoteSqlIdentifier));

        // Accepts 0, 1 and 2; the fourth comparison repeats 0. A value such as -1 is stored and
        // reported before the error is logged.
        boolean know = false;
        if (quoteSqlIdentifierOption0 == theQuoteSqlIdentifier) {
            know = true;
        }
        if (quoteSqlIdentifierOption1 == theQuoteSqlIdentifier) {
            know = true;
        }
        if (quoteSqlIdentifierOption2 == theQuoteSqlIdentifier) {
            know = true;
        }
        if (quoteSqlIdentifierOption3 == theQuoteSqlIdentifier) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".QuoteSQLIdentifier");
        }

    }

    public byte getQuoteSqlIdentifier() {
        return this.quoteSqlIdentifier;
    }

    //**************************************************
    // synchronizeName accessor
    //**************************************************
    public void setSynchronizeName(byte theSynchronizeName) {
        // Same order as the other byte setters: keep the old value, store, report, then check.
        byte oldSynchronizeName = this.synchronizeName;
        this.synchronizeName = theSynchronizeName;
        firePropertyChange(synchronizeNameKey, new Byte(oldSynchronizeName), new Byte(this.synchronizeName));

        // Accepts 0, 1 and 2; the fourth comparison repeats 2, the field's starting value. A call
        // with 3 leaves synchronizeName at 3 and logs the error.
        boolean know = false;
        if (synchronizeNameOption0 == theSynchronizeName) {
            know = true;
        }
        if (synchronizeNameOption1 == theSynchronizeName) {
            know = true;
        }
        if (synchronizeNameOption2 == theSynchronizeName) {
            know = true;
        }
        if (synchronizeNameOption3 == theSynchronizeName) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".SynchronizeName");
        }

    }

    public byte getSynchronizeName() {
        return this.synchronizeName;
    }

    //**************************************************
    // mappingFileColumnOrder accessor
    //**************************************************
    public void setMappingFileColumnOrder(byte theMappingFileColumnOrder) {
        // The old value captured here is the one firePropertyChange reports as previous.
        byte oldMappingFileColumnOrder = this.mappingFileColumnOrder;
        this.mappingFileColumnOrder = theMappingFileColumnOrder;
        firePropertyChange(mappingFileColumnOrderKey, new Byte(oldMappingFileColumnOrder), new Byte(this.mappingFileColumnOrder));

        // Only 0 and 1 pass; option2 repeats 0. A call with 2 stores 2 and logs the error.
        boolean know = false;
        if (mappingFileColumnOrderOption0 == theMappingFileColumnOrder) {
            know = true;
        }
        if (mappingFileColumnOrderOption1 == theMappingFileColumnOrder) {
            know = true;
        }
        if (mappingFileColumnOrderOption2 == theMappingFileColumnOrder) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".MappingFileColumnOrder");
        }

    }

    public byte getMappingFileColumnOrder() {
        return this.mappingFileColumnOrder;
    }

    //**************************************************
    // wrappingServletRequest accessor
    //**************************************************
    public void setWrappingServletRequest(byte theWrappingServletRequest) {
        // The field starts at 1, so on a fresh instance the first report carries 1 as its old
        // value.
        byte oldWrappingServletRequest = this.wrappingServletRequest;
        this.wrappingServletRequest = theWrappingServletRequest;
        firePropertyChange(wrappingServletRequestKey, new Byte(oldWrappingServletRequest), new Byte(this.wrappingServletRequest));

        // Only 0 and 1 pass; option2 repeats 1. Any other byte is kept and logged.
        boolean know = false;
        if (wrappingServletRequestOption0 == theWrappingServletRequest) {
            know = true;
        }
        if (wrappingServletRequestOption1 == theWrappingServletRequest) {
            know = true;
        }
        if (wrappingServletRequestOption2 == theWrappingServletRequest) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".WrappingServletRequest");
        }

    }

    public byte getWrappingServletRequest() {
        return this.wrappingServletRequest;
    }

    //**************************************************
    // getterSetterVisibility accessor
    //**************************************************
    public void setGetterSetterVisibility(byte theGetterSetterVisibility) {
        // Captures the old value before the assignment for the change report.
        byte oldGetterSetterVisibility = this.getterSetterVisibility;
        this.getterSetterVisibility = theGetterSetterVisibility;
        firePropertyChange(getterSetterVisibilityKey, new Byte(oldGetterSetterVisibility), new Byte(this.getterSetterVisibility));

        // Only 0 and 1 pass; option2 repeats 0. A call with 2 is stored, reported and then logged
        // as unknown.
        boolean know = false;
        if (getterSetterVisibilityOption0 == theGetterSetterVisibility) {
            know = true;
        }
        if (getterSetterVisibilityOption1 == theGetterSetterVisibility) {
            know = true;
        }
        if (getterSetterVisibilityOption2 == theGetterSetterVisibility) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".GetterSetterVisibility");
        }

    }

    public byte getGetterSetterVisibility() {
        return this.getterSetterVisibility;
    }

    //**************************************************
    // generateDiagramFromOrmWizards accessor
    //**************************************************
    public void setGenerateDiagramFromOrmWizards(boolean theGenerateDiagramFromOrmWizards) {
        // Boolean options have no option check: both values are stored and reported.
        // Boolean.valueOf supplies the boxed old and new values that firePropertyChange takes.
        boolean oldGenerateDiagramFromOrmWizards = this.generateDiagramFromOrmWizards;
        this.generateDiagramFromOrmWizards = theGenerateDiagramFromOrmWizards;
        firePropertyChange(generateDiagramFromOrmWizardsKey, Boolean.valueOf(oldGenerateDiagramFromOrmWizards), Boolean.valueOf(this.generateDiagramFromOrmWizards));
    }

    public boolean isGenerateDiagramFromOrmWizards() {
        return this.generateDiagramFromOrmWizards;
    }

    //**************************************************
    // idGeneratorType accessor
    //**************************************************
    public void setIdGeneratorType(String theIdGeneratorType) {
        // Any string is stored, including one outside the idGenerator constants, because nothing
        // here compares the argument with them. A null argument is not rejected either.
        String oldIdGeneratorType = this.idGeneratorType;
        this.idGeneratorType = theIdGeneratorType;
        firePropertyChange(idGeneratorTypeKey, oldIdGeneratorType, this.idGeneratorType);
    }

    public String getIdGeneratorType() {
        return this.idGeneratorType;
    }

    //**************************************************
    // autoSyncOrmDiagram accessor
    //**************************************************
    public void setAutoSyncOrmDiagram(boolean theAutoSyncOrmDiagram) {
        // isMappingEnabled returns this same field, so calling this setter also changes what
        // isMappingEnabled reports.
        boolean oldAutoSyncOrmDiagram = this.autoSyncOrmDiagram;
        this.autoSyncOrmDiagram = theAutoSyncOrmDiagram;
        firePropertyChange(autoSyncOrmDiagramKey, Boolean.valueOf(oldAutoSyncOrmDiagram), Boolean.valueOf(this.autoSyncOrmDiagram));
    }

    public boolean isAutoSyncOrmDiagram() {
        return this.autoSyncOrmDiagram;
    }

    //**************************************************
    // exportCommentToDatabase accessor
    //**************************************************
    public void setExportCommentToDatabase(boolean theExportCommentToDatabase) {
        // Stores either value and reports it under exportCommentToDatabaseKey with no further
        // check.
        boolean oldExportCommentToDatabase = this.exportCommentToDatabase;
        this.exportCommentToDatabase = theExportCommentToDatabase;
        firePropertyChange(exportCommentToDatabaseKey, Boolean.valueOf(oldExportCommentToDatabase), Boolean.valueOf(this.exportCommentToDatabase));
    }

    public boolean isExportCommentToDatabase() {
        return this.exportCommentToDatabase;
    }

    //**************************************************
    // useDefaultDecimal accessor
    //**************************************************
    public void setUseDefaultDecimal(boolean theUseDefaultDecimal) {
        // isUseDefaultDecimal, isUseDefaultLength and useDatabaseDefaults all read this field, so
        // all three change together when it is set.
        boolean oldUseDefaultDecimal = this.useDefaultDecimal;
        this.useDefaultDecimal = theUseDefaultDecimal;
        firePropertyChange(useDefaultDecimalKey, Boolean.valueOf(oldUseDefaultDecimal), Boolean.valueOf(this.useDefaultDecimal));
    }

    public boolean isUseDefaultDecimal() {
        return this.useDefaultDecimal;
    }

    //**************************************************
    // decimalPrecision accessor
    //**************************************************
    public void setDecimalPrecision(int theDecimalPrecision) {
        // The value is stored as given, with no range check and no comparison with decimalScale.
        // The Integer wrappers carry the old and new value to firePropertyChange.
        int oldDecimalPrecision = this.decimalPrecision;
        this.decimalPrecision = theDecimalPrecision;
        firePropertyChange(decimalPrecisionKey, new Integer(oldDecimalPrecision), new Integer(this.decimalPrecision));

    }

    /**
     * getDefaultLength and getDefaultPrecision both delegate here, so all three return the same
     * number.
     */
    public int getDecimalPrecision() {
        return this.decimalPrecision;
    }

    //**************************************************
    // decimalScale accessor
    //**************************************************
    public void setDecimalScale(int theDecimalScale) {
        // Stored as given, with no check against decimalPrecision. For example, precision 5 with
        // scale 7 is accepted by both setters.
        int oldDecimalScale = this.decimalScale;
        this.decimalScale = theDecimalScale;
        firePropertyChange(decimalScaleKey, new Integer(oldDecimalScale), new Integer(this.decimalScale));

    }

    /**
     * Returned as is by getDefaultScale, which adds nothing of its own.
     */
    public int getDecimalScale() {
        return this.decimalScale;
    }

    //**************************************************
    // syncToCdClassName accessor
    //**************************************************
    public void setSyncToCdClassName(byte theSyncToCdClassName) {
        // Captures the old value for the change report, which precedes the option check as in
        // every byte setter.
        byte oldSyncToCdClassName = this.syncToCdClassName;
        this.syncToCdClassName = theSyncToCdClassName;
        firePropertyChange(syncToCdClassNameKey, new Byte(oldSyncToCdClassName), new Byte(this.syncToCdClassName));

        // The constants cover 0 to 9, so any byte in that range passes, and the closing comparison
        // with syncToCdClassNameDefault (0) adds no further value. A call with 10 or -1 is stored,
        // reported and then logged.
        boolean know = false;
        if (syncToCdClassNameOption0 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption1 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption2 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption3 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption4 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption5 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption6 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption7 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption8 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameOption9 == theSyncToCdClassName) {
            know = true;
        }
        if (syncToCdClassNameDefault == theSyncToCdClassName) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".SyncToCDClassName");
        }

    }

    /**
     * May return a value outside 0 to 9 when readFrom or a setter call supplied one, because
     * neither rejects it.
     */
    public byte getSyncToCdClassName() {
        return this.syncToCdClassName;
    }

    //**************************************************
    // syncToCdClassNamePrefix accessor
    //**************************************************
    public void setSyncToCdClassNamePrefix(String theSyncToCdClassNamePrefix) {
        // The prefix is stored as given, empty or null included; the empty string is also its
        // starting value.
        String oldSyncToCdClassNamePrefix = this.syncToCdClassNamePrefix;
        this.syncToCdClassNamePrefix = theSyncToCdClassNamePrefix;
        firePropertyChange(syncToCdClassNamePrefixKey, oldSyncToCdClassNamePrefix, this.syncToCdClassNamePrefix);

    }

    public String getSyncToCdClassNamePrefix() {
        return this.syncToCdClassNamePrefix;
    }

    //**************************************************
    // syncToCdClassNameSuffix accessor
    //**************************************************
    public void setSyncToCdClassNameSuffix(String theSyncToCdClassNameSuffix) {
        // Stored and reported without a check, like every prefix and suffix option.
        String oldSyncToCdClassNameSuffix = this.syncToCdClassNameSuffix;
        this.syncToCdClassNameSuffix = theSyncToCdClassNameSuffix;
        firePropertyChange(syncToCdClassNameSuffixKey, oldSyncToCdClassNameSuffix, this.syncToCdClassNameSuffix);

    }

    public String getSyncToCdClassNameSuffix() {
        return this.syncToCdClassNameSuffix;
    }

    //**************************************************
    // syncToCdAttName accessor
    //**************************************************
    public void setSyncToCdAttName(byte theSyncToCdAttName) {
        // The old value captured here is reported as previous; the field starts at 1.
        byte oldSyncToCdAttName = this.syncToCdAttName;
        this.syncToCdAttName = theSyncToCdAttName;
        firePropertyChange(syncToCdAttNameKey, new Byte(oldSyncToCdAttName), new Byte(this.syncToCdAttName));

        // Accepts 0 to 9, and syncToCdAttNameDefault (1) is already among them. A call with 12
        // keeps 12 and logs the error.
        boolean know = false;
        if (syncToCdAttNameOption0 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption1 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption2 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption3 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption4 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption5 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption6 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption7 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption8 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameOption9 == theSyncToCdAttName) {
            know = true;
        }
        if (syncToCdAttNameDefault == theSyncToCdAttName) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".SyncToCDAttName");
        }

    }

    public byte getSyncToCdAttName() {
        return this.syncToCdAttName;
    }

    //**************************************************
    // syncToCdAttNamePrefix accessor
    //**************************************************
    public void setSyncToCdAttNamePrefix(String theSyncToCdAttNamePrefix) {
        // Stored and reported without a check, starting from the empty string.
        String oldSyncToCdAttNamePrefix = this.syncToCdAttNamePrefix;
        this.syncToCdAttNamePrefix = theSyncToCdAttNamePrefix;
        firePropertyChange(syncToCdAttNamePrefixKey, oldSyncToCdAttNamePrefix, this.syncToCdAttNamePrefix);

    }

    public String getSyncToCdAttNamePrefix() {
        return this.syncToCdAttNamePrefix;
    }

    //**************************************************
    // syncToCdAttNameSuffix accessor
    //**************************************************
    public void setSyncToCdAttNameSuffix(String theSyncToCdAttNameSuffix) {
        String oldSyncToCdAttNameSuffix = this.syncToCdAttNameSuffix;
        this.syncToCdAttNameSuffix = theSyncToCdAttNameSuffix;
        firePropertyChange(syncToCdAttNameSuffixKey, oldSyncToCdAttNameSuffix, this.syncToCdAttNameSuffix);

    }

    public String getSyncToCdAttNameSuffix() {
        return this.syncToCdAttNameSuffix;
    }

    //**************************************************
    // syncToErdTableName accessor
    //**************************************************
    public void setSyncToErdTableName(byte theSyncToErdTableName) {
        // The field starts at 4, so the first report on a fresh instance carries 4 as its old
        // value.
        byte oldSyncToErdTableName = this.syncToErdTableName;
        this.syncToErdTableName = theSyncToErdTableName;
        firePropertyChange(syncToErdTableNameKey, new Byte(oldSyncToErdTableName), new Byte(this.syncToErdTableName));

        // Accepts 0 to 9; the comparison with syncToErdTableNameDefault (4) adds no further value.
        // A call with 10 is stored, reported and then logged.
        boolean know = false;
        if (syncToErdTableNameOption0 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption1 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption2 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption3 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption4 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption5 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption6 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption7 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption8 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameOption9 == theSyncToErdTableName) {
            know = true;
        }
        if (syncToErdTableNameDefault == theSyncToErdTableName) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".SyncToERDTableName");
        }

    }

    public byte getSyncToErdTableName() {
        return this.syncToErdTableName;
    }

    //**************************************************
    // syncToErdTableNamePrefix accessor
    //**************************************************
    public void setSyncToErdTableNamePrefix(String theSyncToErdTableNamePrefix) {
        // Any string is accepted, and writeTo saves it as a string attribute.
        String oldSyncToErdTableNamePrefix = this.syncToErdTableNamePrefix;
        this.syncToErdTableNamePrefix = theSyncToErdTableNamePrefix;
        firePropertyChange(syncToErdTableNamePrefixKey, oldSyncToErdTableNamePrefix, this.syncToErdTableNamePrefix);

    }

    public String getSyncToErdTableNamePrefix() {
        return this.syncToErdTableNamePrefix;
    }

    //**************************************************
    // syncToErdTableNameSuffix accessor
    //**************************************************
    public void setSyncToErdTableNameSuffix(String theSyncToErdTableNameSuffix) {
        String oldSyncToErdTableNameSuffix = this.syncToErdTableNameSuffix;
        this.syncToErdTableNameSuffix = theSyncToErdTableNameSuffix;
        firePropertyChange(syncToErdTableNameSuffixKey, oldSyncToErdTableNameSuffix, this.syncToErdTableNameSuffix);

    }

    public String getSyncToErdTableNameSuffix() {
        return this.syncToErdTableNameSuffix;
    }

    //**************************************************
    // syncToErdColumnName accessor
    //**************************************************
    public void setSyncToErdColumnName(byte theSyncToErdColumnName) {
        // Captures the old value for the change report before the assignment.
        byte oldSyncToErdColumnName = this.syncToErdColumnName;
        this.syncToErdColumnName = theSyncToErdColumnName;
        firePropertyChange(syncToErdColumnNameKey, new Byte(oldSyncToErdColumnName), new Byte(this.syncToErdColumnName));

        // Accepts 0 to 9; the closing comparison with the Default constant (0) adds no further
        // value. Outside that range the value is kept and only logged.
        boolean know = false;
        if (syncToErdColumnNameOption0 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption1 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption2 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption3 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption4 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption5 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption6 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption7 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption8 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameOption9 == theSyncToErdColumnName) {
            know = true;
        }
        if (syncToErdColumnNameDefault == theSyncToErdColumnName) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".SyncToERDColumnName");
        }

    }

    public byte getSyncToErdColumnName() {
        return this.syncToErdColumnName;
    }

    //**************************************************
    // syncToErdColumnNamePrefix accessor
    //**************************************************
    public void setSyncToErdColumnNamePrefix(String theSyncToErdColumnNamePrefix) {
        // Stored as given, with no check, like the other prefix and suffix setters.
        String oldSyncToErdColumnNamePrefix = this.syncToErdColumnNamePrefix;
        this.syncToErdColumnNamePrefix = theSyncToErdColumnNamePrefix;
        firePropertyChange(syncToErdColumnNamePrefixKey, oldSyncToErdColumnNamePrefix, this.syncToErdColumnNamePrefix);

    }

    public String getSyncToErdColumnNamePrefix() {
        return this.syncToErdColumnNamePrefix;
    }

    //**************************************************
    // syncToErdColumnNameSuffix accessor
    //**************************************************
    public void setSyncToErdColumnNameSuffix(String theSyncToErdColumnNameSuffix) {
        String oldSyncToErdColumnNameSuffix = this.syncToErdColumnNameSuffix;
        this.syncToErdColumnNameSuffix = theSyncToErdColumnNameSuffix;
        firePropertyChange(syncToErdColumnNameSuffixKey, oldSyncToErdColumnNameSuffix, this.syncToErdColumnNameSuffix);

    }

    public String getSyncToErdColumnNameSuffix() {
        return this.syncToErdColumnNameSuffix;
    }

    //**************************************************
    // numericToClassType accessor
    //**************************************************
    public void setNumericToClassType(byte theNumericToClassType) {
        // Old value captured for firePropertyChange before the field changes.
        byte oldNumericToClassType = this.numericToClassType;
        this.numericToClassType = theNumericToClassType;
        firePropertyChange(numericToClassTypeKey, new Byte(oldNumericToClassType), new Byte(this.numericToClassType));

        // Only 0 to 4 pass, because there are five option constants; the Default constant is 0. A
        // call with 5 stores 5 and logs the error.
        boolean know = false;
        if (numericToClassTypeOption0 == theNumericToClassType) {
            know = true;
        }
        if (numericToClassTypeOption1 == theNumericToClassType) {
            know = true;
        }
        if (numericToClassTypeOption2 == theNumericToClassType) {
            know = true;
        }
        if (numericToClassTypeOption3 == theNumericToClassType) {
            know = true;
        }
        if (numericToClassTypeOption4 == theNumericToClassType) {
            know = true;
        }
        if (numericToClassTypeDefault == theNumericToClassType) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".NumericToClassType");
        }

    }

    public byte getNumericToClassType() {
        return this.numericToClassType;
    }

    //**************************************************
    // stringToColumnType accessor
    //**************************************************
    public void setStringToColumnType(byte theStringToColumnType) {
        // Same store, report and check order as the other byte setters.
        byte oldStringToColumnType = this.stringToColumnType;
        this.stringToColumnType = theStringToColumnType;
        firePropertyChange(stringToColumnTypeKey, new Byte(oldStringToColumnType), new Byte(this.stringToColumnType));

        // Only 0, 1 and 2 pass. A call with 3 is kept and logged.
        boolean know = false;
        if (stringToColumnTypeOption0 == theStringToColumnType) {
            know = true;
        }
        if (stringToColumnTypeOption1 == theStringToColumnType) {
            know = true;
        }
        if (stringToColumnTypeOption2 == theStringToColumnType) {
            know = true;
        }
        if (stringToColumnTypeDefault == theStringToColumnType) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".StringToColumnType");
        }

    }

    public byte getStringToColumnType() {
        return this.stringToColumnType;
    }

    //**************************************************
    // booleanToColumnType accessor
    //**************************************************
    public void setBooleanToColumnType(byte theBooleanToColumnType) {
        // Captures the old value before the assignment for the change report.
        byte oldBooleanToColumnType = this.booleanToColumnType;
        this.booleanToColumnType = theBooleanToColumnType;
        firePropertyChange(booleanToColumnTypeKey, new Byte(oldBooleanToColumnType), new Byte(this.booleanToColumnType));

        // Only 0 and 1 pass, so a byte such as 2 is stored, reported and then logged as unknown.
        boolean know = false;
        if (booleanToColumnTypeOption0 == theBooleanToColumnType) {
            know = true;
        }
        if (booleanToColumnTypeOption1 == theBooleanToColumnType) {
            know = true;
        }
        if (booleanToColumnTypeDefault == theBooleanToColumnType) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".BooleanToColumnType");
        }

    }

    public byte getBooleanToColumnType() {
        return this.booleanToColumnType;
    }

    //**************************************************
    // upperCaseSql accessor
    //**************************************************
    public void setUpperCaseSql(boolean theUpperCaseSql) {
        // No check: either boolean is stored and reported under upperCaseSqlKey.
        boolean oldUpperCaseSql = this.upperCaseSql;
        this.upperCaseSql = theUpperCaseSql;
        firePropertyChange(upperCaseSqlKey, Boolean.valueOf(oldUpperCaseSql), Boolean.valueOf(this.upperCaseSql));
    }

    public boolean isUpperCaseSql() {
        return this.upperCaseSql;
    }

    //**************************************************
    // formattedSql accessor
    //**************************************************
    public void setFormattedSql(boolean theFormattedSql) {
        // No check: either boolean is stored and reported under formattedSqlKey.
        boolean oldFormattedSql = this.formattedSql;
        this.formattedSql = theFormattedSql;
        firePropertyChange(formattedSqlKey, Boolean.valueOf(oldFormattedSql), Boolean.valueOf(this.formattedSql));
    }

    public boolean isFormattedSql() {
        return this.formattedSql;
    }

    //**************************************************
    // showWarnNoDbSequenceWhenGenerateDb accessor
    //**************************************************
    public void setShowWarnNoDbSequenceWhenGenerateDb(boolean theShowWarnNoDbSequenceWhenGenerateDb) {
        // This option has a key constant but no Default constant; the field itself starts at true.
        boolean oldShowWarnNoDbSequenceWhenGenerateDb = this.showWarnNoDbSequenceWhenGenerateDb;
        this.showWarnNoDbSequenceWhenGenerateDb = theShowWarnNoDbSequenceWhenGenerateDb;
        firePropertyChange(showWarnNoDbSequenceWhenGenerateDbKey, Boolean.valueOf(oldShowWarnNoDbSequenceWhenGenerateDb), Boolean.valueOf(this.showWarnNoDbSequenceWhenGenerateDb));
    }

    public boolean isShowWarnNoDbSequenceWhenGenerateDb() {
        return this.showWarnNoDbSequenceWhenGenerateDb;
    }

    //**************************************************
    // warnWhenRenameTableOver30Chars accessor
    //**************************************************
    public void setWarnWhenRenameTableOver30Chars(boolean theWarnWhenRenameTableOver30Chars) {
        // The change is reported under the longer key text, not under the shorter Java name of the
        // option.
        boolean oldWarnWhenRenameTableOver30Chars = this.warnWhenRenameTableOver30Chars;
        this.warnWhenRenameTableOver30Chars = theWarnWhenRenameTableOver30Chars;
        firePropertyChange(warnWhenRenameTableOver30CharsKey, Boolean.valueOf(oldWarnWhenRenameTableOver30Chars), Boolean.valueOf(this.warnWhenRenameTableOver30Chars));
    }

    public boolean isWarnWhenRenameTableOver30Chars() {
        return this.warnWhenRenameTableOver30Chars;
    }

    //**************************************************
    // tablePerSubclassFkMapping accessor
    //**************************************************
    public void setTablePerSubclassFkMapping(byte theTablePerSubclassFkMapping) {
        // Captures the old value for the change report before the assignment.
        byte oldTablePerSubclassFkMapping = this.tablePerSubclassFkMapping;
        this.tablePerSubclassFkMapping = theTablePerSubclassFkMapping;
        firePropertyChange(tablePerSubclassFkMappingKey, new Byte(oldTablePerSubclassFkMapping), new Byte(this.tablePerSubclassFkMapping));

        // Only 0 and 1 pass; option2 repeats 0. Any other byte is kept and logged.
        boolean know = false;
        if (tablePerSubclassFkMappingOption0 == theTablePerSubclassFkMapping) {
            know = true;
        }
        if (tablePerSubclassFkMappingOption1 == theTablePerSubclassFkMapping) {
            know = true;
        }
        if (tablePerSubclassFkMappingOption2 == theTablePerSubclassFkMapping) {
            know = true;
        }
        if (!know) {
            Logger.error("unknown setting on VPPreference: " + this + ".TablePerSubclassFKMapping");
        }

    }

    public byte getTablePerSubclassFkMapping() {
        return this.tablePerSubclassFkMapping;
    }

    //**************************************************
    // groupStoredProceduresAndTriggersInOneShape accessor
    //**************************************************
    public void setGroupStoredProceduresAndTriggersInOneShape(boolean theGroupStoredProceduresAndTriggersInOneShape) {
        // Reported under groupStoredProceduresKey. isEnabled and isGroupBySchema return this same
        // field, so this setter changes what both of them report.
        boolean oldGroupStoredProceduresAndTriggersInOneShape = this.groupStoredProceduresAndTriggersInOneShape;
        this.groupStoredProceduresAndTriggersInOneShape = theGroupStoredProceduresAndTriggersInOneShape;
        firePropertyChange(groupStoredProceduresKey, Boolean.valueOf(oldGroupStoredProceduresAndTriggersInOneShape), Boolean.valueOf(this.groupStoredProceduresAndTriggersInOneShape));
    }

    public boolean isGroupStoredProceduresAndTriggersInOneShape() {
        return this.groupStoredProceduresAndTriggersInOneShape;
    }

    /**
     * Whether the model keeps its stored procedures and triggers in their containers
     * (ProcedureContainer, DBTriggerContainer), which the procedure and trigger differs search.
     */
    public boolean isEnabled() {
        return isGroupStoredProceduresAndTriggersInOneShape();
    }

    /**
     * Also returns the grouping flag, so isEnabled and isGroupBySchema always agree with each
     * other and with isGroupStoredProceduresAndTriggersInOneShape.
     */
    public boolean isGroupBySchema() {
        return isGroupStoredProceduresAndTriggersInOneShape();
    }

    //**************************************************
    // recreateShapeWhenSync accessor
    //**************************************************
    public void setRecreateShapeWhenSync(boolean theRecreateShapeWhenSync) {
        // No check: either boolean is stored and reported.
        boolean oldRecreateShapeWhenSync = this.recreateShapeWhenSync;
        this.recreateShapeWhenSync = theRecreateShapeWhenSync;
        firePropertyChange(recreateShapeWhenSyncKey, Boolean.valueOf(oldRecreateShapeWhenSync), Boolean.valueOf(this.recreateShapeWhenSync));
    }

    public boolean isRecreateShapeWhenSync() {
        return this.recreateShapeWhenSync;
    }

    //**************************************************
    // synchronizeDefaultValueToColumn accessor
    //**************************************************
    public void setSynchronizeDefaultValueToColumn(boolean theSynchronizeDefaultValueToColumn) {
        // isCopyInitialValues reads this field, so setting it changes that method's result too.
        boolean oldSynchronizeDefaultValueToColumn = this.synchronizeDefaultValueToColumn;
        this.synchronizeDefaultValueToColumn = theSynchronizeDefaultValueToColumn;
        firePropertyChange(synchronizeDefaultValueToColumnKey, Boolean.valueOf(oldSynchronizeDefaultValueToColumn), Boolean.valueOf(this.synchronizeDefaultValueToColumn));
    }

    public boolean isSynchronizeDefaultValueToColumn() {
        return this.synchronizeDefaultValueToColumn;
    }

    //**************************************************
    // generateAssociationWithAttribute accessor
    //**************************************************
    public void setGenerateAssociationWithAttribute(boolean theGenerateAssociationWithAttribute) {
        // No check: either boolean is stored and reported under
        // generateAssociationWithAttributeKey.
        boolean oldGenerateAssociationWithAttribute = this.generateAssociationWithAttribute;
        this.generateAssociationWithAttribute = theGenerateAssociationWithAttribute;
        firePropertyChange(generateAssociationWithAttributeKey, Boolean.valueOf(oldGenerateAssociationWithAttribute), Boolean.valueOf(this.generateAssociationWithAttribute));
    }

    public boolean isGenerateAssociationWithAttribute() {
        return this.generateAssociationWithAttribute;
    }

    //==========================
    //  Xml IO
    //==========================
    @Override
    public void writeTo(XmlElement element) {
        // Writes the 38 option fields in declaration order, each as a child of element named by
        // its key with one attribute, "value". Byte options are written as shorts, the two ints as
        // ints, and booleans and strings as their own types. The five fixed settings are not
        // written, and the attrN locals only hold a copy of each field before it is written.
        XmlElement child;
        byte attr0;
        byte attr1;
        byte attr2;
        byte attr3;
        byte attr4;
        byte attr5;
        byte attr6;
        boolean attr7;
        String attr8;
        boolean attr9;
        boolean attr10;
        boolean attr11;
        int attr12;
        int attr13;
        byte attr14;
        String attr15;
        String attr16;
        byte attr17;
        String attr18;
        String attr19;
        byte attr20;
        String attr21;
        String attr22;
        byte attr23;
        String attr24;
        String attr25;
        byte attr26;
        byte attr27;
        byte attr28;
        boolean attr29;
        boolean attr30;
        boolean attr31;
        boolean attr32;
        byte attr33;
        boolean attr34;
        boolean attr35;
        boolean attr36;
        boolean attr37;


        // The byte is widened to short with its sign kept, so a stored -1 is written as -1.
        // readFrom reads it back with getIntAttribute and casts it to byte, returning the same -1.
        attr0 = this.selectedLanguage;
        child = element.addChild(selectedLanguageKey);
        child.setShortAttribute("value", (short) attr0);

        attr1 = this.selectedWizard;
        child = element.addChild(selectedWizardKey);
        child.setShortAttribute("value", (short) attr1);

        attr2 = this.quoteSqlIdentifier;
        child = element.addChild(quoteSqlIdentifierKey);
        child.setShortAttribute("value", (short) attr2);

        attr3 = this.synchronizeName;
        child = element.addChild(synchronizeNameKey);
        child.setShortAttribute("value", (short) attr3);

        attr4 = this.mappingFileColumnOrder;
        child = element.addChild(mappingFileColumnOrderKey);
        child.setShortAttribute("value", (short) attr4);

        attr5 = this.wrappingServletRequest;
        child = element.addChild(wrappingServletRequestKey);
        child.setShortAttribute("value", (short) attr5);

        attr6 = this.getterSetterVisibility;
        child = element.addChild(getterSetterVisibilityKey);
        child.setShortAttribute("value", (short) attr6);

        // The first boolean option is written with setBooleanAttribute, and all later booleans
        // follow the same pattern.
        attr7 = this.generateDiagramFromOrmWizards;
        child = element.addChild(generateDiagramFromOrmWizardsKey);
        child.setBooleanAttribute("value", attr7);

        // The id generator type is written with setStringAttribute exactly as stored, whether or
        // not it matches one of the idGenerator constants.
        attr8 = this.idGeneratorType;
        child = element.addChild(idGeneratorTypeKey);
        child.setStringAttribute("value", attr8);

        attr9 = this.autoSyncOrmDiagram;
        child = element.addChild(autoSyncOrmDiagramKey);
        child.setBooleanAttribute("value", attr9);

        attr10 = this.exportCommentToDatabase;
        child = element.addChild(exportCommentToDatabaseKey);
        child.setBooleanAttribute("value", attr10);

        attr11 = this.useDefaultDecimal;
        child = element.addChild(useDefaultDecimalKey);
        child.setBooleanAttribute("value", attr11);

        // Precision and scale are the only ints, so they go through setIntAttribute, unlike the
        // byte options, which use setShortAttribute.
        attr12 = this.decimalPrecision;
        child = element.addChild(decimalPrecisionKey);
        child.setIntAttribute("value", attr12);

        attr13 = this.decimalScale;
        child = element.addChild(decimalScaleKey);
        child.setIntAttribute("value", attr13);

        attr14 = this.syncToCdClassName;
        child = element.addChild(syncToCdClassNameKey);
        child.setShortAttribute("value", (short) attr14);

        // The prefixes and suffixes are written even when empty. readFrom then finds the child and
        // reads back the empty string rather than keeping its current value.
        attr15 = this.syncToCdClassNamePrefix;
        child = element.addChild(syncToCdClassNamePrefixKey);
        child.setStringAttribute("value", attr15);

        attr16 = this.syncToCdClassNameSuffix;
        child = element.addChild(syncToCdClassNameSuffixKey);
        child.setStringAttribute("value", attr16);

        attr17 = this.syncToCdAttName;
        child = element.addChild(syncToCdAttNameKey);
        child.setShortAttribute("value", (short) attr17);

        attr18 = this.syncToCdAttNamePrefix;
        child = element.addChild(syncToCdAttNamePrefixKey);
        child.setStringAttribute("value", attr18);

        attr19 = this.syncToCdAttNameSuffix;
        child = element.addChild(syncToCdAttNameSuffixKey);
        child.setStringAttribute("value", attr19);

        attr20 = this.syncToErdTableName;
        child = element.addChild(syncToErdTableNameKey);
        child.setShortAttribute("value", (short) attr20);

        attr21 = this.syncToErdTableNamePrefix;
        child = element.addChild(syncToErdTableNamePrefixKey);
        child.setStringAttribute("value", attr21);

        attr22 = this.syncToErdTableNameSuffix;
        child = element.addChild(syncToErdTableNameSuffixKey);
        child.setStringAttribute("value", attr22);

        attr23 = this.syncToErdColumnName;
        child = element.addChild(syncToErdColumnNameKey);
        child.setShortAttribute("value", (short) attr23);

        attr24 = this.syncToErdColumnNamePrefix;
        child = element.addChild(syncToErdColumnNamePrefixKey);
        child.setStringAttribute("value", attr24);

        attr25 = this.syncToErdColumnNameSuffix;
        child = element.addChild(syncToErdColumnNameSuffixKey);
        child.setStringAttribute("value", attr25);

        attr26 = this.numericToClassType;
        child = element.addChild(numericToClassTypeKey);
        child.setShortAttribute("value", (short) attr26);

        attr27 = this.stringToColumnType;
        child = element.addChild(stringToColumnTypeKey);
        child.setShortAttribute("value", (short) attr27);

        attr28 = this.booleanToColumnType;
        child = element.addChild(booleanToColumnTypeKey);
        child.setShortAttribute("value", (short) attr28);

        attr29 = this.upperCaseSql;
        child = element.addChild(upperCaseSqlKey);
        child.setBooleanAttribute("value", attr29);

        attr30 = this.formattedSql;
        child = element.addChild(formattedSqlKey);
        child.setBooleanAttribute("value", attr30);

        attr31 = this.showWarnNoDbSequenceWhenGenerateDb;
        child = element.addChild(showWarnNoDbSequenceWhenGenerateDbKey);
        child.setBooleanAttribute("value", attr31);

        attr32 = this.warnWhenRenameTableOver30Chars;
        child = element.addChild(warnWhenRenameTableOver30CharsKey);
        child.setBooleanAttribute("value", attr32);

        attr33 = this.tablePerSubclassFkMapping;
        child = element.addChild(tablePerSubclassFkMappingKey);
        child.setShortAttribute("value", (short) attr33);

        // Written under groupStoredProceduresKey, whose text is the full option name, so the saved
        // child name differs from the key constant's Java name.
        attr34 = this.groupStoredProceduresAndTriggersInOneShape;
        child = element.addChild(groupStoredProceduresKey);
        child.setBooleanAttribute("value", attr34);

        attr35 = this.recreateShapeWhenSync;
        child = element.addChild(recreateShapeWhenSyncKey);
        child.setBooleanAttribute("value", attr35);

        attr36 = this.synchronizeDefaultValueToColumn;
        child = element.addChild(synchronizeDefaultValueToColumnKey);
        child.setBooleanAttribute("value", attr36);

        attr37 = this.generateAssociationWithAttribute;
        child = element.addChild(generateAssociationWithAttributeKey);
        child.setBooleanAttribute("value", attr37);

    }
    /**
     * Reads back what writeTo saved. For each key it takes the child at index 0, so if several
     * children share a key, only the first counts. When the child is found, the field's current
     * value is passed as the attribute default. Fields are assigned directly, not through the
     * setters, so no change is reported and byte options are not compared with their option
     * constants. The five fixed settings are not read.
     */
    @Override
    public void readFrom(XmlElement element) {
        XmlElement child;
        byte attr0;
        byte attr1;
        byte attr2;
        byte attr3;
        byte attr4;
        byte attr5;
        byte attr6;
        boolean attr7;
        String attr8;
        boolean attr9;
        boolean attr10;
        boolean attr11;
        int attr12;
        int attr13;
        byte attr14;
        String attr15;
        String attr16;
        byte attr17;
        String attr18;
        String attr19;
        byte attr20;
        String attr21;
        String attr22;
        byte attr23;
        String attr24;
        String attr25;
        byte attr26;
        byte attr27;
        byte attr28;
        boolean attr29;
        boolean attr30;
        boolean attr31;
        boolean attr32;
        byte attr33;
        boolean attr34;
        boolean attr35;
        boolean attr36;
        boolean attr37;


        // The local starts at the current value, so when no child is found, the assignment after
        // the if writes back the same value.
        attr0 = this.selectedLanguage;
        child = element.getChild(selectedLanguageKey, 0);
        if (child != null) {
            // The int from getIntAttribute is cast to byte, which keeps only its low 8 bits: a
            // saved 300 becomes 44 (300 - 256) and a saved 200 becomes -56 (200 - 256). Values
            // that writeTo produced come from bytes and come back unchanged.
            attr0 = (byte) child.getIntAttribute("value", this.selectedLanguage);
        }
        this.selectedLanguage = attr0;

        attr1 = this.selectedWizard;
        child = element.getChild(selectedWizardKey, 0);
        if (child != null) {
            attr1 = (byte) child.getIntAttribute("value", this.selectedWizard);
        }
        this.selectedWizard = attr1;

        attr2 = this.quoteSqlIdentifier;
        child = element.getChild(quoteSqlIdentifierKey, 0);
        if (child != null) {
            attr2 = (byte) child.getIntAttribute("value", this.quoteSqlIdentifier);
        }
        this.quoteSqlIdentifier = attr2;

        attr3 = this.synchronizeName;
        child = element.getChild(synchronizeNameKey, 0);
        if (child != null) {
            attr3 = (byte) child.getIntAttribute("value", this.synchronizeName);
        }
        this.synchronizeName = attr3;

        attr4 = this.mappingFileColumnOrder;
        child = element.getChild(mappingFileColumnOrderKey, 0);
        if (child != null) {
            attr4 = (byte) child.getIntAttribute("value", this.mappingFileColumnOrder);
        }
        this.mappingFileColumnOrder = attr4;

        attr5 = this.wrappingServletRequest;
        child = element.getChild(wrappingServletRequestKey, 0);
        if (child != null) {
            attr5 = (byte) child.getIntAttribute("value", this.wrappingServletRequest);
        }
        this.wrappingServletRequest = attr5;

        attr6 = this.getterSetterVisibility;
        child = element.getChild(getterSetterVisibilityKey, 0);
        if (child != null) {
            attr6 = (byte) child.getIntAttribute("value", this.getterSetterVisibility);
        }
        this.getterSetterVisibility = attr6;

        attr7 = this.generateDiagramFromOrmWizards;
        child = element.getChild(generateDiagramFromOrmWizardsKey, 0);
        if (child != null) {
            // Booleans are read without any conversion, with the current value as the default.
            attr7 = child.getBooleanAttribute("value", this.generateDiagramFromOrmWizards);
        }
        this.generateDiagramFromOrmWizards = attr7;

        attr8 = this.idGeneratorType;
        child = element.getChild(idGeneratorTypeKey, 0);
        if (child != null) {
            // The saved string is taken as is; it is not compared with the idGenerator constants.
            attr8 = child.getStringAttribute("value", this.idGeneratorType);
        }
        this.idGeneratorType = attr8;

        attr9 = this.autoSyncOrmDiagram;
        child = element.getChild(autoSyncOrmDiagramKey, 0);
        if (child != null) {
            attr9 = child.getBooleanAttribute("value", this.autoSyncOrmDiagram);
        }
        this.autoSyncOrmDiagram = attr9;

        attr10 = this.exportCommentToDatabase;
        child = element.getChild(exportCommentToDatabaseKey, 0);
        if (child != null) {
            attr10 = child.getBooleanAttribute("value", this.exportCommentToDatabase);
        }
        this.exportCommentToDatabase = attr10;

        attr11 = this.useDefaultDecimal;
        child = element.getChild(useDefaultDecimalKey, 0);
        if (child != null) {
            attr11 = child.getBooleanAttribute("value", this.useDefaultDecimal);
        }
        this.useDefaultDecimal = attr11;

        attr12 = this.decimalPrecision;
        child = element.getChild(decimalPrecisionKey, 0);
        if (child != null) {
            // Ints are read without a cast, so the full saved precision and scale are kept,
            // whatever their size.
            attr12 = child.getIntAttribute("value", this.decimalPrecision);
        }
        this.decimalPrecision = attr12;

        attr13 = this.decimalScale;
        child = element.getChild(decimalScaleKey, 0);
        if (child != null) {
            attr13 = child.getIntAttribute("value", this.decimalScale);
        }
        this.decimalScale = attr13;

        attr14 = this.syncToCdClassName;
        child = element.getChild(syncToCdClassNameKey, 0);
        if (child != null) {
            // The same low-8-bit cast applies to every byte option, so a hand-edited value of 266
            // for this option is read as 10, which the setter's check would not accept.
            attr14 = (byte) child.getIntAttribute("value", this.syncToCdClassName);
        }
        this.syncToCdClassName = attr14;

        attr15 = this.syncToCdClassNamePrefix;
        child = element.getChild(syncToCdClassNamePrefixKey, 0);
        if (child != null) {
            // The string is assigned directly, so no change report is issued even when the saved
            // prefix differs from the current one.
            attr15 = child.getStringAttribute("value", this.syncToCdClassNamePrefix);
        }
        this.syncToCdClassNamePrefix = attr15;

        attr16 = this.syncToCdClassNameSuffix;
        child = element.getChild(syncToCdClassNameSuffixKey, 0);
        if (child != null) {
            attr16 = child.getStringAttribute("value", this.syncToCdClassNameSuffix);
        }
        this.syncToCdClassNameSuffix = attr16;

        attr17 = this.syncToCdAttName;
        child = element.getChild(syncToCdAttNameKey, 0);
        if (child != null) {
            attr17 = (byte) child.getIntAttribute("value", this.syncToCdAttName);
        }
        this.syncToCdAttName = attr17;

        attr18 = this.syncToCdAttNamePrefix;
        child = element.getChild(syncToCdAttNamePrefixKey, 0);
        if (child != null) {
            attr18 = child.getStringAttribute("value", this.syncToCdAttNamePrefix);
        }
        this.syncToCdAttNamePrefix = attr18;

        attr19 = this.syncToCdAttNameSuffix;
        child = element.getChild(syncToCdAttNameSuffixKey, 0);
        if (child != null) {
            attr19 = child.getStringAttribute("value", this.syncToCdAttNameSuffix);
        }
        this.syncToCdAttNameSuffix = attr19;

        attr20 = this.syncToErdTableName;
        child = element.getChild(syncToErdTableNameKey, 0);
        if (child != null) {
            attr20 = (byte) child.getIntAttribute("value", this.syncToErdTableName);
        }
        this.syncToErdTableName = attr20;

        attr21 = this.syncToErdTableNamePrefix;
        child = element.getChild(syncToErdTableNamePrefixKey, 0);
        if (child != null) {
            attr21 = child.getStringAttribute("value", this.syncToErdTableNamePrefix);
        }
        this.syncToErdTableNamePrefix = attr21;

        attr22 = this.syncToErdTableNameSuffix;
        child = element.getChild(syncToErdTableNameSuffixKey, 0);
        if (child != null) {
            attr22 = child.getStringAttribute("value", this.syncToErdTableNameSuffix);
        }
        this.syncToErdTableNameSuffix = attr22;

        attr23 = this.syncToErdColumnName;
        child = element.getChild(syncToErdColumnNameKey, 0);
        if (child != null) {
            attr23 = (byte) child.getIntAttribute("value", this.syncToErdColumnName);
        }
        this.syncToErdColumnName = attr23;

        attr24 = this.syncToErdColumnNamePrefix;
        child = element.getChild(syncToErdColumnNamePrefixKey, 0);
        if (child != null) {
            attr24 = child.getStringAttribute("value", this.syncToErdColumnNamePrefix);
        }
        this.syncToErdColumnNamePrefix = attr24;

        attr25 = this.syncToErdColumnNameSuffix;
        child = element.getChild(syncToErdColumnNameSuffixKey, 0);
        if (child != null) {
            attr25 = child.getStringAttribute("value", this.syncToErdColumnNameSuffix);
        }
        this.syncToErdColumnNameSuffix = attr25;

        attr26 = this.numericToClassType;
        child = element.getChild(numericToClassTypeKey, 0);
        if (child != null) {
            attr26 = (byte) child.getIntAttribute("value", this.numericToClassType);
        }
        this.numericToClassType = attr26;

        attr27 = this.stringToColumnType;
        child = element.getChild(stringToColumnTypeKey, 0);
        if (child != null) {
            attr27 = (byte) child.getIntAttribute("value", this.stringToColumnType);
        }
        this.stringToColumnType = attr27;

        attr28 = this.booleanToColumnType;
        child = element.getChild(booleanToColumnTypeKey, 0);
        if (child != null) {
            attr28 = (byte) child.getIntAttribute("value", this.booleanToColumnType);
        }
        this.booleanToColumnType = attr28;

        attr29 = this.upperCaseSql;
        child = element.getChild(upperCaseSqlKey, 0);
        if (child != null) {
            attr29 = child.getBooleanAttribute("value", this.upperCaseSql);
        }
        this.upperCaseSql = attr29;

        attr30 = this.formattedSql;
        child = element.getChild(formattedSqlKey, 0);
        if (child != null) {
            attr30 = child.getBooleanAttribute("value", this.formattedSql);
        }
        this.formattedSql = attr30;

        attr31 = this.showWarnNoDbSequenceWhenGenerateDb;
        child = element.getChild(showWarnNoDbSequenceWhenGenerateDbKey, 0);
        if (child != null) {
            attr31 = child.getBooleanAttribute("value", this.showWarnNoDbSequenceWhenGenerateDb);
        }
        this.showWarnNoDbSequenceWhenGenerateDb = attr31;

        attr32 = this.warnWhenRenameTableOver30Chars;
        child = element.getChild(warnWhenRenameTableOver30CharsKey, 0);
        if (child != null) {
            attr32 = child.getBooleanAttribute("value", this.warnWhenRenameTableOver30Chars);
        }
        this.warnWhenRenameTableOver30Chars = attr32;

        attr33 = this.tablePerSubclassFkMapping;
        child = element.getChild(tablePerSubclassFkMappingKey, 0);
        if (child != null) {
            attr33 = (byte) child.getIntAttribute("value", this.tablePerSubclassFkMapping);
        }
        this.tablePerSubclassFkMapping = attr33;

        attr34 = this.groupStoredProceduresAndTriggersInOneShape;
        child = element.getChild(groupStoredProceduresKey, 0);
        if (child != null) {
            // Read from the child named by groupStoredProceduresKey, the same constant writeTo
            // uses, so the saved value round-trips.
            attr34 = child.getBooleanAttribute("value", this.groupStoredProceduresAndTriggersInOneShape);
        }
        this.groupStoredProceduresAndTriggersInOneShape = attr34;

        attr35 = this.recreateShapeWhenSync;
        child = element.getChild(recreateShapeWhenSyncKey, 0);
        if (child != null) {
            attr35 = child.getBooleanAttribute("value", this.recreateShapeWhenSync);
        }
        this.recreateShapeWhenSync = attr35;

        attr36 = this.synchronizeDefaultValueToColumn;
        child = element.getChild(synchronizeDefaultValueToColumnKey, 0);
        if (child != null) {
            attr36 = child.getBooleanAttribute("value", this.synchronizeDefaultValueToColumn);
        }
        this.synchronizeDefaultValueToColumn = attr36;

        attr37 = this.generateAssociationWithAttribute;
        child = element.getChild(generateAssociationWithAttributeKey, 0);
        if (child != null) {
            attr37 = child.getBooleanAttribute("value", this.generateAssociationWithAttribute);
        }
        // The last assignment. After it, the 38 option fields hold either their saved values or
        // the values they had before the call.
        this.generateAssociationWithAttribute = attr37;

    }


    /** Whether a class's tables and columns follow it in the ORM diagram (AutoSyncORMDiagram). */
    public boolean isMappingEnabled() {
        // Shares its field with isAutoSyncOrmDiagram, so setAutoSyncOrmDiagram and readFrom change
        // both methods' results together.
        return isAutoSyncOrmDiagram();
    }

    /** Whether a decimal column keeps the database's default precision and scale (UseDefaultDecimal). */
    public boolean isUseDefaultLength() {
        // Delegates to isUseDefaultDecimal and holds no state of its own.
        return isUseDefaultDecimal();
    }

    /**
     * A third name for the useDefaultDecimal flag, alongside isUseDefaultDecimal and
     * isUseDefaultLength, so all three always return the same value.
     */
    public boolean useDatabaseDefaults() {
        return isUseDefaultDecimal();
    }

    /** The precision a decimal column gets (DecimalPrecision), kept as its length. */
    public int getDefaultLength() {
        // Delegates to getDecimalPrecision, so on a new instance it returns 19.
        return getDecimalPrecision();
    }

    /**
     * Returns the same value as getDefaultLength, because both read decimalPrecision through
     * getDecimalPrecision.
     */
    public int getDefaultPrecision() {
        return getDecimalPrecision();
    }

    public int getDefaultScale() {
        // Returns decimalScale, which is 0 unless setDecimalScale or readFrom has changed it.
        return getDecimalScale();
    }

    /** Whether an attribute's initial value is copied to its column's default value. */
    public boolean isCopyInitialValues() {
        // Delegates to isSynchronizeDefaultValueToColumn, so it starts as false.
        return isSynchronizeDefaultValueToColumn();
    }

    /** The naming part of the options, which these options hold themselves. */
    public ProjectPreference getNamingOptions(boolean create) {
        // The create flag is ignored: the same instance is returned whether it is true or false,
        // so changes made through the result change this object.
        return this;
    }

    /** The longest name a table or column gets; 0 leaves names unlimited. */
    public int getMaxNameLength() {
        // Always 0 here, because no method of this class assigns maxNameLength.
        return maxNameLength;
    }

    /**
     * Where a table made for a class goes: "SameAsSource" (the class's parent), "Root" (no parent)
     * or the path of the element to put it under.
     */
    public String getTableParentMode() {
        // Returns "SameAsSource" for every instance, because no method here assigns
        // tableParentMode.
        return tableParentMode;
    }

    /**
     * Where a diagram the synchronization makes is filed: "SameAsSource" (the parent its elements
     * share), "Root" or the name of a package.
     */
    public String getPlacementName() {
        // Returns diagramPlacement, which stays "SameAsSource" because nothing in this class
        // assigns it.
        return diagramPlacement;
    }

    public String getPlacementKey() {
        // Returns exactly what getPlacementName returns; there is no separate key field.
        return getPlacementName();
    }

    /** Where a class made from a table goes: "SameAsSource" (the table's parent), "Root" or a package name. */
    public String getClassLocation() {
        // Returns "SameAsSource" for every instance, because classLocation is never reassigned in
        // this class.
        return classLocation;
    }

    /** How a type change found by the synchronization is settled: 0 asks the user. */
    public int getTypeChangePolicy() {
        // Returns 0 for every instance, because typeChangePolicy has no setter and is not read by
        // readFrom.
        return typeChangePolicy;
    }
}
