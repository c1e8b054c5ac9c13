/*
 * Renders the Attribute-typed child models of an element as item rows in the report, and controls
 * how each attribute's heading and properties appear. hasItems and getItems both scan ChildModels
 * for models whose modelType is "Attribute". For each attribute, getItemRowTitle builds the
 * heading text and stores scope and abstract flags in fields that isHeadingRow and isIndented read
 * back. appendProperty then sends each property to a dedicated renderer or to the base class.
 * Those fields make an instance stateful per attribute, so the title, flag and property calls for
 * one attribute must not interleave with those of another.
 */
package report.sections;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import app.support.NodeList2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramCell;
import diagram.pdf.DiagramTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class AttributeSection extends ModelSectionBase {

    private static final String MAPPED_COLUMN_LABEL = "Mapped Column";
    private static final String ATTRIBUTE_LABEL = "Attribute";
    private static final String ATTRIBUTES_LABEL = "Attributes";
    private static final String XML_SCHEMA_LABEL = "XML Schema";
    private static final String CLASSIFIER_SCOPE = "classifier";

    /**
     * Set by getItemRowTitle to whether the attribute's scope property value equals "classifier";
     * isHeadingRow returns it as it stands.
     */
    private boolean scopeClassifier = false;
    /**
     * Holds the boolean "abstract" property of the attribute last titled by getItemRowTitle;
     * isIndented returns it.
     */
    private boolean abstractFlag = false;
    /**
     * Both getter and setter flags become true once the combined getter/setter row is written, so
     * the other of hasGetter/hasSetter is skipped; buildItemRow clears them.
     */
    private boolean getterRendered;
    private boolean setterRendered;

    @Override
    protected boolean hasItems(GenerationContext context, XmlElement el) {
        if (!context.getOptions().getContentOptions().isShowAttributes()){
            return false;
        }

        // getChild("ChildModels", 0) below depends on this check, and so does getItems, which
        // repeats the lookup without it.
        if (!el.hasChild("ChildModels")){
            return false;
        }

        Iterator childModels = el.getChild("ChildModels", 0).getChildrenNamed("Model");
        while (childModels.hasNext()) {
            XmlElement child = (XmlElement) childModels.next();
            String modelType = child.getAttribute("modelType");
            // Returns at the first Attribute child; models of any other modelType never make the
            // section appear.
            if ("Attribute".equals(modelType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected String getItemRowTitle(GenerationContext context, XmlElement el) {
        // These assignments are a side effect of building the title, and they are how isHeadingRow
        // and isIndented learn about the current attribute.
        XmlElement scopeModelProperty = ModelFinder.findModelProperty(el,"scope");
        scopeClassifier = scopeModelProperty.getAttribute("value").equals(CLASSIFIER_SCOPE);
        XmlElement abstractModelProperty = ModelFinder.findModelProperty(el,"abstract");
        abstractFlag = abstractModelProperty.getBooleanAttribute("value");

        String visibility = ModelFinder.findModelProperty(el,"visibility").getAttribute("value");
        String attributeName = el.getAttributeOrDefault("name", "");
        String typeName = formatTypeName(el);
        StringBuffer sb = new StringBuffer();
        // Example: visibility "private", name "id" and type "Long" give "private id : Long"; with
        // visibility "Unspecified" and an empty type the heading is just "id".
        if (!visibility.equals("Unspecified")) {
            sb.append(visibility + " ");
        }
        sb.append(attributeName);
        if (typeName.length() > 0) {
            sb.append(" : " + typeName);
        }

        return sb.toString();
    }

    @Override
    protected String getTitle() {
        return ExportMessages.translate(ATTRIBUTES_LABEL);
    }

    @Override
    protected Iterator getItems(XmlElement el) {
        NodeList2 nodeList = new NodeList2();

        // Repeats the filter from hasItems and relies on hasItems having confirmed that
        // ChildModels exists.
        Iterator childModels = el.getChild("ChildModels", 0).getChildrenNamed("Model");
        while (childModels.hasNext()) {
            XmlElement child = (XmlElement) childModels.next();
            String modelType = child.getAttribute("modelType");
            if ("Attribute".equals(modelType)){
                nodeList.add(child);
            }
        }

        // NodeList2 collects only the Attribute children, in the order getChildrenNamed returned
        // them, so the caller sees attributes alone.
        return nodeList.iterator();
    }

    @Override
    protected String getItemTitle() {
        return ExportMessages.translate(ATTRIBUTE_LABEL);
    }

    @Override
    protected PropertyTable2 buildItemRow(GenerationContext context, XmlElement el, boolean addLabelRow) {
        PropertyTable2 table = super.buildItemRow(context, el, addLabelRow);
        // The flags are cleared only after the base row has been built, so state set while
        // rendering one attribute does not suppress the getter/setter row of the next.
        getterRendered = false;
        setterRendered = false;
        return table;
    }

    @Override
    protected boolean appendProperty(GenerationContext context, XmlElement el, XmlElement prop,
                                     PropertyTable2 table) {
        // Returned to the caller. Branches that add a sub-table or multi-line block set it to
        // true; the mapped-column row and the getter/setter row leave it false.
        boolean wide = false;
        String name = prop.getAttribute("name");
        String fullname = ExportMessages.translate(prop.getAttribute("displayName"));

        // Visibility, scope and abstract are already used by getItemRowTitle for the heading and
        // flags, so here they produce no row; "visible" is never shown.
        if ("visibility".equals(name)){
            // handled as heading row
        } else if ("scope".equals(name)){
            // handled as heading row
        } else if ("abstract".equals(name)){
            // handled as heading row
        } else if ("visible".equals(name)){
            // not shown
        } else if ("hasGetter".equals(name) && getterRendered){
            // not shown
        } else if ("hasSetter".equals(name) && setterRendered){
            // not shown
        } else if ("xsDetail".equals(name)){
            // expand
            if (!prop.hasChild("Model")){
                // xsDetail needs five nested levels: a Model, its ModelProperties, a fieldType
                // property, that property's Model, and its ModelProperties. The first missing
                // level ends the branch with no output and wide false.
                return wide;
            }

            XmlElement model = prop.getChild("Model", 0);
            if (!model.hasChild("ModelProperties")){
                return wide;
            }

            XmlElement fieldTypeProp = ModelFinder.findModelProperty(model,"fieldType");
            if (fieldTypeProp == null) {
                return wide;
            }
            if (!fieldTypeProp.hasChild("Model")){
                return wide;
            }

            XmlElement fieldType = fieldTypeProp.getChild("Model", 0);
            if (!fieldType.hasChild("ModelProperties")){
                return wide;
            }

            // The label is added only after every level check passed, so an incomplete xsDetail
            // never leaves a bare label.
            table.addLabel(ExportMessages.translate(XML_SCHEMA_LABEL));
            PropertyTable2 subTable = new PropertyTable2(ExportMessages.translate("Name"),
                ExportMessages.translate("Value"), false);

            // Goes through every property of the field type: documentation, name and modelType are
            // always skipped, and the others appear only when their value is non-empty.
            Iterator iter = fieldType.getChild("ModelProperties", 0).getChildren();
            while (iter.hasNext()) {
                XmlElement sub = (XmlElement) iter.next();
                name = sub.getAttribute("name");
                fullname = ExportMessages.translate(sub.getAttribute("displayName"));
                String value = sub.getAttribute("value");

                if ("documentation".equals(name)) {
                    // disabled
                } else if ("name".equals(name)) {
                    // disabled
                } else if ("modelType".equals(name)) {
                    // disabled
                } else if (value.length() > 0) {
                    subTable.addLabel(fullname);
                    subTable.addText(value);
                }
            }
            // The nested table is sized to the page content width scaled by
            // PropertyTable2.WIDE_WEIGHT, the same scaling the other nested property tables here
            // use.
            subTable.fitColumns(context.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
            table.addCell(subTable);
            wide = true;
        } else if ("documentation".equals(name)){
            // Documentation is shown only when plainTextValue exists and is non-empty;
            // addPlainOrRichText then supplies the content of the row.
            String plainText = prop.getAttributeOrDefault("plainTextValue", (String) null);
            if (plainText != null && plainText.length() > 0) {
                table.addLabel(ExportMessages.translate(fullname));
                table.addPlainOrRichText(prop, context);
                wide = true;
            }
        } else if ("ormDetail".equals(name) && prop.hasChild("Model")) {
            // Reached only when ormDetail has a Model child; an ormDetail without one falls
            // through to the base appendProperty.
            XmlElement mainModel = prop.getChild("Model", 0);
            if (mainModel == null){
                return wide;
            }

            XmlElement columnModelProperty = ModelFinder.findModelProperty(mainModel, "columnModel");
            if (columnModelProperty == null){
                return wide;
            }
            // Only the first ModelRef under columnModel is used, and its name attribute becomes
            // the Mapped Column text; if there is none, nothing is added.
            XmlElement column = columnModelProperty.getChild("ModelRef", 0);

            if (column != null) {
                table.addLabel(ExportMessages.translate(MAPPED_COLUMN_LABEL));
                table.addText(column.getAttribute("name"));
                wide = false;
            }
        } else if ("taggedValues".equals(name) && prop.hasChild("Model")) {
            // The renderer is given the owning attribute el, not prop, so it reads the tagged
            // values from the whole element.
            TaggedValuesRenderer helper = new TaggedValuesRenderer();
            helper.appendTaggedValues(context, el, table);
            wide = true;
        } else if ("stereotypes".equals(name) && prop.getChild("ModelRef", 0) != null) {
            // A stereotypes property with no ModelRef child goes to the base appendProperty; here
            // wide is set only if appendDisplayName reports that it added something.
            if (appendDisplayName(context, prop, table)) {
                wide = true;
            }
        } else if ("references".equals(name)) {
            // References and comments are written by their own section classes directly into this
            // table, and only when those classes report content.
            if (ReferenceSection.hasReferences(prop)) {
                ReferenceSection section = new ReferenceSection();
                section.addReferenceCells(context, prop, table);
                wide = true;
            }
        } else if ("comments".equals(name)) {
            if (CommentSection.isComment(prop)) {
                CommentSection section = new CommentSection();
                section.writeEntry(context, prop, table);
                wide = true;
            }
        } else if (name.equals("hasGetter") || name.equals("hasSetter")){
            // getter and setter are shown together in one row
            PdfPCell cell = new PdfPCell();
            cell.setPadding(0f);
            String hasGetter = "", hasSetter = "";
            // Whichever of hasGetter and hasSetter comes first builds one row holding both values,
            // reading the other one from el through findModelProperty; afterwards both flags are
            // set so the later property is skipped by the earlier branches.
            if (name.equals("hasGetter")) {
                hasGetter = prop.getAttribute("value");
                hasSetter = ModelFinder.findModelProperty(el, "hasSetter").getAttribute("value");
            } else {
                hasGetter = ModelFinder.findModelProperty(el, "hasGetter").getAttribute("value");
                hasSetter = prop.getAttribute("value");
            }
            // Four relative column widths of 1, 3, 1 and 3 across the full width give each label
            // 12.5% and each value 37.5% of the row.
            PdfPTable pdfTable = new PdfPTable(new float[]{1, 3, 1, 3});
            pdfTable.getDefaultCell().setPadding(0f);
            pdfTable.setWidthPercentage(100);
            pdfTable.setKeepTogether(true);
            pdfTable.addCell(new DiagramCell("Getter", ReportFonts.getInstance().getBodyFont(), 4));
            pdfTable.addCell(new DiagramCell(hasGetter, ReportFonts.getInstance().getBodyFont(), 4));
            pdfTable.addCell(new DiagramCell("Setter", ReportFonts.getInstance().getBodyFont(), 4));
            pdfTable.addCell(new DiagramCell(hasSetter, ReportFonts.getInstance().getBodyFont(), 4));
            cell.addElement(pdfTable);
            // Spans both columns of the property table, so the combined row takes the place of a
            // label/value pair.
            table.addSpanningCell(cell, 2);
            getterRendered = true;
            setterRendered = true;
        } else if (name.equals("transitTo")
            || name.equals("transitFrom")) {
            // transitTo/transitFrom: a single reference is rendered inline next to the label,
            // several go into a one-column sub-table, and a property with no children adds
            // nothing.
            if (prop.getChildCount() == 1) {
                table.addLabel(ExportMessages.translate(fullname));
                XmlElement element = prop.getChildAt(0);
                String element_name = element.getNodeName();
                // A DiagramElementRef is rendered as a model element. A ModelRef of type
                // Attribute, Operation or DBColumn is passed with its parentId and parentName
                // attributes; any other ModelRef goes to addElementPlain.
                if ("DiagramElementRef".equals(element_name)){
                    table.addModelElement(context, element);
                } else if ("ModelRef".equals(element_name)){
                    String modelType = element.getAttribute("modelType");
                    if ((modelType != null) &&
                        (("Attribute").equals(modelType) || ("Operation").equals(modelType) || ("DBColumn").equals(modelType))) {
                        table.addOptionalElement(context, element, element.getAttribute("parentId"), element.getAttribute("parentName"));
                    } else{
                        table.addElementPlain(context, element);
                    }
                }
                wide = true;
            } else if (prop.getChildCount() > 1){
                table.addLabel(ExportMessages.translate(fullname));
                // The one-column table is built with false in the position that buildCategoryTable
                // fills from its withHeader argument.
                DiagramTable subTable = new DiagramTable(
                        new String[]{ExportMessages.translate("Value")},
                        new float[]{1.0f}, false);
                Iterator references = prop.getChildren();
                while(references.hasNext()){
                    XmlElement element = (XmlElement) references.next();
                    String element_name = element.getNodeName();
                    // Each child is handled like the single-reference case, but through the cell
                    // methods of the sub-table.
                    if ("DiagramElementRef".equals(element_name)){
                        subTable.addOptionalModelCell(context, element);
                    } else if ("ModelRef".equals(element_name)){
                        String modelType = element.getAttribute("modelType");
                        if ((modelType != null) &&
                            (("Attribute").equals(modelType) || ("Operation").equals(modelType) || ("DBColumn").equals(modelType))) {
                            subTable.addModelCellWithLabel(context, element, element.getAttribute("parentId"), element.getAttribute("parentName"));
                        } else{
                            subTable.addModelCell(context, element);
                        }
                    }
                }
                table.addCell(subTable);
                wide = true;
            }
        }  else {
            // Every property not matched above reaches the base class, including ormDetail,
            // taggedValues and stereotypes when their guard conditions fail.
            wide = super.appendProperty(context, el, prop, table);
        }

        return wide;
    }

    @Override
    protected boolean isHeadingRow() {
        return scopeClassifier;
    }

    @Override
    protected boolean isIndented() {
        return abstractFlag;
    }

    private String formatTypeName(XmlElement el) {
        String typeName = "", name = "", templateTypes = "";

        // The base name comes from the first child of the "type" property: a StringValue gives its
        // value, a ModelRef gives its name, and any other node gives an empty name.
        XmlElement typeProp = ModelFinder.findModelProperty(el, "type");

        if (typeProp != null) {
            XmlElement typeElement = typeProp.getChildAt(0);

            if (typeElement != null) {
                String nodeName = typeElement.getNodeName();
                if (nodeName.equals("StringValue")) {
                    name = typeElement.getAttribute("value");
                } else if (nodeName.equals("ModelRef")) {
                    name = typeElement.getAttribute("name");
                }
            }
        }

        // A template binding adds the first bound argument in angle brackets; example: type
        // ModelRef "List" with bindedType "String" gives "List<String>". Each missing level of
        // templateTypeBindInfo, details, arguments or their Model leaves templateTypes empty.
        XmlElement templateTypeBindInfo = ModelFinder.findModelProperty(el, "templateTypeBindInfo");
        if (templateTypeBindInfo != null) {
            XmlElement model = templateTypeBindInfo.getChild("Model", 0);
            if (model != null) {
                XmlElement details = ModelFinder.findModelProperty(model, "details");
                if (details != null) {
                    model = details.getChild("Model", 0);
                    if (model != null) {
                        XmlElement arguments = ModelFinder.findModelProperty(model, "arguments");
                        if (arguments != null) {
                            model = arguments.getChild("Model", 0);
                            if (model != null) {
                                // Only the first argument Model and the first ModelRef under
                                // bindedType are read, so any further arguments are left out of
                                // the name.
                                XmlElement bind = ModelFinder.findModelProperty(model, "bindedType").getChild("ModelRef", 0);
                                if (bind != null) {
                                    templateTypes = "<" + bind.getAttributeOrDefault("name", "") + ">";
                                }
                            }
                        }
                    }
                }
            }
        }

        typeName = name + templateTypes;
        return typeName;
    }

}
