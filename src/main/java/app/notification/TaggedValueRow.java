/*
 * Immutable display row holding a tagged value's name, localized type name, value text and
 * multiplicity. It is built either from a local TaggedValue or from a TWKTaggedValue in
 * notification details. Both constructors use typeName for the type label and defaultIfEmpty for
 * the multiplicity.
 */
package app.notification;

import com.vp.selritia.model.TWKModel;
import com.vp.selritia.model.TWKTaggedValue;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.TaggedValue;

class TaggedValueRow {
    public final String name;
    public final String type;
    public final String value;
    public final String multiplicity;
    
    public TaggedValueRow(TaggedValue value) {
        this.name = value.getNickname();
        int valueType = value.getValueType();
        this.type = typeName(valueType);
        // Type 1 shows the referenced element's nickname, or the translated unspecified text when
        // it is null. Type 3 uses getHtmlValue(false), and every other type uses the plain text
        // value.
        if (valueType == 1) {
            ModelElement3 node = value.getModelElementValue();
            this.value = (node!=null ? node.getNickname() : LanguageManager.getInstance().translate("<Unspecified>"));
        } else if (valueType == 3) {
            this.value = value.getHtmlValue(false);
        } else {
            this.value = value.getTextValue();
        }
        this.multiplicity = defaultIfEmpty(value.getMultiplicity());
    }
    
    private static String defaultIfEmpty(String str) {
        // Null, empty and the literal "Unspecified" all become the translated "<Unspecified>".
        if (str == null || str.length() == 0 || "Unspecified".equals(str)) {
            str = LanguageManager.getInstance().translate("<Unspecified>");
        }
        return str;
    }

    /**
     * Any code not listed, such as 0 or 8, falls through to "Text".
     */
    private static String typeName(int type) {
        String name;
        if (type == 7) {
            name = LanguageManager.getInstance().translate("Boolean");
        } else if (type == 6) {
            name = LanguageManager.getInstance().translate("Floating Point Number");
        } else if (type == 3) {
            name = LanguageManager.getInstance().translate("HTML");
        } else if (type == 5) {
            name = LanguageManager.getInstance().translate("Integer");
        } else if (type == 1) {
            name = LanguageManager.getInstance().translate("Model Element");
        } else if (type == 4) {
            name = LanguageManager.getInstance().translate("Multi-line Text");
        } else if (type == 2) {
            name = LanguageManager.getInstance().translate("Ad Hoc Enumeration");
        } else {
            name = LanguageManager.getInstance().translate("Text");
        }
        return name;
    }
    
    /**
     * Unlike the other constructor, this one does not replace a missing value with a placeholder.
     */
    public TaggedValueRow(TWKTaggedValue value) {
        this.name = value.getName();
        this.type = typeName(value.getType());
        this.value = getValueText(value);
        this.multiplicity = defaultIfEmpty(value.getMultiplicity());
    }

    /**
     * A model reference takes precedence: when getModelValue is non-null, its name is shown and
     * the string value is ignored.
     */
    private static String getValueText(TWKTaggedValue value) {
        String valueText = null;
        TWKModel model = value.getModelValue();
        if (model != null) {
            valueText = model.getName();
        } else {
            valueText = value.getStringValue();
        }
        return valueText;
    }

}
