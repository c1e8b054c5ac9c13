package cyrevik.importer;

import java.util.Iterator;

import app.xmi.ModelXmiNames;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;
import app.xml.XmlText;
import xmi.behavior.TaggedValueReader;

/**
 * Reads tagged values in CyreVik form, where the tag may be the element name and the value may
 * come from several data values.
 */
public class ModelElementNameImporter extends TaggedValueReader implements ModelXmiNames {
    @Override
    protected String readTag(XmlElement elm) {
        String tag = super.readTag(elm);

        if (tag == null) {
            tag = XmiFormatUtils.childText(elm, "Foundation.Core.ModelElement.name");
        }

        return tag;
    }

    @Override
    protected String readValue(XmlElement elm) {
        // The value is first read with the parent value reader; the data values are read only when
        // it finds none.
        String value = super.readValue(elm);

        if (value == null) {
            Iterator children = elm.findChildren("Foundation.Extension_Mechanisms.TaggedValue.dataValue");

            // Several data values are joined with ", ", e.g. "a" and "b" give "a, b"; with no
            // usable text the value is an empty string rather than null.
            if (children != null) {
                StringBuffer buffer = new StringBuffer(64);
                boolean firstSet = true;
                while (children.hasNext()) {
                    XmlText text = ((XmlElement) children.next()).getTextNode(0);

                    if (text != null && text.getText() != null) {
                        if (firstSet) {
                            firstSet = false;
                        }
                        else {
                            buffer.append(", ");
                        }
                        buffer.append(text.getText());
                    }
                }
                value = buffer.toString();
            }
        }

        return value;
    }

    @Override
    protected String readModelRef(XmlElement elm, boolean[] isModel) {
        XmlElement referenceValue = elm.findChild("Foundation.Extension_Mechanisms.TaggedValue.referenceValue", 0);

        if (referenceValue != null && referenceValue.getChildCount() > 0) {
            XmlElement linkedElm = referenceValue.getChild(0);

            // Marks the result as a model reference through the one-element array given by the
            // caller.
            isModel[0] = true;
            return linkedElm.getAttributeOrDefault("xmi.idref", null);
        }

        return super.readModelRef(elm, isModel);
    }
}
