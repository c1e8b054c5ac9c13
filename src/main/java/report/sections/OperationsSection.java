/*
 * Renders the operations of a model element as one property table per operation, by overriding
 * ModelSectionBase hooks. hasItems and getItems select the children of ChildModels whose modelType
 * is Operation. getItemRowTitle builds a signature-style heading, and buildItemRow fills each
 * table from appendExtraRows (parameters) and then appendProperty (all other properties).
 * getItemRowTitle stores the operation's classifier-scope and abstract flags in fields that
 * isHeadingRow and isIndented return, so the title must be built before those flags are read for
 * the same operation. buildReturnType and buildTypeText format a type name with an optional bound
 * template argument.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.support.NodeList2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramCell;
import diagram.pdf.DiagramTable;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;

import java.util.Iterator;

public class OperationsSection extends ModelSectionBase {
    private static final String PARAMETERS_KEY = "Parameters";
    private static final String PARAMETER_KEY = "Parameter";
    private static final String OPERATIONS_KEY = "Operations";
    private static final String TYPE_KEY = "Type";
    private static final String CLASSIFIER_KEY = "classifier";
    /**
     * Set by getItemRowTitle for the operation being rendered and returned by isHeadingRow. It
     * keeps its value between operations, so it reflects the current operation only after that
     * operation's title has been built.
     */
    private boolean classifierScope = false;
    /**
     * Has the same lifecycle as classifierScope and is returned by isIndented.
     */
    private boolean abstractOperation = false;

    /**
     * Returns true at the first Model under ChildModels whose modelType is Operation. It returns
     * false when operations are disabled, when there is no ChildModels child, or when no Model
     * matches.
     */
    @Override
    protected boolean hasItems(GenerationContext context, XmlElement element) {
        if (!context.getOptions().getContentOptions().isOperationsEnabled()) {
            return false;
        } else if (!element.hasChild("ChildModels")) {
            return false;
        } else {
            Iterator childIterator = element.getChild("ChildModels", 0).getChildren("Model");
            XmlElement childModel;
            // The do-while ends either with return false when the iterator runs out, or by falling
            // out of the loop on the first Operation.
            do {
                if (!childIterator.hasNext()) {
                    return false;
                }
                childModel = (XmlElement)childIterator.next();
            } while(!"Operation".equals(childModel.getAttribute("modelType")));

            return true;
        }
    }

    /**
     * Runs getItemRowTitle first because it sets the flags the constructor reads. Parameter rows
     * come before the other properties because appendExtraRows runs before the property loop.
     */
    @Override
    protected PropertyTable2 buildItemRow(GenerationContext context, XmlElement item, boolean needsWideLabelColumn) {
        String displayName = this.getItemRowTitle(context, item);
        // isHeadingRow and isIndented read the flags set on the line above, so swapping these two
        // lines would apply the previous operation's scope and abstract flags.
        PropertyTable2 propertyTable = new PropertyTable2(displayName, needsWideLabelColumn, this.isHeadingRow(), this.isIndented(), item.getAttribute("id"));
        this.appendExtraRows(context, item, propertyTable);
        Iterator modelPropertyIterator = item.getChild("ModelProperties", 0).childElements();
        while(modelPropertyIterator.hasNext()) {
            XmlElement modelProperty = (XmlElement)modelPropertyIterator.next();
            this.appendProperty(context, item, modelProperty, propertyTable);
        }
        // Tables with a wide label column are fitted to the full table width; the others are
        // fitted to that width scaled by WIDE_WEIGHT.
        if (needsWideLabelColumn) {
            propertyTable.fitColumns(context.getLayout().getTableWidth());
        } else {
            propertyTable.fitColumns(context.getLayout().getTableWidth() * PropertyTable2.WIDE_WEIGHT);
        }
        return propertyTable;
    }

    /**
     * Produces "visibility name (params) : returnType" and, as a side effect, records the scope
     * and abstract flags. The scope, abstract and visibility properties are dereferenced directly,
     * so they must be present. Example: visibility public, name get, parameters key with type
     * String and flag with no type, and returnType List bound to Order give "public get (key :
     * String, flag) : List<Order>".
     */
    @Override
    protected String getItemRowTitle(GenerationContext context, XmlElement item) {
        this.classifierScope = ModelFinder.findModelProperty(item, "scope").getAttribute("value").equals("classifier");
        this.abstractOperation = ModelFinder.findModelProperty(item, "abstract").getBooleanAttribute("value");
        String visibility = ModelFinder.findModelProperty(item, "visibility").getAttribute("value");
        String operationName = item.getAttributeOrDefault("name", "");
        StringBuffer parameterList = new StringBuffer();
        String emptyText = "";
        XmlElement childModels = item.getChild("ChildModels", 0);
        if (childModels != null) {
            Iterator childIterator = childModels.getChildren("Model");
            boolean firstParameter = true;

            while(childIterator.hasNext()) {
                XmlElement child = (XmlElement)childIterator.next();
                String parameterName = child.getAttributeOrDefault("name", "");
                // Type text is computed for every child model, but only Parameter children use it.
                String parameterType = this.buildTypeText(child);
                if (child.getAttributeOrDefault("modelType", "").equals("Parameter")) {
                    String parameterText = parameterName;
                    if (parameterType.length() != 0) {
                        parameterText = parameterName + " : " + parameterType;
                    }

                    // A separator is written before every parameter but the first.
                    if (!firstParameter) {
                        parameterList.append(", ");
                    }
                    firstParameter = false;
                    parameterList.append(parameterText);
                }
            }
        }

        String returnType = this.buildReturnType(item);
        StringBuffer title = new StringBuffer();
        // The "Unspecified" visibility adds no prefix.
        if (!visibility.equals("Unspecified")) {
            title.append(visibility + " ");
        }

        title.append(operationName);
        // The parentheses are written even with no parameters, for example "run ()".
        title.append(" (" + parameterList + ")");
        if (returnType.length() != 0) {
            title.append(" : " + returnType);
        }

        return title.toString();
    }

    @Override
    protected String getTitle() {
        return ExportMessages.translate("Operations");
    }

    /**
     * Assumes ChildModels is present, which hasItems checks first. Only Operation models are kept,
     * in document order.
     */
    @Override
    protected Iterator getItems(XmlElement container) {
        NodeList2 filteredChildren = new NodeList2();
        Iterator childModelIterator = container.getChild("ChildModels", 0).getChildren("Model");
        while(childModelIterator.hasNext()) {
            XmlElement childModel = (XmlElement)childModelIterator.next();
            if ("Operation".equals(childModel.getAttribute("modelType"))) {
                filteredChildren.add(childModel);
            }
        }
        return filteredChildren.iterator();
    }

    @Override
    protected String getItemTitle() {
        return ExportMessages.translate("Operation");
    }

    /**
     * Visibility, scope, abstract and returnType are already part of the row title, so they return
     * false without a row. Everything else goes to the superclass first. The operation-specific
     * cases below are tried only if the superclass declined, and the method returns true only when
     * some row was appended.
     */
    @Override
    protected boolean appendProperty(GenerationContext context, XmlElement item, XmlElement modelProperty, PropertyTable2 propertyTable) {
        String propertyName = modelProperty.getAttribute("name");
        if ("visibility".equals(propertyName)) {
            return false;
        } else if ("scope".equals(propertyName)) {
            return false;
        } else if ("abstract".equals(propertyName)) {
            return false;
        } else if ("returnType".equals(propertyName)) {
            return false;
        } else if (super.appendProperty(context, item, modelProperty, propertyTable)) {
            return true;
        } else {
            String label;
            // Return-type documentation gets a row only when its plain text is non-empty, and it
            // is then shown as plain or rich text.
            if (propertyName.equals("returnTypeDocumentation") && modelProperty.getAttribute("plainTextValue").length() > 0) {
                label = ExportMessages.translate(modelProperty.getAttribute("displayName"));
                propertyTable.addLabel(ExportMessages.translate(label));
                propertyTable.addPlainOrRichText(modelProperty, context);
                return true;
            } else if (propertyName.equals("raisedExceptions")) {
                if (this.addRaisedExceptions(context, modelProperty, propertyTable)) {
                    return true;
                }
            } else if (propertyName.equals("preconditions")) {
                if (this.addConstraints(modelProperty, propertyTable)) {
                    return true;
                }
            } else if (!propertyName.equals("transitTo") && !propertyName.equals("transitFrom")) {
                if (propertyName.equals("postconditions") && this.addConstraints(modelProperty, propertyTable)) {
                    return true;
                }
            } else {
                // transitTo and transitFrom use the same per-type choice as
                // ModelPropertiesSection.addProperty. A single target becomes one cell, and
                // several targets become a nested one-column table.
                label = ExportMessages.translate(modelProperty.getAttribute("displayName"));
                if (modelProperty.getChildCount() == 1) {
                    propertyTable.addLabel(ExportMessages.translate(label));
                    XmlElement childProperty = modelProperty.getChildAt(0);
                    if ("DiagramElementRef".equals(childProperty.getTagName())) {
                        propertyTable.addModelElement(context, childProperty);
                    } else if ("ModelRef".equals(childProperty.getTagName())) {
                        String modelType = childProperty.getAttribute("modelType");
                        if (modelType != null && ("Attribute".equals(modelType) || "Operation".equals(modelType) || "DBColumn".equals(modelType))) {
                            propertyTable.addOptionalElement(context, childProperty, childProperty.getAttribute("parentId"), childProperty.getAttribute("parentName"));
                        }else {
                            propertyTable.addElementPlain(context, childProperty);
                        }
                    }
                    return true;
                }

                if (modelProperty.getChildCount() > 1) {
                    propertyTable.addLabel(ExportMessages.translate(label));
                    DiagramTable t = new DiagramTable(new String[]{ExportMessages.translate("Value")}, new float[]{1.0F},  false);

                    Iterator iterator = modelProperty.childElements();
                    while(iterator.hasNext()) {
                        XmlElement childProperty = (XmlElement) iterator.next();
                        if ("DiagramElementRef".equals(childProperty.getTagName())) {
                            t.addOptionalModelCell(context, childProperty);
                        } else if ("ModelRef".equals(childProperty.getTagName())) {
                            String modelType = childProperty.getAttribute("modelType");
                            if (modelType != null && ("Attribute".equals(modelType) || "Operation".equals(modelType) || "DBColumn".equals(modelType))) {
                                t.addModelCellWithLabel(context, childProperty, childProperty.getAttribute("parentId"), childProperty.getAttribute("parentName"));
                            }else  {
                                t.addModelCell(context, childProperty);
                            }
                        }
                    }
                    propertyTable.addCell(t);
                    return true;
                }
            }
            // Reached when no case wrote a row, including transitions with no children.
            return false;
        }
    }

    /**
     * Adds one "Parameters" row whose value cell stacks a nested table for each Parameter child,
     * separated by medium spacers. Nothing is added when there is no ChildModels child or when
     * ParameterModelFilter finds no Parameter among them.
     */
    @Override
    protected void appendExtraRows(GenerationContext context, XmlElement item, PropertyTable2 propertyTable) {
        if (!item.hasChild("ChildModels")) {
            return;
        }
        XmlElement childModels = item.getChild("ChildModels", 0);
        XmlElement parameterParent = ModelFinder.findFirstMatch(childModels, new ParameterModelFilter(this));
        if (parameterParent == null) {
            return;
        }
        propertyTable.addLabel(ExportMessages.translate("Parameters"));
        DiagramCell cell = new NoPaddingCell();
        Iterator childIterator = childModels.getChildren("Model");
        while(childIterator.hasNext()) {
            XmlElement node = (XmlElement)childIterator.next();
            if (node.getAttribute("modelType").equals("Parameter")) {
                String parameterName = node.getAttributeOrDefault("name", "");
                // An unnamed parameter's table is titled with the translated "Unnamed" and
                // "Parameter" joined by a space.
                if (parameterName.length() == 0) {
                    parameterName = ExportMessages.translate("Unnamed") + " " + ExportMessages.translate("Parameter");
                }
                PropertyTable2 parameterTable = new PropertyTable2(parameterName, false);
                Iterator propertyIterator = node.getChild("ModelProperties", 0).childElements();
                while(propertyIterator.hasNext()) {
                    XmlElement property = (XmlElement)propertyIterator.next();
                    // The superclass handles each property first. Of the properties it declines,
                    // only "type" is shown here and the rest are dropped.
                    if (super.appendProperty(context, node, property, parameterTable)) continue;
                    String propertyName = property.getAttribute("name");
                    if (!propertyName.equals("type")) continue;
                    if (property.hasChildElements()) {
                        String propertyType = property.getChildAt(0).getTagName();
                        // A StringValue type is shown only when its value is non-empty, and its
                        // text comes from buildTypeText so a bound template argument is appended.
                        // A ModelRef type is shown as a plain element, and other child tags add
                        // nothing.
                        if (propertyType.equals("StringValue")) {
                            if (property.getChildAt(0).getAttribute("value").length() <= 0) continue;
                            parameterTable.addLabel(ExportMessages.translate(property.getAttribute("displayName")));
                            parameterTable.addText(this.buildTypeText(node));
                            continue;
                        }
                        if (!propertyType.equals("ModelRef")) continue;
                        parameterTable.addLabel(ExportMessages.translate(property.getAttribute("displayName")));
                        parameterTable.addElementPlain(context, property.getChild("ModelRef", 0));
                    }
                }
                parameterTable.fitColumns(context.getLayout().getTableWidth() * PropertyTable2.WIDE_WEIGHT);
                cell.addElement(parameterTable);
                // No spacer is added once the iterator has no further children.
                if (!childIterator.hasNext()) continue;
                cell.addElement(SpacerParagraph.newMediumSpacer());
            }
        }
        propertyTable.addCell(cell);
    }

    /**
     * Builds a Value/Type table with one row per exception, read from each Model child's "value"
     * property. A ModelRef gives the element and its translated displayModelType. Otherwise a
     * StringValue gives its text and "Text". Children with neither add no row. Returns false, with
     * no row, when there are no Model children.
     */
    private boolean addRaisedExceptions(GenerationContext context, XmlElement modelProperty, PropertyTable2 propertyTable) {
        if (!modelProperty.hasChild("Model")) {
            return false;
        }
        String label = ExportMessages.translate(modelProperty.getAttribute("displayName"));
        propertyTable.addLabel(ExportMessages.translate(label));
        PropertyTable2 valueTable = new PropertyTable2(ExportMessages.translate("Value"), ExportMessages.translate("Type"), false);
        Iterator modelIterator = modelProperty.getChildren("Model");
        while(modelIterator.hasNext()) {
            XmlElement model = (XmlElement)modelIterator.next();
            model = ModelFinder.findModelProperty(model, "value");
            XmlElement modelRef = model.getChild("ModelRef", 0);
            XmlElement stringValue = model.getChild("StringValue", 0);
            if (modelRef != null) {
                valueTable.addElement(context, modelRef);
                valueTable.addText(ExportMessages.translate(modelRef.getAttribute("displayModelType")));
                continue;
            }
            if (stringValue != null) {
                valueTable.addLabel(stringValue.getAttribute("value"));
                valueTable.addText(ExportMessages.translate("Text"));
            }
        }
        valueTable.fitColumns(context.getLayout().getTableWidth() * PropertyTable2.WIDE_WEIGHT);
        propertyTable.addCell(valueTable);
        return true;
    }

    /**
     * Lists each constraint's StringValue text in a one-column table. Constraints without a
     * StringValue are skipped, but the labelled row is still added once at least one Model child
     * exists.
     */
    private boolean addConstraints(XmlElement modelProperty, PropertyTable2 propertyTable) {
        if (!modelProperty.hasChild("Model")) {
            return false;
        }
        String label = ExportMessages.translate(modelProperty.getAttribute("displayName"));
        propertyTable.addLabel(ExportMessages.translate(label));
        DiagramTable t = new DiagramTable(new String[]{ExportMessages.translate("Value")}, new float[]{1.0F},  false);
        Iterator constraintIterator = modelProperty.getChildren("Model");
        while(constraintIterator.hasNext()) {
            XmlElement constraint = (XmlElement)constraintIterator.next();
            constraint = ModelFinder.findModelProperty(constraint, "value");
            XmlElement constraintValue = constraint.getChild("StringValue", 0);
            if (constraintValue != null) {
                t.addTextCell(constraintValue.getAttribute("value"));
            }
        }
        propertyTable.addCell(t);
        return true;
    }

    @Override
    protected boolean isHeadingRow() {
        // Reflects the operation whose title was built most recently.
        return this.classifierScope;
    }

    @Override
    protected boolean isIndented() {
        // Reflects the operation whose title was built most recently.
        return this.abstractOperation;
    }

    /**
     * The base name comes from the first child of the returnType property: a StringValue's value
     * or a ModelRef's name. Any other case leaves it empty. A template binding then adds "<name>".
     * For example, a StringValue "List" bound to a ModelRef named Order gives "List<Order>", and a
     * binding without a returnType gives "<Order>".
     */
    private String buildReturnType(XmlElement child) {
        XmlElement modelRef;
        XmlElement modelNode;
        String typeName = "";
        String boundTypeName = "";
        String typeInfo = "";
        XmlElement modelProperty = ModelFinder.findModelProperty(child, "returnType");
        if (modelProperty != null) {
            XmlElement csnode = modelProperty.getChildAt(0);
            if (csnode != null) {
                String name = csnode.getTagName();
                if (name.equals("StringValue")) {
                    typeName = csnode.getAttribute("value");
                } else if (name.equals("ModelRef")) {
                    typeName = csnode.getAttribute("name");
                }
            }
        }
        // template binding: append the bound type argument as <Type>
        modelProperty = ModelFinder.findModelProperty(child, "templateTypeBindInfo");
        // Follows templateTypeBindInfo, then Model, details, Model, arguments, Model, bindedType
        // and ModelRef, looking only at the first Model at each level. The && chain reassigns
        // modelNode and modelProperty step by step and stops at the first missing link, so no null
        // is dereferenced and the suffix is simply omitted.
        if (modelProperty != null && (modelNode = modelProperty.getChild("Model", 0)) != null && (modelProperty = ModelFinder.findModelProperty(modelNode, "details")) != null && (modelNode = modelProperty.getChild("Model", 0)) != null && (modelProperty = ModelFinder.findModelProperty(modelNode, "arguments")) != null && (modelNode = modelProperty.getChild("Model", 0)) != null && (modelProperty = ModelFinder.findModelProperty(modelNode, "bindedType")) != null && (modelRef = modelProperty.getChild("ModelRef", 0)) != null) {
            boundTypeName = modelRef.getAttributeOrDefault("name", "");
            typeInfo = "<" + boundTypeName + ">";
        }
        return typeName + typeInfo;
    }

    /**
     * Works the same way as buildReturnType but reads the "type" property. It feeds the parameter
     * list in the title and the StringValue type rows of parameter tables.
     */
    private String buildTypeText(XmlElement child) {
        XmlElement modelRef;
        XmlElement modelNode;
        String typeName = "";
        String boundTypeName = "";
        String typeInfo = "";
        XmlElement modelProperty = ModelFinder.findModelProperty(child, "type");
        if (modelProperty != null) {
            XmlElement csnode = modelProperty.getChildAt(0);
            if (csnode != null) {
                String name = csnode.getTagName();
                if (name.equals("StringValue")) {
                    typeName = csnode.getAttribute("value");
                } else if (name.equals("ModelRef")) {
                    typeName = csnode.getAttribute("name");
                }
            }
        }
        // template binding: append the bound type argument as <Type>
        modelProperty = ModelFinder.findModelProperty(child, "templateTypeBindInfo");
        if (modelProperty != null && (modelNode = modelProperty.getChild("Model", 0)) != null && (modelProperty = ModelFinder.findModelProperty(modelNode, "details")) != null && (modelNode = modelProperty.getChild("Model", 0)) != null && (modelProperty = ModelFinder.findModelProperty(modelNode, "arguments")) != null && (modelNode = modelProperty.getChild("Model", 0)) != null && (modelProperty = ModelFinder.findModelProperty(modelNode, "bindedType")) != null && (modelRef = modelProperty.getChild("ModelRef", 0)) != null) {
            boundTypeName = modelRef.getAttributeOrDefault("name", "");
            typeInfo = "<" + boundTypeName + ">";
        }
        return typeName + typeInfo;
    }
}
