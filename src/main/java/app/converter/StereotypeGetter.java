/*
 * Reads a classifier's cell values for export. Built-in properties (Model ID, name, stereotypes,
 * userID, documentation, transition ends and PM keys) go to the base ElementMatcher, and every
 * other column is resolved as a tagged value by findAttribute. The value then depends on the tag:
 * element markup for text tags, the AccessPolicy ID for ID tags, a reformatted date or date-time
 * for format codes 8 and 9, and otherwise the raw value passed through ColorUtil. The label "Type"
 * maps to the property "stereotypes".
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.naming.AccessPolicy;
import app.util.ColorUtil;
import app.formats.DateFormats;
import app.format.DateTimeFormatter;
import app.excel.PmPropertyHelper;
import app.excel.RequirementTagUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TaggedValue;

public class StereotypeGetter extends ElementMatcher {

    private static final Map<String, String> nameMap = new HashMap<String, String>();

    static {
        nameMap.put("Type", "stereotypes");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return nameMap;
    }

    @Override
    protected String getPropertyValue(ModelTypeConfig node,
                                      ModelElement3 modelElement, String markup, ModelRepository2 repository, MarkupConverter converter) {
        String prop = node.getComment();

        if ("Model ID".equals(prop) || "name".equals(prop)
            || "stereotypes".equals(prop) || "userID".equals(prop)
            || "documentation".equals(prop) || "transitFrom".equals(prop)
            || "transitTo".equals(prop) || PmPropertyHelper.isPmKey(prop)) {

            return super.getPropertyValue(node, modelElement, markup, repository, converter);
        } else {
            // The cast throws ClassCastException for elements that are not Classifier2.
            Classifier2 req = (Classifier2) modelElement;
            TaggedValue attr = findAttribute(req, node);
            // A column with no matching tagged value exports null.
            if (attr != null) {
                if (RequirementTagUtil.isTextValue(req, attr)) {
                    // Text tags export the whole element's markup rather than the tag's raw value.
                    return converter.elementMarkup(req);
                } else if (RequirementTagUtil.isIdTaggedValue(req, attr)) {
                    return AccessPolicy.getAccess(req);
                } else {
                    String  val = null;

                    // Codes 8 and 9 parse the stored raw value and reformat it with the DATE or
                    // DATE_TIME pattern.
                    Integer valueFormat = DateTimeFormatter.getValueFormat(attr);
                    if (valueFormat!=null) {
                        switch (valueFormat.intValue()) {
                            case 8:
                                val = DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(attr.getRawValue()), DateFormats.DATE);
                                break;
                            case 9:
                                val = DateTimeFormatter.formatDateTime(DateTimeFormatter.parseDateTime(attr.getRawValue()), DateFormats.DATE_TIME);
                                break;
                            default:
                                // Every other format code, and no code at all, goes through
                                // ColorUtil, which also receives the tag and the repository.
                                val = ColorUtil.formatColorValue(attr.getRawValue(), attr,repository);
                                break;
                        }
                    } else {
                        val = ColorUtil.formatColorValue(attr.getRawValue(), attr,repository);
                    }


                    return val;
                }

            } else {
                return null;
            }
        }
    }

    /**
     * Splits the node key into stereotype and tag names, strips a trailing " (Tagged Value)" from
     * a bare label, and looks the tag up; for example, the key "Cost (Tagged Value)" searches
     * stereotype "Cost" with no tag name. It returns null when there is no tagged value set or no
     * match, and AttributeValueSetter repeats the same splitting without this set check.
     */
    public static TaggedValue findAttribute(Classifier2 req, ModelTypeConfig node) {
        TaggedValue attr = null;

        // Without a tagged value set nothing can match, so the lookup is skipped and null is
        // returned.
        if (req.getTaggedValueSet() != null) {
            String parentLabel = node.getKey();
            String stereotypeName = parentLabel;
            String taggedValueName = null;

            String[] stereotypeTaggedValue =
                RequirementTagUtil.splitStereotypeLabel(parentLabel);
            if (stereotypeTaggedValue != null) {
                stereotypeName = stereotypeTaggedValue[0];
                taggedValueName = stereotypeTaggedValue[1];
            }

            if (taggedValueName == null) {
                if (stereotypeName.endsWith(" (Tagged Value)")) {
                    // a tagged value outside a stereotype carries the " (Tagged Value)" suffix
                    stereotypeName =
                        stereotypeName.substring(0, stereotypeName.length()
                                                    - " (Tagged Value)".length());
                }
            }

            attr =
                RequirementTagUtil.findTaggedValue(req, stereotypeName,
                    taggedValueName);
        }

        return attr;
    }
}
