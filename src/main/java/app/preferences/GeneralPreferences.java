/*
 * Holds a set of general user preferences as a bean whose setters report each change through
 * firePropertyChange under the same key string that names its XML element. writeTo saves each
 * property as a child element carrying a single "value" attribute, and readFrom loads them back by
 * the same keys, keeping the current field value for any element that is absent. The five
 * byte-valued settings have a small set of option codes; their setters store and announce any byte
 * but log an error for codes outside that set. readFrom assigns fields directly, so loading raises
 * no change events and skips that check.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

public class GeneralPreferences extends XmlBoundBean {
    /**
     * Option codes for the DotNet setting; setDotNetMode treats 0, 1 and 2 as known and logs
     * anything else.
     */
    public static final byte DOTNET_OPTION_0 = 0;
    public static final byte DOTNET_OPTION_1 = 1;
    public static final byte DOTNET_OPTION_2 = 2;
    /**
     * The default aliases option 0, so a fresh instance writes 0 for this key.
     */
    public static final byte DOTNET_DEFAULT = DOTNET_OPTION_0;
    /**
     * Each *_KEY string serves twice, as the property name given to firePropertyChange and as the
     * child element name in writeTo and readFrom, so changing one alters the saved format and
     * stops earlier saved values from being found on load.
     */
    public static final String DOTNET_KEY = "DotNet";
    public static final boolean DOTNET_FORCE_32BIT_DEFAULT = false;
    public static final String DOTNET_FORCE_32BIT_KEY = "DotNetForce32BitMode";
    public static final byte CPP_OPTION_0 = 0;
    public static final byte CPP_OPTION_1 = 1;
    public static final byte CPP_OPTION_2 = 2;
    public static final byte CPP_DEFAULT = CPP_OPTION_0;
    public static final String CPP_KEY = "CPP";
    public static final boolean SHOW_FORM_DIALOG_DEFAULT = true;
    /**
     * The stored element is named by this string, which differs from the constant's own name;
     * readFrom and writeTo both use the string, so they stay in step.
     */
    public static final String SHOW_FORM_DIAGRAM_DIALOG_KEY = "ShowZalveVelDialogAfterReverse";
    public static final boolean TEXT_FILE_ENCODING_SYSTEM_DEFAULT_DEFAULT = true;
    public static final String TEXT_FILE_ENCODING_SYSTEM_DEFAULT_KEY = "TextFileEncodingUseSystemDefault";
    /**
     * Initial value of textFileEncoding, kept until a setter or readFrom replaces it.
     */
    public static final String DEFAULT_TEXT_FILE_ENCODING = "UTF-8";
    public static final String TEXT_FILE_ENCODING_KEY = "TextFileEncoding";
    public static final String PYTHON_REMOVE_SELF_REF_KEY = "PYTHONRemoveDefaultSelfRefParam";
    public static final boolean PYTHON_REMOVE_SELF_REF_DEFAULT = false;
    /**
     * No default constant exists for this key; the matching field simply starts false.
     */
    public static final String SHAPE_FOR_PARENT_PACKAGE_KEY = "CreateShapeForParentModelOfDraggedClassPackage";
    public static final byte SHOW_PACKAGE_OWNER_OPTION_0 = 0;

    public static final byte SHOW_PACKAGE_OWNER_OPTION_1 = 1;
    public static final byte SHOW_PACKAGE_OWNER_OPTION_2 = 2;
    public static final byte SHOW_PACKAGE_OWNER_DEFAULT = SHOW_PACKAGE_OWNER_OPTION_0;
    public static final String SHOW_PACKAGE_OWNER_KEY = "ShowPackageOwner";
    public static final String CPP_LAST_PREDEFINE_KEY = "CPPLastPredefine";
    public static final boolean CALCULATE_GENERALIZATION_DEFAULT = false;
    public static final String CALCULATE_GENERALIZATION_KEY = "CalculateGeneralizationAndRealization";
    public static final boolean REVERSE_OPERATION_IMPLEMENTATION_DEFAULT = false;
    public static final String REVERSE_OPERATION_IMPLEMENTATION_KEY = "ReverseOperationImplementation";
    public static final String CPP_DOXYFILE_KEY = "CPPDoxyfile";
    public static final String CPP_DOXYGEN_KEY = "CPPDoxygen";
    public static final String USE_SPECIFIED_DOXYFILE_KEY = "UseSpecifiedDoxyfile";
    /**
     * Only two codes exist for this setting and the default is option 1, so a fresh instance
     * writes 1.
     */
    public static final byte SHOW_PACKAGE_NEW_DIAGRAM_OPTION_0 = 0;
    public static final byte SHOW_PACKAGE_NEW_DIAGRAM_OPTION_1 = 1;
    
    public static final byte SHOW_PACKAGE_NEW_DIAGRAM_DEFAULT = SHOW_PACKAGE_NEW_DIAGRAM_OPTION_1;
    public static final String SHOW_PACKAGE_NEW_DIAGRAM_KEY = "ShowPackageForNewDiagram";
    /**
     * Two codes again, but here the default is option 0.
     */
    public static final byte REVERSE_GETTER_SETTER_OPTION_0 = 0;
    public static final byte REVERSE_GETTER_SETTER_OPTION_1 = 1;
    
    public static final byte REVERSE_GETTER_SETTER_DEFAULT = REVERSE_GETTER_SETTER_OPTION_0;
    public static final String REVERSE_GETTER_SETTER_KEY = "ReverseGetterSetter";

    /**
     * These initial values matter beyond construction: readFrom falls back to the current field
     * whenever the XML lacks an element, so a partial file loads on top of them.
     */
    private byte dotNetMode = DOTNET_DEFAULT;
    private boolean dotNetForce32BitMode = DOTNET_FORCE_32BIT_DEFAULT;
    private byte cppMode = CPP_DEFAULT;
    private boolean showZalveVelDialogAfterReverse = SHOW_FORM_DIALOG_DEFAULT;
    private boolean textFileEncodingUseSystemDefault = TEXT_FILE_ENCODING_SYSTEM_DEFAULT_DEFAULT;
    private String textFileEncoding = DEFAULT_TEXT_FILE_ENCODING;
    /**
     * Starts true, so a fresh instance writes true for this key until set or loaded.
     */
    private boolean pythonRemoveDefaultSelfRefParam = true;
    private boolean createShapeForParentModelOfDraggedClassPackage = false;
    private byte showPackageOwner = SHOW_PACKAGE_OWNER_DEFAULT;
    /**
     * Empty strings are the starting value for the three free-text settings and are written out
     * unchanged.
     */
    private String cppLastPredefine = "";
    private boolean calculateGeneralizationAndRealization = CALCULATE_GENERALIZATION_DEFAULT;
    private boolean reverseOperationImplementation = REVERSE_OPERATION_IMPLEMENTATION_DEFAULT;
    private String cppDoxyfile = "";
    private String cppDoxygen = "";
    /**
     * Starts true, so a fresh instance writes true for this key.
     */
    private boolean useSpecifiedDoxyfile = true;
    private byte showPackageForNewDiagram = SHOW_PACKAGE_NEW_DIAGRAM_DEFAULT;
    private byte reverseGetterSetter = REVERSE_GETTER_SETTER_DEFAULT;

    /**
     * Stores the value first, then fires the change with old and new boxed as Byte, and only
     * afterwards checks the code; an unknown value such as 5 is therefore kept, announced to
     * listeners and merely logged, never rejected.
     */
    public void setDotNetMode(byte value) {
        byte oldValue = this.dotNetMode;
        this.dotNetMode = value;
        firePropertyChange(GeneralPreferences.DOTNET_KEY, new Byte(oldValue), new Byte(value));
        // log values outside the known options
        {
            // valid becomes 1 if any comparison matches; since DOTNET_DEFAULT equals option 0, the
            // accepted set is 0, 1 and 2, so 2 passes and -1 reaches the error log.
            int valid = 0;
            if (GeneralPreferences.DOTNET_OPTION_0 == value)
                valid = 1;
            if (GeneralPreferences.DOTNET_OPTION_1 == value)
                valid = 1;
            if (GeneralPreferences.DOTNET_OPTION_2 == value)
                valid = 1;
            if (GeneralPreferences.DOTNET_DEFAULT == value)
                valid = 1;

            // The message concatenates this object's toString, so the log line identifies which
            // instance received the unknown code.
            if (valid == 0)
                Logger.error("unknown setting on VPPreference: " + this + ".DotNet");

        }
    }

    public byte getDotNetMode() {
        return this.dotNetMode;
    }

    /**
     * Boolean and String setters pass their values straight to firePropertyChange and perform no
     * range check, unlike the byte setters.
     */
    public void setDotNetForce32BitMode(boolean value) {
        boolean oldValue = this.dotNetForce32BitMode;
        this.dotNetForce32BitMode = value;
        firePropertyChange(GeneralPreferences.DOTNET_FORCE_32BIT_KEY, oldValue, value);
    }

    public boolean getDotNetForce32BitMode() {
        return this.dotNetForce32BitMode;
    }

    /**
     * Same store, fire, then check order as setDotNetMode: codes 0, 1 and 2 pass, while something
     * like 7 is stored and announced before being logged.
     */
    public void setCppMode(byte value) {
        byte oldValue = this.cppMode;
        this.cppMode = value;
        firePropertyChange(GeneralPreferences.CPP_KEY, new Byte(oldValue), new Byte(value));
        // log values outside the known options
        {
            int valid = 0;
            if (GeneralPreferences.CPP_OPTION_0 == value)
                valid = 1;
            if (GeneralPreferences.CPP_OPTION_1 == value)
                valid = 1;
            if (GeneralPreferences.CPP_OPTION_2 == value)
                valid = 1;
            if (GeneralPreferences.CPP_DEFAULT == value)
                valid = 1;

            if (valid == 0)
                Logger.error("unknown setting on VPPreference: " + this + ".CPP");

        }
    }

    public byte getCppMode() {
        return this.cppMode;
    }

    /**
     * Announced under the ShowZalveVelDialogAfterReverse key rather than a name matching the
     * constant.
     */
    public void setShowZalveVelDialogAfterReverse(boolean value) {
        boolean oldValue = this.showZalveVelDialogAfterReverse;
        this.showZalveVelDialogAfterReverse = value;
        firePropertyChange(GeneralPreferences.SHOW_FORM_DIAGRAM_DIALOG_KEY, oldValue, value);
    }

    public boolean getShowZalveVelDialogAfterReverse() {
        return this.showZalveVelDialogAfterReverse;
    }

    /**
     * This flag and textFileEncoding are stored independently; neither setter reads or changes the
     * other field.
     */
    public void setTextFileEncodingUseSystemDefault(boolean value) {
        boolean oldValue = this.textFileEncodingUseSystemDefault;
        this.textFileEncodingUseSystemDefault = value;
        firePropertyChange(GeneralPreferences.TEXT_FILE_ENCODING_SYSTEM_DEFAULT_KEY, oldValue, value);
    }

    public boolean getTextFileEncodingUseSystemDefault() {
        return this.textFileEncodingUseSystemDefault;
    }

    /**
     * Any string is stored unchanged, including null; oldValue is captured before the overwrite so
     * listeners receive both the previous and the new encoding name.
     */
    public void setTextFileEncoding(String value) {
        String oldValue = this.textFileEncoding;
        this.textFileEncoding = value;
        firePropertyChange(GeneralPreferences.TEXT_FILE_ENCODING_KEY, oldValue, value);
    }

    public String getTextFileEncoding() {
        return this.textFileEncoding;
    }

    public void setPythonRemoveDefaultSelfRefParam(boolean value) {
        boolean oldValue = this.pythonRemoveDefaultSelfRefParam;
        this.pythonRemoveDefaultSelfRefParam = value;
        firePropertyChange(GeneralPreferences.PYTHON_REMOVE_SELF_REF_KEY, oldValue, value);
    }

    public boolean getPythonRemoveDefaultSelfRefParam() {
        return this.pythonRemoveDefaultSelfRefParam;
    }

    public void setCreateShapeForParentModelOfDraggedClassPackage(boolean value) {
        boolean oldValue = this.createShapeForParentModelOfDraggedClassPackage;
        this.createShapeForParentModelOfDraggedClassPackage = value;
        firePropertyChange(GeneralPreferences.SHAPE_FOR_PARENT_PACKAGE_KEY, oldValue, value);
    }

    public boolean getCreateShapeForParentModelOfDraggedClassPackage() {
        return this.createShapeForParentModelOfDraggedClassPackage;
    }

    /**
     * Known codes are 0, 1 and 2, with the default aliasing option 0; other bytes are kept, fired
     * and then logged.
     */
    public void setShowPackageOwner(byte value) {
        byte oldValue = this.showPackageOwner;
        this.showPackageOwner = value;
        firePropertyChange(GeneralPreferences.SHOW_PACKAGE_OWNER_KEY, new Byte(oldValue), new Byte(value));
        // log values outside the known options
        {
            int valid = 0;
            if (GeneralPreferences.SHOW_PACKAGE_OWNER_OPTION_0 == value)
                valid = 1;
            if (GeneralPreferences.SHOW_PACKAGE_OWNER_OPTION_1 == value)
                valid = 1;
            if (GeneralPreferences.SHOW_PACKAGE_OWNER_OPTION_2 == value)
                valid = 1;
            if (GeneralPreferences.SHOW_PACKAGE_OWNER_DEFAULT == value)
                valid = 1;

            if (valid == 0)
                Logger.error("unknown setting on VPPreference: " + this + ".ShowPackageOwner");

        }
    }

    public byte getShowPackageOwner() {
        return this.showPackageOwner;
    }

    /**
     * Free text with no validation; the previous value goes to listeners alongside the new one.
     */
    public void setCppLastPredefine(String value) {
        String oldValue = this.cppLastPredefine;
        this.cppLastPredefine = value;
        firePropertyChange(GeneralPreferences.CPP_LAST_PREDEFINE_KEY, oldValue, value);
    }

    public String getCppLastPredefine() {
        return this.cppLastPredefine;
    }

    /**
     * Plain boolean store-and-fire; no other preference depends on this field here.
     */
    public void setCalculateGeneralizationAndRealization(boolean value) {
        boolean oldValue = this.calculateGeneralizationAndRealization;
        this.calculateGeneralizationAndRealization = value;
        firePropertyChange(GeneralPreferences.CALCULATE_GENERALIZATION_KEY, oldValue, value);
    }

    public boolean getCalculateGeneralizationAndRealization() {
        return this.calculateGeneralizationAndRealization;
    }

    public void setReverseOperationImplementation(boolean value) {
        boolean oldValue = this.reverseOperationImplementation;
        this.reverseOperationImplementation = value;
        firePropertyChange(GeneralPreferences.REVERSE_OPERATION_IMPLEMENTATION_KEY, oldValue, value);
    }

    public boolean getReverseOperationImplementation() {
        return this.reverseOperationImplementation;
    }

    /**
     * Both this path-like string and cppDoxygen below are stored as given, with no check that they
     * name existing files.
     */
    public void setCppDoxyfile(String value) {
        String oldValue = this.cppDoxyfile;
        this.cppDoxyfile = value;
        firePropertyChange(GeneralPreferences.CPP_DOXYFILE_KEY, oldValue, value);
    }

    public String getCppDoxyfile() {
        return this.cppDoxyfile;
    }

    public void setCppDoxygen(String value) {
        String oldValue = this.cppDoxygen;
        this.cppDoxygen = value;
        firePropertyChange(GeneralPreferences.CPP_DOXYGEN_KEY, oldValue, value);
    }

    public String getCppDoxygen() {
        return this.cppDoxygen;
    }

    /**
     * Stored independently of cppDoxyfile; nothing in this class ties the two together.
     */
    public void setUseSpecifiedDoxyfile(boolean value) {
        boolean oldValue = this.useSpecifiedDoxyfile;
        this.useSpecifiedDoxyfile = value;
        firePropertyChange(GeneralPreferences.USE_SPECIFIED_DOXYFILE_KEY, oldValue, value);
    }

    public boolean getUseSpecifiedDoxyfile() {
        return this.useSpecifiedDoxyfile;
    }

    /**
     * Only options 0 and 1 exist here; DEFAULT is option 1, so the third test matches the same
     * value as the second and a code such as 2 is logged.
     */
    public void setShowPackageForNewDiagram(byte value) {
        byte oldValue = this.showPackageForNewDiagram;
        this.showPackageForNewDiagram = value;
        firePropertyChange(GeneralPreferences.SHOW_PACKAGE_NEW_DIAGRAM_KEY, new Byte(oldValue), new Byte(value));
        // log values outside the known options
        {
            int valid = 0;
            if (GeneralPreferences.SHOW_PACKAGE_NEW_DIAGRAM_OPTION_0 == value)
                valid = 1;
            if (GeneralPreferences.SHOW_PACKAGE_NEW_DIAGRAM_OPTION_1 == value)
                valid = 1;
            if (GeneralPreferences.SHOW_PACKAGE_NEW_DIAGRAM_DEFAULT == value)
                valid = 1;

            if (valid == 0)
                Logger.error("unknown setting on VPPreference: " + this + ".ShowPackageForNewDiagram");

        }
    }

    public byte getShowPackageForNewDiagram() {
        return this.showPackageForNewDiagram;
    }

    /**
     * Known codes are 0 and 1, with the default aliasing option 0; the third test repeats the
     * first value, so 2 or more is logged.
     */
    public void setReverseGetterSetter(byte value) {
        byte oldValue = this.reverseGetterSetter;
        this.reverseGetterSetter = value;
        firePropertyChange(GeneralPreferences.REVERSE_GETTER_SETTER_KEY, new Byte(oldValue), new Byte(value));
        // log values outside the known options
        {
            int valid = 0;
            if (GeneralPreferences.REVERSE_GETTER_SETTER_OPTION_0 == value)
                valid = 1;
            if (GeneralPreferences.REVERSE_GETTER_SETTER_OPTION_1 == value)
                valid = 1;
            if (GeneralPreferences.REVERSE_GETTER_SETTER_DEFAULT == value)
                valid = 1;

            if (valid == 0)
                Logger.error("unknown setting on VPPreference: " + this + ".ReverseGetterSetter");

        }
    }

    public byte getReverseGetterSetter() {
        return this.reverseGetterSetter;
    }

    /**
     * Appends one child per property in field order, each carrying one "value" attribute; byte
     * codes are widened to short because readFrom reads them back with getShortAttribute.
     */
    @Override
    public void writeTo(XmlElement e) {
        {
            byte value = this.dotNetMode;
            XmlElement element = e.createChild(GeneralPreferences.DOTNET_KEY);
            // Widening to short keeps the sign, so a byte of -1 is written as -1, not 255.
            element.setAttribute("value", (short) value);
        }
        {
            boolean value = this.dotNetForce32BitMode;
            XmlElement element = e.createChild(GeneralPreferences.DOTNET_FORCE_32BIT_KEY);
            element.setAttribute("value", value);
        }
        {
            byte value = this.cppMode;
            XmlElement element = e.createChild(GeneralPreferences.CPP_KEY);
            element.setAttribute("value", (short) value);
        }
        {
            boolean value = this.showZalveVelDialogAfterReverse;
            XmlElement element = e.createChild(GeneralPreferences.SHOW_FORM_DIAGRAM_DIALOG_KEY);
            element.setAttribute("value", value);
        }
        {
            boolean value = this.textFileEncodingUseSystemDefault;
            XmlElement element = e.createChild(GeneralPreferences.TEXT_FILE_ENCODING_SYSTEM_DEFAULT_KEY);
            element.setAttribute("value", value);
        }
        {
            // Strings are written as the attribute text with no conversion, so an empty field
            // yields an empty attribute.
            String value = this.textFileEncoding;
            XmlElement element = e.createChild(GeneralPreferences.TEXT_FILE_ENCODING_KEY);
            element.setAttribute("value", value);
        }
        {
            boolean value = this.pythonRemoveDefaultSelfRefParam;
            XmlElement element = e.createChild(GeneralPreferences.PYTHON_REMOVE_SELF_REF_KEY);
            element.setAttribute("value", value);
        }
        {
            boolean value = this.createShapeForParentModelOfDraggedClassPackage;
            XmlElement element = e.createChild(GeneralPreferences.SHAPE_FOR_PARENT_PACKAGE_KEY);
            element.setAttribute("value", value);
        }
        {
            byte value = this.showPackageOwner;
            XmlElement element = e.createChild(GeneralPreferences.SHOW_PACKAGE_OWNER_KEY);
            element.setAttribute("value", (short) value);
        }
        {
            String value = this.cppLastPredefine;
            XmlElement element = e.createChild(GeneralPreferences.CPP_LAST_PREDEFINE_KEY);
            element.setAttribute("value", value);
        }
        {
            boolean value = this.calculateGeneralizationAndRealization;
            XmlElement element = e.createChild(GeneralPreferences.CALCULATE_GENERALIZATION_KEY);
            element.setAttribute("value", value);
        }
        {
            boolean value = this.reverseOperationImplementation;
            XmlElement element = e.createChild(GeneralPreferences.REVERSE_OPERATION_IMPLEMENTATION_KEY);
            element.setAttribute("value", value);
        }
        {
            String value = this.cppDoxyfile;
            XmlElement element = e.createChild(GeneralPreferences.CPP_DOXYFILE_KEY);
            element.setAttribute("value", value);
        }
        {
            String value = this.cppDoxygen;
            XmlElement element = e.createChild(GeneralPreferences.CPP_DOXYGEN_KEY);
            element.setAttribute("value", value);
        }
        {
            boolean value = this.useSpecifiedDoxyfile;
            XmlElement element = e.createChild(GeneralPreferences.USE_SPECIFIED_DOXYFILE_KEY);
            element.setAttribute("value", value);
        }
        {
            byte value = this.showPackageForNewDiagram;
            XmlElement element = e.createChild(GeneralPreferences.SHOW_PACKAGE_NEW_DIAGRAM_KEY);
            element.setAttribute("value", (short) value);
        }
        {
            byte value = this.reverseGetterSetter;
            XmlElement element = e.createChild(GeneralPreferences.REVERSE_GETTER_SETTER_KEY);
            element.setAttribute("value", (short) value);
        }
    }

    /**
     * For each key, looks up the child with that name at index 0 and, if present, reads its value
     * attribute with the current field passed as the fallback; a missing element leaves the field
     * unchanged. Fields are assigned directly rather than through setters, so no property change
     * fires and unknown byte codes are not logged.
     */
    @Override
    public void readFrom(XmlElement e) {

        byte dotNetMode_ = this.dotNetMode;
        XmlElement dotNetMode_Element = e.getChild(GeneralPreferences.DOTNET_KEY, 0);
        // The stored short is narrowed to byte, keeping only the low 8 bits: a stored 300 becomes
        // 44 and 200 becomes -56, with no range check or log.
        if (dotNetMode_Element != null)
            dotNetMode_ = (byte) dotNetMode_Element.getShortAttribute("value", this.dotNetMode);
        this.dotNetMode = dotNetMode_;

        // Booleans use getBooleanAttribute with the current field as fallback, following the same
        // keep-if-absent rule.
        boolean dotNetForce32BitMode_ = this.dotNetForce32BitMode;
        XmlElement dotNetForce32BitMode_Element = e.getChild(GeneralPreferences.DOTNET_FORCE_32BIT_KEY, 0);
        if (dotNetForce32BitMode_Element != null)
            dotNetForce32BitMode_ = dotNetForce32BitMode_Element.getBooleanAttribute("value", this.dotNetForce32BitMode);
        this.dotNetForce32BitMode = dotNetForce32BitMode_;

        byte cppMode_ = this.cppMode;
        XmlElement cppMode_Element = e.getChild(GeneralPreferences.CPP_KEY, 0);
        if (cppMode_Element != null)
            cppMode_ = (byte) cppMode_Element.getShortAttribute("value", this.cppMode);
        this.cppMode = cppMode_;

        boolean showZalveVelDialogAfterReverse_ = this.showZalveVelDialogAfterReverse;
        XmlElement showZalveVelDialogAfterReverse_Element = e.getChild(GeneralPreferences.SHOW_FORM_DIAGRAM_DIALOG_KEY, 0);
        if (showZalveVelDialogAfterReverse_Element != null)
            showZalveVelDialogAfterReverse_ = showZalveVelDialogAfterReverse_Element.getBooleanAttribute("value", this.showZalveVelDialogAfterReverse);
        this.showZalveVelDialogAfterReverse = showZalveVelDialogAfterReverse_;

        boolean textFileEncodingUseSystemDefault_ = this.textFileEncodingUseSystemDefault;
        XmlElement textFileEncodingUseSystemDefault_Element = e.getChild(GeneralPreferences.TEXT_FILE_ENCODING_SYSTEM_DEFAULT_KEY, 0);
        if (textFileEncodingUseSystemDefault_Element != null)
            textFileEncodingUseSystemDefault_ = textFileEncodingUseSystemDefault_Element.getBooleanAttribute("value", this.textFileEncodingUseSystemDefault);
        this.textFileEncodingUseSystemDefault = textFileEncodingUseSystemDefault_;

        // String settings use getAttribute with the current text as the fallback argument.
        String textFileEncoding_ = this.textFileEncoding;
        XmlElement textFileEncoding_Element = e.getChild(GeneralPreferences.TEXT_FILE_ENCODING_KEY, 0);
        if (textFileEncoding_Element != null)
            textFileEncoding_ = textFileEncoding_Element.getAttribute("value", this.textFileEncoding);
        this.textFileEncoding = textFileEncoding_;

        boolean pythonRemoveDefaultSelfRefParam_ = this.pythonRemoveDefaultSelfRefParam;
        XmlElement pythonRemoveDefaultSelfRefParam_Element = e.getChild(GeneralPreferences.PYTHON_REMOVE_SELF_REF_KEY, 0);
        if (pythonRemoveDefaultSelfRefParam_Element != null)
            pythonRemoveDefaultSelfRefParam_ = pythonRemoveDefaultSelfRefParam_Element.getBooleanAttribute("value", this.pythonRemoveDefaultSelfRefParam);
        this.pythonRemoveDefaultSelfRefParam = pythonRemoveDefaultSelfRefParam_;

        boolean createShapeForParentModelOfDraggedClassPackage_ = this.createShapeForParentModelOfDraggedClassPackage;
        XmlElement createShapeForParentModelOfDraggedClassPackage_Element = e.getChild(GeneralPreferences.SHAPE_FOR_PARENT_PACKAGE_KEY, 0);
        if (createShapeForParentModelOfDraggedClassPackage_Element != null)
            createShapeForParentModelOfDraggedClassPackage_ = createShapeForParentModelOfDraggedClassPackage_Element.getBooleanAttribute("value", this.createShapeForParentModelOfDraggedClassPackage);
        this.createShapeForParentModelOfDraggedClassPackage = createShapeForParentModelOfDraggedClassPackage_;

        byte showPackageOwner_ = this.showPackageOwner;
        XmlElement showPackageOwner_Element = e.getChild(GeneralPreferences.SHOW_PACKAGE_OWNER_KEY, 0);
        // Same narrowing as the other byte codes: a stored 258 would load as 2.
        if (showPackageOwner_Element != null)
            showPackageOwner_ = (byte) showPackageOwner_Element.getShortAttribute("value", this.showPackageOwner);
        this.showPackageOwner = showPackageOwner_;

        String cppLastPredefine_ = this.cppLastPredefine;
        XmlElement cppLastPredefine_Element = e.getChild(GeneralPreferences.CPP_LAST_PREDEFINE_KEY, 0);
        if (cppLastPredefine_Element != null)
            cppLastPredefine_ = cppLastPredefine_Element.getAttribute("value", this.cppLastPredefine);
        this.cppLastPredefine = cppLastPredefine_;

        boolean calculateGeneralizationAndRealization_ = this.calculateGeneralizationAndRealization;
        XmlElement calculateGeneralizationAndRealization_Element = e.getChild(GeneralPreferences.CALCULATE_GENERALIZATION_KEY, 0);
        if (calculateGeneralizationAndRealization_Element != null)
            calculateGeneralizationAndRealization_ = calculateGeneralizationAndRealization_Element.getBooleanAttribute("value", this.calculateGeneralizationAndRealization);
        this.calculateGeneralizationAndRealization = calculateGeneralizationAndRealization_;

        boolean reverseOperationImplementation_ = this.reverseOperationImplementation;
        XmlElement reverseOperationImplementation_Element = e.getChild(GeneralPreferences.REVERSE_OPERATION_IMPLEMENTATION_KEY, 0);
        if (reverseOperationImplementation_Element != null)
            reverseOperationImplementation_ = reverseOperationImplementation_Element.getBooleanAttribute("value", this.reverseOperationImplementation);
        this.reverseOperationImplementation = reverseOperationImplementation_;

        String cppDoxyfile_ = this.cppDoxyfile;
        XmlElement cppDoxyfile_Element = e.getChild(GeneralPreferences.CPP_DOXYFILE_KEY, 0);
        if (cppDoxyfile_Element != null)
            cppDoxyfile_ = cppDoxyfile_Element.getAttribute("value", this.cppDoxyfile);
        this.cppDoxyfile = cppDoxyfile_;

        String cppDoxygen_ = this.cppDoxygen;
        XmlElement cppDoxygen_Element = e.getChild(GeneralPreferences.CPP_DOXYGEN_KEY, 0);
        if (cppDoxygen_Element != null)
            cppDoxygen_ = cppDoxygen_Element.getAttribute("value", this.cppDoxygen);
        this.cppDoxygen = cppDoxygen_;

        boolean useSpecifiedDoxyfile_ = this.useSpecifiedDoxyfile;
        XmlElement useSpecifiedDoxyfile_Element = e.getChild(GeneralPreferences.USE_SPECIFIED_DOXYFILE_KEY, 0);
        if (useSpecifiedDoxyfile_Element != null)
            useSpecifiedDoxyfile_ = useSpecifiedDoxyfile_Element.getBooleanAttribute("value", this.useSpecifiedDoxyfile);
        this.useSpecifiedDoxyfile = useSpecifiedDoxyfile_;

        // For this two-code setting a stored 2 survives the narrowing and is accepted silently
        // here, although setShowPackageForNewDiagram would log it.
        byte showPackageForNewDiagram_ = this.showPackageForNewDiagram;
        XmlElement showPackageForNewDiagram_Element = e.getChild(GeneralPreferences.SHOW_PACKAGE_NEW_DIAGRAM_KEY, 0);
        if (showPackageForNewDiagram_Element != null)
            showPackageForNewDiagram_ = (byte) showPackageForNewDiagram_Element.getShortAttribute("value", this.showPackageForNewDiagram);
        this.showPackageForNewDiagram = showPackageForNewDiagram_;

        byte reverseGetterSetter_ = this.reverseGetterSetter;
        XmlElement reverseGetterSetter_Element = e.getChild(GeneralPreferences.REVERSE_GETTER_SETTER_KEY, 0);
        // Last lookup; any extra child elements under e whose names match none of these keys are
        // ignored.
        if (reverseGetterSetter_Element != null)
            reverseGetterSetter_ = (byte) reverseGetterSetter_Element.getShortAttribute("value", this.reverseGetterSetter);
        this.reverseGetterSetter = reverseGetterSetter_;
    }
}
