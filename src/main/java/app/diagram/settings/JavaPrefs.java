/*
 * Reads Java language options from the JavaLanguage section into the registry's code format
 * preferences. apply checks the section name, collects the children into an array and then reads
 * three groups of entries: dialog suppression and documentation flags as booleans, brace styles as
 * bytes, and default type names as strings. Each value is stored through its own setter only when
 * it reads validly, so missing or invalid entries leave the existing settings in place.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.CodeFormatPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class JavaPrefs extends OptionReader {

    /**
     * Compared case-sensitively with the element's name attribute in apply.
     */
    public static final String JAVA_SECTION = "JavaLanguage";

    public static final String DO_NOT_SHOW_CODE_GEN_DIALOG = "DoNotShowCodeGenDialog";

    public static final String DO_NOT_SHOW_CODE_REV_DIALOG = "DoNotShowCodeRevDialog";

    public static final String DO_NOT_SHOW_FILE_UPDATE_DIALOG = "DoNotShowFileUpdateDialog";

    public static final String GEN_JAVA_DOC = "GenJavaDoc";

    public static final String REV_JAVA_DOC = "RevJavaDoc";

    public static final String BRACE_TYPE_OF_CLASS = "BraceTypeOfClass";

    public static final String BRACE_TYPE_OF_OPERATION = "BraceTypeOfOperation";

    public static final String BRACE_TYPE_OF_INNER_CLASS =
            "BraceTypeOfInnerClass";

    public static final String DEFAULT_ATTR_TYPE = "DefaultAttrType";

    public static final String DEFAULT_OPERATION_RETURN_TYPE =
            "DefaultOperationReturnType";

    public static final String DEFAULT_PARAM_TYPE = "DefaultParamType";

    @Override
    public boolean apply(XmlElement xmlElement, final OptionsRegistry optionsSettings) {
        String name = xmlElement.getAttribute("name");

        // skip if the elements name is not equal to the Java language section.
        if (!JAVA_SECTION.equals(name)) {
            return false;
        }

        // Fetched once and updated in place by every setter below.
        CodeFormatPreferences javaOptions = optionsSettings.getJavaLanguageConfigOptions();
        // Sized from getChildCount and filled in iteration order, so a null iterator leaves every
        // slot null for findChildByName.
        XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        Iterator it = xmlElement.getChildren();
        if (it != null) {
            int index = 0;
            while (it.hasNext()) {
                children[index] = (XmlElement) it.next();
                index++;
            }
        }

        // read the value for "Do not show code generation dialog"
        XmlElement child = super.findChildByName(DO_NOT_SHOW_CODE_GEN_DIALOG, children);
        // Each of the three DoNotShow flags is independent, and a missing entry leaves that
        // setting as it was.
        if (child != null) {
            boolean dontShow = super.readBoolean(child);
            if (super.isValid()) {
                // The value goes straight to setNotShowCodeGenDialog, so a stored true means the
                // dialog is not shown.
                javaOptions.setNotShowCodeGenDialog(dontShow);
            }
        }

        // read the value for "Do not show code reverse dialog"
        child = super.findChildByName(DO_NOT_SHOW_CODE_REV_DIALOG, children);
        if (child != null) {
            boolean dontShow = super.readBoolean(child);
            if (super.isValid()) {
                javaOptions.setNotShowCodeRevDialog(dontShow);
            }
        }

        // read the value for "Do not show file update dialog"
        child = super.findChildByName(DO_NOT_SHOW_FILE_UPDATE_DIALOG, children);
        if (child != null) {
            boolean dontShow = super.readBoolean(child);
            if (super.isValid()) {
                javaOptions.setNotShowFileUpdateDialog(dontShow);
            }
        }

        // read the value for generate doc
        child = super.findChildByName(GEN_JAVA_DOC, children);
        if (child != null) {
            boolean genJavaDoc = super.readBoolean(child);
            if (super.isValid()) {
                // The documentation flags for generation and reversal are separate entries with
                // separate setters. Setting one does not change the other.
                javaOptions.setGenJavadoc(genJavaDoc);
            }
        }

        // read the value for reverse doc
        child = super.findChildByName(REV_JAVA_DOC, children);
        if (child != null) {
            boolean revJavaDoc = super.readBoolean(child);
            if (super.isValid()) {
                javaOptions.setReverceJavadoc(revJavaDoc);
            }
        }

        // read the value for class brace style
        child = super.findChildByName(BRACE_TYPE_OF_CLASS, children);
        if (child != null) {
            // Brace-style bytes are stored as read, with no filtering of the value in this method.
            byte braceType = super.readByte(child);
            if (super.isValid()) {
                javaOptions.setBraceTypeOfClass(braceType);
            }
        }

        // read the value for operation brace style
        child = super.findChildByName(BRACE_TYPE_OF_OPERATION, children);
        if (child != null) {
            byte braceType = super.readByte(child);
            if (super.isValid()) {
                // Class, operation and inner class brace styles each come from their own entry and
                // may differ.
                javaOptions.setBraceTypeOfOperation(braceType);
            }
        }

        // read the value for inner class brace style
        child = super.findChildByName(BRACE_TYPE_OF_INNER_CLASS, children);
        if (child != null) {
            byte braceType = super.readByte(child);
            if (super.isValid()) {
                javaOptions.setBraceTypeOfInnerClass(braceType);
            }
        }

        // read the value for default attribute's type
        child = super.findChildByName(DEFAULT_ATTR_TYPE, children);
        if (child != null) {
            String defaulType = super.readString(child);
            if (super.isValid()) {
                // The default type names for attributes, operation returns and parameters each
                // come from a separate entry and are stored as the string read.
                javaOptions.setDefaultAttType(defaulType);
            }
        }

        // read the value for default operation return type
        child =
            super.findChildByName(DEFAULT_OPERATION_RETURN_TYPE, children);
        if (child != null) {
            String defaultRetType = super.readString(child);
            if (super.isValid()) {
                javaOptions.setDefaultOperationReturnType(defaultRetType);
            }
        }

        // read the value for default parameter type
        child = super.findChildByName(DEFAULT_PARAM_TYPE, children);
        if (child != null) {
            String defaultType = super.readString(child);
            if (super.isValid()) {
                javaOptions.setDefaultParamType(defaultType);
            }
        }
        // Returned for any matched section, regardless of how many entries were applied.
        return true;
    }

}
