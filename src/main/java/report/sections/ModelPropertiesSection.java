/*
 * Builds the model-properties part of a diagram's report section. fillSection walks the children
 * of the diagram's ModelProperties element and passes each one to addProperty. It writes the
 * two-column name/value table only when at least one row was added. addProperty decides for each
 * property whether it is skipped or shown as plain text, rich text, one element reference or a
 * nested table of references, and it reports whether it wrote a row. The considerDefaultProperties
 * field is set by fillSection before the loop and read by addProperty, so addProperty depends on
 * fillSection having run first for the same diagram.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Paragraph;
import diagram.pdf.DiagramCell;
import diagram.pdf.DiagramTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;

import java.util.Iterator;

public class ModelPropertiesSection extends BaseSectionBuilder {
    private static final String DIAGRAM_KEY = "Diagram";
    protected static final String VALUE_KEY = "Value";
    /**
     * Reloaded from the diagram element on every fillSection call. When it is true, properties
     * flagged isDefault are left out of the table.
     */
    private boolean considerDefaultProperties;

    public ModelPropertiesSection() {
    }

    /**
     * Returns false only when properties are disabled in the content options; the section heading
     * is still written then, unless empty sections are omitted. Otherwise it returns true, even
     * when no property row was produced.
     */
    @Override
    public boolean fillSection(GenerationContext context, XmlElement diagramElement, CommunicationDiagramSection section) {
        if (!context.getOptions().getContentOptions().isPropertiesEnabled()) {
            if (!context.getOptions().isOmitEmptySections()) {
                section.writeElement();
            }

            return false;
        } else {
            // Must be set before the loop because addProperty reads it for every child property.
            this.considerDefaultProperties = diagramElement.getBooleanAttribute("considerDefaultProperties");
            int propertyCount = 0;
            PropertyTable2 propertyTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), true);
            XmlElement modelPropertiesNode = diagramElement.getChild("ModelProperties", 0);
            Iterator modelPropertyIterator = modelPropertiesNode.childElements();

            while(modelPropertyIterator.hasNext()) {
                XmlElement childProperty = (XmlElement)modelPropertyIterator.next();
                // addProperty returns true only when it appended a label and a value, so
                // propertyCount counts written rows. For example, three children where one is the
                // hidden "name" property give a count of 2.
                if (this.addProperty(context, childProperty, propertyTable)) {
                    ++propertyCount;
                }
            }

            // An empty table is never written. With no rows, the heading and a medium spacer take
            // its place, unless empty sections are omitted.
            if (propertyCount > 0) {
                propertyTable.fitColumns(context.getLayout().getTableWidth());
                section.writeTable(propertyTable);
            } else if (!context.getOptions().isOmitEmptySections()) {
                section.writeElement();
                Paragraph spacer = SpacerParagraph.newMediumSpacer();
                section.getSection().add(spacer);
            }

            return true;
        }
    }

    /**
     * Every branch written out here that returns true adds one label followed by one value cell,
     * which keeps the table's two columns aligned. Branches that return false leave the table
     * untouched. The stereotypes case is delegated to appendDisplayName.
     */
    protected boolean addProperty(GenerationContext context, XmlElement modelProperty, PropertyTable2 propertyTable) {
        // Default-valued properties are dropped only when the diagram's considerDefaultProperties
        // attribute asks for it.
        if (this.considerDefaultProperties && modelProperty.getBooleanAttribute("isDefault")) {
            return false;
        } else {
            String name = modelProperty.getAttribute("name");
            String label = ExportMessages.translate(modelProperty.getAttribute("displayName"));
            String simpleValue = modelProperty.getAttributeOrDefault("value", "");
            // The "name" and "modelType" properties are never listed.
            if (!"name".equals(name) && !"modelType".equals(name)) {
                // A property with no child elements and an empty or missing value attribute has
                // nothing to show.
                if (modelProperty.getChildCount() == 0 && simpleValue.length() == 0) {
                    return false;
                } else if (modelProperty.getTagName().equals("HTMLProperty") && modelProperty.getAttribute("plainTextValue").length() == 0) {
                    return false;
                } else if (modelProperty.getTagName().equals("HTMLProperty")) {
                    propertyTable.addLabel(label);
                    propertyTable.addPlainOrRichText(modelProperty, context);
                    return true;
                } else if ("stereotypes".equals(name) && modelProperty.getChild("ModelRef", 0) != null) {
                    return this.appendDisplayName(context, modelProperty, propertyTable);
                } else if ("diagramId".equals(name)) {
                    propertyTable.addLabel(ExportMessages.translate("Diagram"));
                    XmlElement diagramRef = modelProperty.getChildAt(0);
                    if (diagramRef != null) {
                        propertyTable.addElementCell(context, diagramRef);
                    } else {
                        propertyTable.addCell(new DiagramCell());
                    }

                    return true;
                } else if (modelProperty.countChildren("ModelRef") != 1 || modelProperty.getTagName().equals("ModelRefsProperty") || modelProperty.getTagName().equals("ModelOrDiagramElementRefsProperty")) {
                    // Outside transitTo and transitFrom, only the simple value attribute is shown
                    // here, and a property without one gives no row.
                    if (!name.equals("transitTo") && !name.equals("transitFrom")) {
                        if (simpleValue.length() > 0) {
                            propertyTable.addLabel(label);
                            propertyTable.addText(simpleValue);
                            return true;
                        } else {
                            return false;
                        }
                    } else if (modelProperty.getChildCount() == 1) {
                        propertyTable.addLabel(ExportMessages.translate(label));
                        XmlElement child = modelProperty.getChildAt(0);
                        if ("DiagramElementRef".equals(child.getTagName())) {
                            propertyTable.addModelElement(context, child);
                        } else if ("ModelRef".equals(child.getTagName())) {
                            String modelType = child.getAttribute("modelType");
                            if (modelType != null && ("Attribute".equals(modelType) || "Operation".equals(modelType) || "DBColumn".equals(modelType))) {
                                propertyTable.addOptionalElement(context, child, child.getAttribute("parentId"), child.getAttribute("parentName"));
                            } else {
                                propertyTable.addElementPlain(context, child);
                            }
                        }

                        return true;
                    } else if (modelProperty.getChildCount() > 1) {
                        propertyTable.addLabel(ExportMessages.translate(label));
                        DiagramTable t = new DiagramTable(new String[]{ExportMessages.translate("Value")}, new float[]{1.0F},  false);
                        Iterator transitionIterator = modelProperty.childElements();

                        while(transitionIterator.hasNext()) {
                            XmlElement child = (XmlElement)transitionIterator.next();
                            if ("DiagramElementRef".equals(child.getTagName())) {
                                t.addOptionalModelCell(context, child);
                            } else if ("ModelRef".equals(child.getTagName())) {
                                String modelType = child.getAttribute("modelType");
                                if (modelType != null && ("Attribute".equals(modelType) || "Operation".equals(modelType) || "DBColumn".equals(modelType))) {
                                    t.addModelCellWithLabel(context, child, child.getAttribute("parentId"), child.getAttribute("parentName"));
                                } else {
                                    t.addModelCell(context, child);
                                }
                            }
                        }

                        propertyTable.addCell(t);
                        return true;
                    } else {
                        // A transitTo or transitFrom property with no children gives no row.
                        return false;
                    }
                } else {
                    // Exactly one ModelRef under a tag that is not a multi-reference kind is shown
                    // as that element.
                    propertyTable.addLabel(ExportMessages.translate(label));
                    propertyTable.addElementPlain(context, modelProperty.getChild("ModelRef", 0));
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}
