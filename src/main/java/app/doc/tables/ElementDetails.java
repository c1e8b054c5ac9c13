/*
 * Builds a two-column name/value details table for a model element and adds it to a report
 * container. render walks the element's properties, drops filtered and identifier properties, and
 * chooses a row form by property type or class: plain text, a resolved element link, a nested
 * table or the generic model-property row. After the properties it may add an inflow or outflow
 * row when the project enables flows. The table, with its title, spacers and footer, is added only
 * if some row was written; subclasses extend the output through writeExtraProperty and the
 * renderExtra/render(TableBuilder) hooks.
 */
package app.doc.tables;

import java.util.Collection;
import java.util.HashSet;

import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.publish.PublishSettings;
import app.report.export.ReportContext;
import app.model.AssociationProperty;
import app.model.Attribute2;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.model.ReferenceProperty;
import app.model.StereotypeDefinition;
import app2.cez.VoiceCollection;
import app2.cfq.FlowGroup;
import app2.cfq.FlowKind;
import app2.cfq.FlowUtils;
import app.config2.AppConfig;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;

public class ElementDetails extends Section2 {

    /**
     * With no names (null or empty varargs) no filter is set, so every property is considered;
     * otherwise only properties the NamedPropertyFilter accepts are shown.
     */
    public static ElementDetails withProperties(ReportContext ctx, String...properties) {
        ElementDetails elementDetails = new ElementDetails(ctx);
        if (properties != null && properties.length > 0) {
            PropertyPredicate filter = new NamedPropertyFilter(properties);
            elementDetails.setFilter(filter);
        }
        return elementDetails;
    }

    private final String tableTitle;
    /**
     * Null means no filtering; it is set only through setFilter, which is final.
     */
    private PropertyPredicate filter;

    public ElementDetails(ReportContext ctx) {
        this(ctx.labels.details);
    }
    public ElementDetails(String tableTitle) {
        super(26);
        this.tableTitle = tableTitle;
    }

    @Override
    public final void render(Container2 container, ModelElement3 element, ReportContext context) {
        // Rows collect in the builder first; the builder reaches the container only at the end,
        // and only if at least one row was added.
        TableBuilder tableBuilder = new TableBuilder(context.labels.name, context.labels.value);
        String elementType = element.getModelType();
        ModelProperty[] props = element.toModelPropertyArray();
        for (ModelProperty prop : props) {
            String name = prop.getName();
            if (filter != null && !filter.accepts(prop)) continue;

            // Identifier properties never get a row. A name matches either bare or prefixed with
            // the element type: for a UseCase element, property useCaseID forms
            // "UseCase.useCaseID" and is skipped, while "bpmnId" is skipped for any type.
            Collection<String> modelElements = new HashSet<>();
            modelElements.add("UseCase.useCaseID");
            modelElements.add("Actor.actorID");
            modelElements.add("Requirement.requirementID");
            modelElements.add("BusinessRule.ruleId");
            modelElements.add("bpmnId");

            if (modelElements.contains(name) || modelElements.contains(elementType + "." + name)) {
                continue;
            }
            // documentation always takes the generic row and never reaches the subclass hook.
            if ("documentation".equals(prop.getName())) {
                tableBuilder.addModelProperty(element, prop, context);

            } else if (writeExtraProperty(element, prop, tableBuilder, context)) {
            } else {
                // Reached only when writeExtraProperty returned false; a true result means the
                // subclass wrote the row itself, and the empty branch above leaves it at that.
                String propertyValue = prop.getValueAsString();
                if (prop.getPropertyType() == 7) {

                    // The name property and empty or null values produce no row at all.
                    if (!name.equals("name")
                            && propertyValue != null
                            && propertyValue.length() > 0) {

                        // When shouldShow allows it, the value is treated as an attribute
                        // identifier and looked up in the project; otherwise the generic
                        // model-property row is used.
                        if (context.shouldShow(elementType, name)) {
                            Attribute2 attribute = Attribute2.find(propertyValue, context.getProject());
                            if (attribute != null && attribute.getElement() != null) {
                                String label;
                                // A name ending in Id loses that suffix before localizing, e.g.
                                // "targetId" becomes the label for "target"; the bare name "Id"
                                // and every other name fall back to the referenced-element label.
                                if (name.endsWith("Id") && !name.equals("Id")) {
                                    label = ElementText.localizeLabel(name.substring(0, name.length() - 2));
                                } else label = context.labels.referencedElement;

                                tableBuilder.addElementTypedRow(label, attribute.getDiagram(), attribute.getElement(), context);
                            } else {
                                // The value did not resolve to an attribute with an element, so it
                                // is shown as the localized name with the raw text.
                                String propertyName = ElementText.localizeLabel(name);
                                tableBuilder.addRow(propertyName, propertyValue, true);
                            }

                        } else {
                            tableBuilder.addModelProperty(element, prop, context);
                        }
                    }

                } else if (prop.getPropertyType() == 0) {
                    tableBuilder.addModelProperty(element, prop, context);
                } else if (prop.getPropertyType() == 1) {
                    tableBuilder.addModelProperty(element, prop, context);
                } else if (prop.getPropertyType() == 8) {
                    tableBuilder.addModelProperty(element, prop, context);

                } else if (prop.getPropertyType() == 3) {
                    // voices needs three things: the property name, voices export in the publish
                    // settings and voices enabled in the report options; the nested VoiceTable is
                    // added only for a non-empty collection.
                    if ("voices".equals(name)
                            && PublishSettings.getInstance().isVoicesExported()
                            && context.getOptions().isVoicesEnabled()) {
                        VoiceCollection voiceCol = (VoiceCollection) prop.getValueAsObject();
                        if (voiceCol != null && !voiceCol.isMetaModelElementEmpty()) {
                            VoiceTable voiceTbl = new VoiceTable(element, context);
                            String label = ElementText.localizeLabel(name);
                            tableBuilder.addComponentRow(label, voiceTbl);
                        }
                    }

                } else if (prop.getPropertyType() == 5) {
                    // taggedValues is never shown, and of the other properties of this type only
                    // taggedValueDefinitions and actionType produce rows.
                    if ("taggedValues".equals(name)) continue;
                    else if (prop.getName().equals("taggedValueDefinitions")) {
                        StereotypeDefinition def = (StereotypeDefinition) prop.getValueAsObject();
                        if (def != null) {
                            // One PropertyTable2 per TaggedValueDefinition child, all placed in a
                            // single components row under the localized property name.
                            ModelElement3[] taggedValueDefinitions = def.toChildrenArray("TaggedValueDefinition");
                            PropertyTable2[] tables = new PropertyTable2[taggedValueDefinitions.length];
                            for (int t = 0; t < tables.length; t++) {
                                tables[t] = new PropertyTable2(taggedValueDefinitions[t], context);
                            }
                            tableBuilder.addComponentsRow(ElementText.localizeLabel(name), tables);
                        }
                    } else if (prop.getName().equals("actionType")) {
                        ModelElement3 actionType = (ModelElement3) prop.getValueAsObject();
                        if (actionType != null) {
                            ModelPropertiesTable table = new ModelPropertiesTable(actionType, context);
                            tableBuilder.addComponentRow(ElementText.localizeLabel(name), table);
                        }
                    }

                } else if (prop.getPropertyType() == 2) {

                    // Only stereotypes is shown for this type, and only if it has at least one
                    // child element.
                    if (name.equals("stereotypes")) {
                        ModelElement3[] children = ((ChildFilter) prop).getValue().toMetaModelElementArray();
                        if (children.length > 0) {
                            String label = ElementText.localizeLabel(name);
                            tableBuilder.addPropertyRow(label, prop, context);
                        }
                    }

                } else if (prop.getPropertyType() == 4) {
                    // ormDetail gets no row; other properties of this type show their referenced
                    // element when it is set.
                    if (name.equals("ormDetail")) {
                    }  else {
                        ModelElement3 elementValue = ((ModelPropertyReference) prop).getValue();
                        if (elementValue != null) {
                            // These project-management properties show the referenced element's
                            // name as plain text; all others get a linked model-value row.
                            if ("pmStatus".equals(name) || "pmDifficulty".equals(name) || "pmPriority".equals(name)
                                    || "pmVersion".equals(name) || "pmIteration".equals(name) || "pmPhase".equals(name)
                                    || "pmDiscipline".equals(name)) {
                                tableBuilder.addRow(ElementText.localizeLabel(name), elementValue.getName(), true);
                            } else {
                                tableBuilder.addModelValueRow(ElementText.localizeLabel(name), elementValue, context);
                            }
                        }
                    }
                } else if ((Object) prop instanceof ModelProperty2) {
                    // Reached only for property types not matched above; the cast to Object lets
                    // these instanceof tests compile whatever the static relation between
                    // ModelProperty and the tested class.
                    ModelProperty2 property2 = (ModelProperty2) (Object) prop;
                    // A meta-model value becomes a linked row when set; otherwise the text value
                    // is shown when non-empty.
                    if (property2.isMetaModelElement()) {
                        if (property2.getMetaModelElementValue() != null) {
                            Object valueObject = prop.getValueAsObject();
                            ModelElement3 refElem = (ModelElement3) valueObject;
                            String propertyName = ElementText.localizeLabel(name);
                            tableBuilder.addModelValueRow(propertyName, refElem, context);
                        }
                    } else {
                        String textValue = property2.getTextValue();
                        if (textValue != null && textValue.length() > 0) {
                            String propertyName = ElementText.localizeLabel(name);
                            tableBuilder.addRow(propertyName, textValue, true);
                        }
                    }

                } else if ((Object) prop instanceof ReferenceProperty) {
                    // Reference and association properties are shown the same way, as a linked row
                    // for the referenced element.
                    ReferenceProperty property2 = (ReferenceProperty) (Object) prop;
                    ModelElement3 refElem = property2.getReferencedElement();
                    String propertyName = ElementText.localizeLabel(name);
                    tableBuilder.addModelValueRow(propertyName, refElem, context);

                } else if ((Object) prop instanceof AssociationProperty) {
                    AssociationProperty property2 = (AssociationProperty) (Object) prop;
                    ModelElement3 refElem = property2.getReferencedElement();
                    String propertyName = ElementText.localizeLabel(name);
                    tableBuilder.addModelValueRow(propertyName, refElem, context);
                }
            }
        }

        // Flows are switched on by the configuration of the element's own project, not by the
        // report context.
        AppConfig appConfig = AppConfig.forProject(element.getModelRepository().getProject());
        if (appConfig.getSettings().isFlowsEnabled()) {
            FlowKind flowKind = FlowUtils.kindOf(element.getModelType());
            // Element types whose flow kind is NONE, and elements with no flow groups, get no flow
            // row.
            if (flowKind != FlowKind.NONE) {
                FlowGroup[] groups = FlowUtils.flowsOf(element);
                if (groups != null && groups.length > 0) {
                    String title = null;
                    // default has no break and falls into OUTFLOWS, so every kind other than
                    // INFLOWS is titled Outflows.
                    switch (flowKind) {
                        default:
                        case OUTFLOWS : title = LanguageManager.getInstance().translate("Outflows"); break;
                        case INFLOWS : title = LanguageManager.getInstance().translate("Inflows"); break;
                    }
                    tableBuilder.addComponentRow(title, new FlowRows(flowKind, groups, context));
                }
            }
        }

        // Spacer paragraph, title row, table, footer and trailing paragraph are added together or
        // not at all.
        if (tableBuilder.hasAddedRows()) {
            Paragraph2 spaceAfterPara = new Paragraph2();
            container.addChild(spaceAfterPara);

            TitledRow section = new TitledRow(tableTitle);
            container.addChild(section);
            container.addChild(tableBuilder);
            TableFooter footer = new TableFooter();
            container.addChild(footer);

            Paragraph2 spaceBeforePara = new Paragraph2();
            container.addChild(spaceBeforePara);
        }

        // Runs after the table was placed, and whether or not it was; rows added here show only
        // when the builder was already attached to the container.
        renderExtra(tableBuilder, element, context);
    }

    /**
     * Subclass hook tried for each property except documentation; returning true means the
     * property was handled and the built-in handling is skipped. The default handles nothing.
     */
    protected boolean writeExtraProperty(ModelElement3 element, ModelProperty prop, TableBuilder tblBldr, ReportContext context) {
        return false;
    }

    /** Adds rows after the element's properties (render of the table); none by default. */
    protected void renderExtra(TableBuilder builder, ModelElement3 modelElement3, ReportContext context) {
        // Delegates to the overloaded render, so a subclass may override either hook; both write
        // into the same builder.
        render(builder, modelElement3, context);
    }

    /** The name the details tables of the sync actions add their rows under; none by default. */
    protected void render(TableBuilder builder, ModelElement3 modelElement3, ReportContext context) {}

    protected final void setFilter(PropertyPredicate filter) {
        this.filter = filter;
    }

    public final PropertyPredicate getFilter() {
        return filter;
    }
}
