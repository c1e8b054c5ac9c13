/*
 * Matches an element whose "fieldType" property is an XsdFieldType pointing at one of two things:
 * an XSD element whose nillable, block or form selection differs from its default, or an XSD
 * attribute whose use selection or fixed text differs. Any other kind of detail, or a missing
 * field type, gives false.
 */
package model.validation;

import model.elements.BlockKind;
import model.elements.FormKind;
import model.elements.MenuFactory;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.elements.UseKind;
import model.elements.XsdAttribute;
import model.elements.XsdElement;
import model.elements.XsdFieldType;
import app.util.NameComparer;

/**
 * Condition for non-default XML schema field type values
 */
public final class XmlFieldTypeRule extends BaseCondition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        ModelElement3 fieldType = element.getModelPropertyAsCompositeMetaModelElement("fieldType");
        if (fieldType instanceof XsdFieldType) {
            ModelElement3 detail = ((XsdFieldType) fieldType).getType();
            if (detail instanceof XsdElement) {
                XsdElement xsdElement = (XsdElement) detail;
                if (nillableMismatch(xsdElement) ||
                    blockMismatch(xsdElement) ||
                    formMismatch(xsdElement))
                {
                    result = true;
                }
            }
            else if (detail instanceof XsdAttribute) {
                XsdAttribute xsdAttribute = (XsdAttribute) detail;
                if (useMismatch(xsdAttribute) ||
                    fixedMismatch(xsdAttribute))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    private static boolean formMismatch(XsdElement element) {
        return selectionMismatch(element, "form", FormKind.DEFAULT.getValue());
    }

    private static boolean blockMismatch(XsdElement element) {
        return selectionMismatch(element, "block", BlockKind.DEFAULT.getValue());
    }

    private static boolean nillableMismatch(XsdElement element) {
        return selectionMismatch(element, "nillable", MenuFactory.DEFAULT.getValue());
    }

    /**
     * The default text for the detail's model type wins, and only when none is defined does the
     * enum default passed as lookupTag take its place. For example, with no "form" default
     * defined, the form selection is compared with FormKind.DEFAULT's value.
     */
    private static boolean selectionMismatch(ModelElement3 element, String tag, String lookupTag) {
        String value = getDefaultText(element.getModelType(), tag);
        if (value == null) {
            value = lookupTag;
        }
        // The selection is read as a string and compared through NameComparer, so the text value
        // decides the match, not enum identity.
        return !NameComparer.areEqual(value, element.getModelPropertyAsStringSelection(tag));
    }

    private static boolean useMismatch(XsdAttribute attribute) {
        return selectionMismatch(attribute, "use", UseKind.DEFAULT.getValue());
    }

    private static boolean fixedMismatch(XsdAttribute attribute) {
        // fixed is plain text with no enum fallback, so the default text goes to NameComparer as
        // returned, even when none is defined.
        return !NameComparer.areEqual(attribute.getFixed(),  getDefaultText(attribute.getModelType(), "fixed"));
    }
}
