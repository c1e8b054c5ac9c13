/*
 * Serves as the base for builders that each hold one XML node and its owning model element.
 * Subclasses create model content in build; afterBuild is a second hook that does nothing by
 * default. Static helpers read localized text, colours, fonts and property lists from XML for any
 * builder.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.xml.XmlText2;
import app.alvotor.importer.ModelImporter;
import app.alvotor.importer.ElementMapping;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.data.type.CellValue;
import app.model.ModelElement3;

public abstract class AlvoTorBuilder implements ElementMapping
{
    /**
     * Both fields are final and set once in the constructor, so a builder is tied to one node and
     * one owner.
     */
    private final XmlElement xmlNode;
    private final ModelElement3 modelElement;

    public AlvoTorBuilder(XmlElement xmlNode, ModelElement3 modelElement)
    {
        this.xmlNode = xmlNode;
        this.modelElement = modelElement;
    }

    protected final XmlElement getXmlNode()
    {
        return this.xmlNode;
    }

    protected final ModelElement3 getModelElement()
    {
        return this.modelElement;
    }

    public abstract void build(ModelImporter importer);

    /**
     * An empty default, so only builders that need a second pass override it.
     */
    public void afterBuild(ModelImporter importer)
    {

    }

    // English text wins; otherwise the text of the last other child is used
    public static String getLocalizedValue(XmlElement xmlNode, String parentName)
    {
        String fallbackName = null;
        boolean hasFallback = true;

        Iterator<XmlElement> docs = xmlNode.getChildren(parentName);
        while (docs.hasNext())
        {
            XmlElement langDoc = docs.next();
            // The first "en" child returns at once, even when it has no text node, in which case
            // the result is null despite any fallback. For example, children fr "Nom" and de
            // "Name" give "Name".
            if ("en".equals(langDoc.getAttribute("xml:lang", (String) null)))
            {
                XmlText2 text = langDoc.getTextNode(0);
                return text != null ? text.getText() : null;
            }
            else if (hasFallback)
            {
                XmlText2 text = langDoc.getTextNode(0);
                // A child without a text node does not clear a fallback taken from an earlier
                // child.
                if (text != null)
                {
                    fallbackName = text.getText();
                }
            }
        }
        return fallbackName;
    }

    protected static Color getColor(XmlElement xmlNode, String colorParentName)
    {
        XmlElement color = xmlNode.getChild(colorParentName, 0);

        if (color != null)
        {
            int red = color.getIntAttribute("r", 0);
            int green = color.getIntAttribute("g", 0);
            int blue = color.getIntAttribute("b", 0);
            // Alpha is read as a percentage. For example, a=50 gives 0.5, and 255*0.5=127.5 is
            // truncated to 127; a missing a gives 255. Components outside 0 to 255 make
            // java.awt.Color throw IllegalArgumentException.
            float alpha = color.getIntAttribute("a", 100) / 100F;

            return new Color(red, green, blue, (int) (255 * alpha));
        }

        // When the named child is absent, the result is null rather than a default colour.
        return null;
    }

    protected static FontSpec getFont(XmlElement xmlNode, String fontName)
    {
        XmlElement fontNode = xmlNode.getChild(fontName, 0);

        if (fontNode != null)
        {
            // The font's colour is read from the font node's own "color" child.
            Color color = getColor(fontNode, "color");
            String name = fontNode.getAttribute("name", (String) null);
            float size = fontNode.getFloatAttribute("size", 0F);
            String style = fontNode.getAttribute("style", (String) null);

            // FontSpec turns the style text into Font style bits.
            return new FontSpec(color, name, size, style);
        }

        return null;
    }

    public static TaggedValueSpec[] getProperties(XmlElement xmlNode, ModelImporter importer)
    {
        Collection<TaggedValueSpec> specs = new ArrayList<TaggedValueSpec>();

        // Only the first "properties" child is read.
        XmlElement properties = xmlNode.getChild("properties", 0);
        if (properties != null && properties.hasChild("property"))
        {
            Iterator<XmlElement> props = properties.getChildren("property");
            while (props.hasNext())
            {
                XmlElement prop = props.next();
                // The name of the attribute that holds the definition reference comes from the
                // importer's format settings, not a fixed string.
                String propIdentifier = prop.getAttribute(importer.getFormatSettings().propertyDefinitionRef.value, (String) null);
                CellValue propDef = importer.getPropertyDefinition(propIdentifier);

                // A property whose definition is not found is dropped silently.
                if (propDef != null)
                {
                    String propName = propDef.displayFormat;
                    int dataType = propDef.dataType.getTypeCode();
                    String propValue = getLocalizedValue(prop, "value");
                    String rawPropValue = propDef.dataType.convertValue(propValue);
                    // The two internal settings are marked untagged, so they never become tagged
                    // values on the element.
                    boolean tagged = !"vp-raw-type".equals(propName) && !"vp-show-option".equals(propName);
                    specs.add(new TaggedValueSpec(propName, rawPropValue, dataType, propDef.rawValue, tagged));
                }
            }
        }

        // The result is an empty array, never null, when nothing matches.
        return specs.toArray(new TaggedValueSpec[specs.size()]);
    }

    public static String findPropertyValue(String propertyName, XmlElement xmlNode, ModelImporter importer)
    {
        // The whole property list is rebuilt on every call.
        TaggedValueSpec[] specs = getProperties(xmlNode, importer);
        for (TaggedValueSpec spec : specs)
        {
            // Only untagged specs match, so "vp-raw-type" can be found but an ordinary tagged
            // property never is. The first match wins.
            if (!spec.tagged && propertyName.equals(spec.name))
            {
                return spec.value;
            }
        }

        return null;
    }
}
