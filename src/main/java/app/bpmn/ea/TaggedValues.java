/*
 * Wraps an array of TagValue definitions for one element type. Exporters set values by tag name,
 * and readers fetch them as text, boolean or int. Instances are built either from
 * BpmnExportHelper's definitions for an element name or from a tags element in XML through
 * readTags.
 */
package app.bpmn.ea;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xml.XmlElement;
import app.util.Logger;

public class TaggedValues {

    /**
     * The array may be null, and every lookup then treats it as having no entries.
     */
    final TagValue[] items;

    public TaggedValues(String elementName) {
        this(BpmnExportHelper.getTagDefinitions(elementName));
    }

    private TaggedValues(TagValue[] items) {
        this.items = items;
    }

    public void setTagValue(String tagName, String value) {
        int count = items != null ? items.length : 0;
        for (int i=0; i < count; i++) {
            TagValue tv = items[i];
            // Only the first TagValue with a matching name is set, and it is changed in place. An
            // unknown name is ignored without error.
            if (tv.name.equals(tagName)) {
                tv.setNotes(value);
                break;
            }
        }
    }

    public String getTagValue(String tagName) {
        int count = items != null ? items.length : 0;
        for (int i=0; i < count; i++) {
            TagValue tv = items[i];
            if (tv.name.equals(tagName)) {
                return tv.getNotes();
            }
        }
        return null;
    }

    public boolean getBooleanTag(String tagName, boolean defValue) {
        String strValue = getTagValue(tagName);
        // Boolean.valueOf returns false for any text other than "true" in any case, so an empty
        // string gives false rather than the default.
        return strValue != null ? Boolean.valueOf(strValue) : defValue;
    }

    public int getIntTag(String tagName, int defValue) {
        String strValue = getTagValue(tagName);
        int value = defValue;
        // A null or empty value returns the default. Unparsable text is logged and the default is
        // kept. Example: "12" gives 12, and "x" gives defValue.
        if (strValue != null && strValue.length() > 0) {
            try {
                value = Integer.parseInt(strValue);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return value;
    }

    public static TaggedValues readTags(XmlElement parent) {
        TaggedValues taggedValues = null;
        // Only the first "tags" child is read. Without one the method returns null, not an empty
        // set.
        XmlElement tagsElement = parent.getChild("tags", 0);
        if (tagsElement != null) {
            Collection<TagValue> tags = new ArrayList<TagValue>();
            Iterator iter = tagsElement.getChildren("tag");
            while (iter.hasNext()) {
                XmlElement element = (XmlElement) iter.next();
                String name = element.getAttribute("name", (String) null);
                // Tag elements with no name attribute are skipped. A tag with no value attribute
                // is still added, with null notes.
                if (name != null) {
                    TagValue tag = new TagValue(name, null);
                    tags.add(tag);
                    String value = element.getAttribute("value", (String) null);
                    // Memo values carry their text after the #NOTES# marker, others before it
                    if (value != null) {
                        // Example: "<memo>#NOTES#  text " becomes "text", and "abc#NOTES#def"
                        // becomes "abc".
                        if (value.startsWith("<memo>#NOTES#")) {
                            value = value.substring("<memo>#NOTES#".length()).trim();
                        } else {
                            int k = value.indexOf("#NOTES#");
                            if (k > -1) {
                                value = value.substring(0, k);
                            }
                        }
                    }
                    tag.setNotes(value);
                }
            }
            // The array keeps the document order of the tag elements.
            TagValue[] tagValues = new TagValue[tags.size()];
            tags.toArray(tagValues);
            taggedValues = new TaggedValues(tagValues);
        }
        return taggedValues;
    }
}
