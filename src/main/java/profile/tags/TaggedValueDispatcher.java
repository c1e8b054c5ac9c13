package profile.tags;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.xmi.TaggedValueNames;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.xml.XmlElement;
import diagram.properties2.PropertyHandler;

/**
 * restore tagged values from XMI
 *
 */
public class TaggedValueDispatcher implements TaggedValueNames
{
    // map of property handlers for assorted tags
    private Map tagHandlers = new HashMap();

    /**
     * add property handler for propertyName
     * @param propertyName String
     * @param aHandler PropertyHandler
     */
    public void addTagHandler(String propertyName, PropertyHandler aHandler)
    {
        // A second handler for the same tag name replaces the first.
        tagHandlers.put(propertyName, aHandler);
    }

    /**
     * get property handler for propertyName
     * @param propertyName String
     * @return PropertyHandler
     */
    private PropertyHandler getTagHandler(String propertyName)
    {
        return ((PropertyHandler) tagHandlers.get(propertyName));
    }

    /**
     * parse XML for tagged values and apply them to modelElement
     * @param xmlElement XmlElement
     * @param modelElement ModelElement3
     * @param context DiagramContext
     */
    public void applyTaggedValues(XmlElement xmlElement, ModelElement3 modelElement, DiagramContext context)
    {
        XmlElement[] extensions = XmiUtil.getExtensions(xmlElement);

        // A missing extension array is treated as empty, so nothing is applied.
        int nLength = (extensions == null) ? 0 : extensions.length;

        // scan all extensions
        for (int i = 0; i < nLength; i++)
        {
            Iterator iterator = extensions[i].getChildren("attributeExtension");

            if (iterator != null)
            {
                // for each attribute extension,
                while (iterator.hasNext())
                {
                    // extract tags and values
                    XmlElement taggedValue = ((XmlElement) iterator.next()).getChild("taggedValue", 0);

                    if (taggedValue != null)
                    {
                        String tag = taggedValue.getAttribute("tag", (String) null);

                        if (tag != null)
                        {
                            // Tags without a registered handler are skipped silently.
                            PropertyHandler handler = getTagHandler(tag);

                            if (handler != null)
                            {
                                // The value may be null when the attribute is absent; handling
                                // that is left to the handler.
                                handler.applyProperty(tag, taggedValue.getAttribute("value", (String) null),
                                                      modelElement, context);
                            }
                        }
                    }
                }
            }
        }
    }
}
