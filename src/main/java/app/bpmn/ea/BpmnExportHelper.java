/*
 * Exports BPMN model elements and connectors as vendor extension XML within an XMI export, and
 * keeps a key-to-converter registry for the reading side. writeElement and writeConnector each add
 * one entry under the extension node's "elements" or "connectors" child. Each fills in the entry's
 * properties and documentation, then attaches tagged values through writeTags and a stereotype
 * cross-reference through writeXrefs. These helpers, like getElementId, only write when the
 * exporter's id generator is an EaIdGenerator. getTagDefinitions supplies the fixed tag list for
 * each owner type, and applyImplementation maps an Implementation tag back onto a model property.
 * registerModelElement must run for a key before findModelElement can resolve it.
 */
package app.bpmn.ea;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;

import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.convert2.ModelConverter;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.xmi.export.ExportContext;
import xmi.ids.EaIdGenerator;
import app.uml.diagram.ElementXmiImporter;
import app.uml.diagram.XmiImportHandler;
import app.util.Logger;
import app.bpmn.mapping.ElementConverter;
import app.model.ModelElement2;
import app.model.DocumentationProperty;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelView;
import app.model.OtherType;
import app.model.ServiceTask;
import xmi.model2.XmiPropertyIo;
import app.xmi.DiagramElementMarker;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

/**
 * Every member is a static helper and the class keeps no fields, so the only order the calls need
 * is that a key is registered before it is looked up.
 */
public class BpmnExportHelper
implements DiagramElementMarker {
    /**
     * Returns the master view's diagram element when it matches shapeType. Otherwise it returns
     * the first element in the view array that is a DiagramElement with that shape type. A null
     * shapeType accepts any shape, and null comes back when nothing matches or there are no views.
     */
    public static final DiagramElement findDiagramElement(ModelElement3 modelElement, String shapeType, DiagramModel2 diagramModel) {
        DiagramElement diagramElement = modelElement.getMasterModelViewDiagramElement(diagramModel);
        // The master view is checked first, so it wins over any view listed in the array, even one
        // that also matches.
        if (diagramElement != null && (shapeType == null || shapeType.equals(diagramElement.getShapeType()))) {
            return diagramElement;
        }
        ModelView[] modelViews = modelElement.toModelViewArray();
        // A null view array counts as empty, so the loop is skipped and the method falls through
        // to null.
        int count = modelViews == null ? 0 : modelViews.length;
        for (int i = 0; i < count; ++i) {
            ModelElement2 viewElement = modelViews[i].getElement();
            // Skips views whose element is not a diagram element and, when a shape type was asked
            // for, those with a different shape type; the first survivor is returned, so array
            // order breaks ties.
            if (!(viewElement instanceof DiagramElement) || shapeType != null && !shapeType.equals(((DiagramElement)viewElement).getShapeType())) continue;
            return (DiagramElement)viewElement;
        }
        return null;
    }

    /**
     * Maps the element's class to one of the three values listed for the Implementation tag in
     * getTagDefinitions; ServiceTask is tested first, so an element of both types reports "Web
     * Service".
     */
    static String getImplementationType(ModelElement3 modelElement) {
        if (modelElement instanceof ServiceTask) {
            return "Web Service";
        }
        if (modelElement instanceof OtherType) {
            return "Other";
        }
        return "Unspecified";
    }

    /**
     * Keeps the named property in step with the Implementation tag. "Web Service" and "Other" each
     * select a stereotype, and any other value clears the property. A missing tag returns null and
     * leaves the element untouched.
     */
    public static ModelElement3 applyImplementation(ModelElement3 domainElement, String propertyName, TaggedValues taggedValues, DiagramContext diagramContext) {
        String implementation = taggedValues.getTagValue("Implementation");
        if (implementation != null) {
            // Example: a tag value of "Unspecified" gives a null stereotype and takes the clearing
            // branch below.
            String stereotype = "Web Service".equals(implementation) ? "BPImplWebService" : ("Other".equals(implementation) ? "BPImplOther" : null);
            ModelElement3 implementationElement = domainElement.getModelPropertyAsMetaModelElement(propertyName);
            if (stereotype == null) {
                if (implementationElement != null) {
                    domainElement.setModelPropertyAsMetaModelElement(propertyName, null);
                }
            } else if (implementationElement == null || !stereotype.equals(implementationElement.getModelType())) {
                implementationElement = diagramContext.getProject().getModelFactory().createElement(stereotype);
                domainElement.setModelPropertyAsMetaModelElement(propertyName, implementationElement);
            }
            return implementationElement;
        }
        return null;
    }

    /**
     * Produces the export's documentation attribute. It prefers the HTML form, reduced to its body
     * with paragraph ends turned into newlines. It falls back to the plain documentation text when
     * there is no HTML, no body tags, or the reduced text is empty.
     */
    private static String extractBodyText(ModelElement3 modelElement, DocumentationProperty documentationProperty) {
        String html = CommentHelper.getDocumentationHtml(modelElement, documentationProperty, false);
        if (html == null) {
            return CommentHelper.getDocumentationText(modelElement, documentationProperty);
        }
        // Tag searches run on a lower-cased copy so that "<BODY>" and "<body>" are both found; the
        // closing tag is located with lastIndexOf, so the last one in the text ends the body.
        int bodyStart = html.toLowerCase().indexOf("<body>");
        if (bodyStart > -1) {
            int bodyEnd = html.toLowerCase().lastIndexOf("</body>");
            if (bodyEnd > -1) {
                // Keeps only the text between the opening tag and the last closing tag, trimmed,
                // before it is split into lines.
                String body = html.substring(bodyStart + "<body>".length(), bodyEnd).trim();
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Reading line by line joins all lines with no separator, so line breaks in
                    // the HTML source vanish and paragraph boundaries come only from the p tags
                    // handled below.
                    BufferedReader bufferedReader = new BufferedReader(new StringReader(body));
                    String line = bufferedReader.readLine();
                    while (line != null) {
                        // the appended marker keeps trailing whitespace, so only leading whitespace is trimmed
                        stringBuffer.append((line + "A").trim());
                        // Removes the marker added above. Example: the line "  foo  " becomes "
                        // foo  A", then "foo  A" after trim, then "foo  " after this deletion.
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        line = bufferedReader.readLine();
                    }
                    body = stringBuffer.toString();
                }
                catch (Exception exception) {
                    Logger.log(exception);
                }
                // Example: the lines "<p>a</p>" and "<p>b</p>" are joined into "<p>a</p><p>b</p>",
                // which becomes "a\nb\n" here. Only bare lowercase p tags are replaced, so any
                // other markup stays in the exported text.
                String text = body.replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "").replaceAll("<p>", "").replaceAll("</p>", "\n");
                // An empty result, such as from an empty body, falls back to the plain text so
                // that no empty documentation attribute is written.
                if (text.length() > 0) {
                    return text;
                }
                // The same plain-text fallback serves the three failure cases: empty reduced text,
                // a missing closing tag, and a missing opening tag.
                return CommentHelper.getDocumentationText(modelElement, documentationProperty);
            }
            return CommentHelper.getDocumentationText(modelElement, documentationProperty);
        }
        return CommentHelper.getDocumentationText(modelElement, documentationProperty);
    }

    /**
     * Appends one entry for modelElement under the "elements" child, fetched through
     * getOrCreateChild on the extension node. Each call adds a new entry, so calling twice for one
     * element writes two entries.
     */
    static void writeElement(ModelElement3 modelElement, String xmiType, String sType, String stereotype, TaggedValues taggedValues, ExportContext exportContext) {
        XmlElement elements = XmiPropertyWriter.getOrCreateChild(EaIdGenerator.createExtensionNode(exportContext), "elements");
        XmlElement element = elements.addChild("element");
        // The same context id is written again as each tag's modelElement attribute in writeTags,
        // which ties the tags back to this entry.
        element.setAttribute("xmi:idref", exportContext.getElementId(modelElement));
        element.setAttribute("xmi:type", xmiType);
        XmiPropertyIo.exportName(modelElement, element);
        String packageId = exportContext.getModel().getPackageId();
        XmlElement model = element.addChild("model");
        // Package and owner both take the model's single package id, so only the parent attribute
        // below reflects the element's own position in the hierarchy.
        model.setAttribute("package", packageId);
        model.setAttribute("owner", packageId);
        // Parent is written only when the element has one, so top-level elements carry package and
        // owner alone.
        if (modelElement.getParent() != null) {
            model.setAttribute("parent", exportContext.getElementId(modelElement.getParent()));
        }
        XmlElement properties = element.addChild("properties");
        properties.setAttribute("sType", sType);
        properties.setAttribute("stereotype", stereotype);
        // IdentifiedData keeps its text in a property named "text", and other elements use
        // "documentation". The attribute is written only when the property found is a
        // DocumentationProperty, so a missing or differently typed property leaves it out.
        ModelProperty modelProperty = modelElement instanceof IdentifiedData ? modelElement.getModelPropertyByName("text") : modelElement.getModelPropertyByName("documentation");
        if (modelProperty instanceof DocumentationProperty) {
            properties.setAttribute("documentation", BpmnExportHelper.extractBodyText(modelElement, (DocumentationProperty)modelProperty));
        }
        // Tags are added before xrefs here, while writeConnector adds them in the reverse order,
        // so child order differs between element and connector entries.
        BpmnExportHelper.writeTags(element, taggedValues, modelElement, exportContext);
        BpmnExportHelper.writeXrefs(element, modelElement, stereotype, exportContext);
    }

    /**
     * Appends one connector entry under the extension node's "connectors" child, the sibling of
     * the "elements" child used by writeElement. Its documentation is always taken from the
     * "documentation" property.
     */
    static void writeConnector(ModelElement3 domainElement, String eaType, String stereotype, TaggedValues taggedValues, ExportContext exportContext) {
        XmlElement connectors = XmiPropertyWriter.getOrCreateChild(EaIdGenerator.createExtensionNode(exportContext), "connectors");
        XmlElement connector = connectors.addChild("connector");
        connector.setAttribute("xmi:idref", exportContext.getElementId(domainElement));
        XmlElement properties = connector.addChild("properties");
        properties.setAttribute("ea_type", eaType);
        properties.setAttribute("stereotype", stereotype);
        // The "Association" stereotype is exported as undirected ("Unspecified"); every other
        // stereotype, including null, is exported as running from source to destination.
        properties.setAttribute("direction", "Association".equals(stereotype) ? "Unspecified" : "Source -> Destination");
        ModelProperty modelProperty = domainElement.getModelPropertyByName("documentation");
        if (modelProperty instanceof DocumentationProperty) {
            properties.setAttribute("documentation", BpmnExportHelper.extractBodyText(domainElement, (DocumentationProperty)modelProperty));
        }
        BpmnExportHelper.writeXrefs(connector, domainElement, stereotype, exportContext);
        BpmnExportHelper.writeTags(connector, taggedValues, domainElement, exportContext);
    }

    /**
     * Writes one tag child per tagged value. Nothing is written when the exporter's id generator
     * is not an EaIdGenerator or when the item array is null or empty, so no empty "tags" child
     * ever appears.
     */
    private static void writeTags(XmlElement xmlElement, TaggedValues taggedValues, ModelElement3 modelElement, ExportContext exportContext) {
        ModelConverter modelConverter = exportContext.getExporter().getIdGenerator();
        if (modelConverter instanceof EaIdGenerator) {
            EaIdGenerator eaIdGenerator = (EaIdGenerator)modelConverter;
            TagValue[] tags = taggedValues.items;
            int len = tags == null ? 0 : tags.length;
            if (len > 0) {
                XmlElement tagsElement = xmlElement.addChild("tags");
                String elementId = exportContext.getElementId(modelElement);
                for (int i = 0; i < len; ++i) {
                    TagValue tag = tags[i];
                    // Each tag's xmi:id is a sequential id that the generator derives from the
                    // tag's alias.
                    String tagId = eaIdGenerator.nextSequentialId(tag.alias);
                    XmlElement tagElement = tagsElement.addChild("tag");
                    tagElement.setAttribute("xmi:id", tagId);
                    tagElement.setAttribute("name", tag.name);
                    // Value and notes are omitted when null rather than written empty, while name
                    // and modelElement are passed on every tag.
                    String value = tag.getEffectiveExpression();
                    if (value != null) {
                        tagElement.setAttribute("value", value);
                    }
                    if (tag.getNotes() != null) {
                        tagElement.setAttribute("notes", tag.getNotes());
                    }
                    // Points the tag at its owner through the same export-context id that the
                    // owner's entry carries as xmi:idref.
                    tagElement.setAttribute("modelElement", elementId);
                }
            }
        }
    }

    /**
     * Builds a fresh array of tag definitions on each call. A null ownerType returns every group
     * joined in the fixed order below, so names such as Categories repeat. An unrecognised owner
     * type returns an empty array.
     */
    public static TagValue[] getTagDefinitions(String ownerType) {
        ArrayList<TagValue> tags = new ArrayList<TagValue>();
        // In the three-argument entries, the middle argument lists the allowed values and default.
        // The Implementation entries list the same three strings that getImplementationType
        // produces and applyImplementation reads.
        if (ownerType == null || "Activity".equals(ownerType)) {
            tags.add(new TagValue("ActivityType", "#NOTES#Values: Task,Sub-Process\nDefault: Task\n", "EAID_4B454C8F_CDE1_13cd_"));
            tags.add(new TagValue("AdHoc", "#NOTES#Values: true,false\nDefault: false\n", "EAID_0713E7DF_8971_5589_"));
            tags.add(new TagValue("AdHocCompletionCondition", "EAID_257C1B60_A772_c5a7_"));
            tags.add(new TagValue("AdHocOrdering", "#NOTES#Values: Sequential,Parallel\nDefault: Parallel\n", "EAID_D5138C99_040B_2404_"));
            tags.add(new TagValue("Assignments", "EAID_94FA8E8C_B5BE_75b5_"));
            tags.add(new TagValue("BPMNVersion", "#NOTES#Values: 1.0,1.1\nDefault: 1.1\n", "EAID_5EA34653_F505_bbf5_"));
            tags.add(new TagValue("Categories", "EAID_1827A746_B038_61b0_"));
            tags.add(new TagValue("CompletionQuantity", "EAID_C1939B99_DA6B_bdda_"));
            tags.add(new TagValue("ComplexMI_FlowCondition", "EAID_FDA6734C_30FE_a230_"));
            tags.add(new TagValue("DiagramRef", "EAID_E9D03D72_BE44_09be_"));
            tags.add(new TagValue("Implementation", "#NOTES#Values: Other,Web Service,Unspecified\nDefault: Unspecified\n", "EAID_56BD9326_C518_d6c5_"));
            tags.add(new TagValue("InMessageRef", "EAID_AF011079_71AB_8e71_"));
            tags.add(new TagValue("InputMaps", "EAID_122A8361_A9F3_dca9_"));
            tags.add(new TagValue("InputSets", "EAID_122DDF2F_05C1_e005_"));
            tags.add(new TagValue("Instantiate", "#NOTES#Values: true,false\nDefault: false\n", "EAID_0522C1C4_E8F6_9de8_"));
            tags.add(new TagValue("IORules", "EAID_9DE073A3_AD95_6bad_"));
            tags.add(new TagValue("IsATransaction", "#NOTES#Values: true,false\nDefault: false\n", "EAID_E154E8E3_C695_6bc6_"));
            tags.add(new TagValue("IsCompensation", "#NOTES#Values: true,false\nDefault: false\n", "EAID_C226E16C_673E_d467_"));
            tags.add(new TagValue("LoopCondition", "EAID_CE920621_A1B3_e5a1_"));
            tags.add(new TagValue("LoopCounter", "EAID_B2A9229A_B1AC_dcb1_"));
            tags.add(new TagValue("LoopMaximum", "EAID_93FAB938_484A_2e48_"));
            tags.add(new TagValue("LoopTestTime", "#NOTES#Values: Before,After\nDefault: After\n", "EAID_B2288BC9_70FB_bc70_"));
            tags.add(new TagValue("LoopType", "#NOTES#Values: None,Standard,MultiInstance\nDefault: None\n", "EAID_175F2A5C_C2AE_2cc2_"));
            tags.add(new TagValue("MessageRef", "EAID_4D59E1C2_6294_9362_"));
            tags.add(new TagValue("MI_Condition", "EAID_8BB3663C_AB6E_6eab_"));
            tags.add(new TagValue("MI_FlowCondition", "#NOTES#Values: None,All,One,Complex\nDefault: All\n", "EAID_A38A3494_A2A6_5aa2_"));
            tags.add(new TagValue("MI_Ordering", "#NOTES#Values: Sequential,Parallel\nDefault: Sequential\n", "EAID_539ED84F_3F41_8d3f_"));
            tags.add(new TagValue("OutMessageRef", "EAID_84CACF7A_DEEC_59de_"));
            tags.add(new TagValue("OutputMaps", "EAID_D21FBA02_36D4_4836_"));
            tags.add(new TagValue("OutputSets", "EAID_D22315D0_92A2_4b92_"));
            tags.add(new TagValue("Performers", "EAID_A5F61E45_2737_3027_"));
            tags.add(new TagValue("ProcessRef", "EAID_CD55A87C_294E_8f29_"));
            tags.add(new TagValue("Script", "EAID_13810AF5_6AE7_086a_"));
            tags.add(new TagValue("StartQuantity", "#NOTES#Default: 1\n", "EAID_54E929AD_493F_9049_"));
            tags.add(new TagValue("Status", "#NOTES#Values: None,Active,Ready,Aborting,Cancelled,Aborted,Completing,Completed\nDefault: None\n", "EAID_14AB8884_E876_32e8_"));
            tags.add(new TagValue("SubProcessRef", "EAID_E1BDFDA6_0D18_4d0d_"));
            tags.add(new TagValue("SubProcessType", "#NOTES#Values: Embedded,Reusable,Reference\nDefault: Embedded\n", "EAID_197F21EB_1F9D_f01f_"));
            tags.add(new TagValue("TaskRef", "EAID_CC058D50_6362_7863_"));
            tags.add(new TagValue("TaskType", "#NOTES#Values: Service,Receive,Send,Script,User,Manual,Reference,None\nDefault: None\n", "EAID_4CB8A6D5_3F27_863f_"));
            tags.add(new TagValue("TransactionRef", "EAID_3B3C07C3_B195_54b1_"));
            tags.add(new TagValue("WebServiceRef", "EAID_B555B20C_C17E_e4c1_"));
        }
        if (ownerType == null || "BusinessProcess".equals(ownerType)) {
            tags.add(new TagValue("AdHoc", "#NOTES#Values: true,false\nDefault: false\n", "EAID_0713E7DF_AD0F_e0ad_"));
            tags.add(new TagValue("AdHocCompletionCondition", "EAID_257C1B60_8A50_f68a_"));
            tags.add(new TagValue("AdHocOrdering", "#NOTES#Values: Sequential,Parallel\nDefault: Parallel\n", "EAID_D5138C99_E5A9_efe5_"));
            tags.add(new TagValue("Assignments", "EAID_94FA8E8C_97DC_0097_"));
            tags.add(new TagValue("Categories", "EAID_1827A746_C696_e9c6_"));
            tags.add(new TagValue("InputSets", "EAID_122DDF2F_C85F_6fc8_"));
            tags.add(new TagValue("Language", "EAID_DEB7F7C4_0314_ca03_"));
            tags.add(new TagValue("OutputSets", "EAID_D22315D0_A900_d3a9_"));
            tags.add(new TagValue("Performers", "EAID_A5F61E45_3D95_b83d_"));
            tags.add(new TagValue("PoolPackageRef", "EAID_2E88E6E3_81F3_9781_"));
            tags.add(new TagValue("ProcessType", "#NOTES#Values: None,Private,Abstract,Collaboration\nDefault: None\n", "EAID_780C2781_A4B1_00a4_"));
            tags.add(new TagValue("QueryLanguage", "EAID_BFFE63DA_650A_7165_"));
            tags.add(new TagValue("Status", "#NOTES#Values: None,Active,Ready,Aborting,Cancelled,Aborted,Completing,Completed\nDefault: None\n", "EAID_14AB8884_7FD4_227f_"));
        }
        if (ownerType == null || "StartEvent".equals(ownerType)) {
            tags.add(new TagValue("Assignments", "EAID_94FA8E8C_D881_3cd8_"));
            tags.add(new TagValue("BPMNVersion", "#NOTES#Values: 1.0,1.1\nDefault: 1.1\n", "EAID_5EA34653_17C8_8317_"));
            tags.add(new TagValue("Categories", "EAID_1827A746_069B_9e06_"));
            tags.add(new TagValue("ConditionRef", "EAID_C3DE9A04_9A79_699a_"));
            tags.add(new TagValue("Implementation", "#NOTES#Values: Other,Web Service,Unspecified\nDefault: Unspecified\n", "EAID_56BD9326_94FB_4d94_"));
            tags.add(new TagValue("MessageRef", "EAID_4D59E1C2_B8F7_cfb8_"));
            tags.add(new TagValue("SignalRef", "EAID_3B456EBB_2F50_122f_"));
            tags.add(new TagValue("TimeCycle", "EAID_68CBF19F_2A34_562a_"));
            tags.add(new TagValue("TimeDate", "EAID_A615DA6D_D462_40d4_"));
            tags.add(new TagValue("Trigger", "#NOTES#Values: None,Message,Timer,Multiple,Signal,Conditional,Link\nDefault: None\n", "EAID_F2F5EAB4_8229_ff82_"));
            tags.add(new TagValue("Triggers", "EAID_51B341A7_C7BC_efc7_"));
            tags.add(new TagValue("WebServiceRef", "EAID_B555B20C_A101_ffa1_"));
        }
        if (ownerType == null || "IntermediateEvent".equals(ownerType)) {
            tags.add(new TagValue("ActivityRef", "EAID_405763CA_9F2C_e49f_"));
            tags.add(new TagValue("Assignments", "EAID_94FA8E8C_520E_8852_"));
            tags.add(new TagValue("BPMNVersion", "#NOTES#Values: 1.0,1.1\nDefault: 1.1\n", "EAID_5EA34653_9155_ce91_"));
            tags.add(new TagValue("CatchOrThrow", "#NOTES#Values: Catch,Throw\nDefault: Catch\n", "EAID_C4C040D8_CC5A_7bcc_"));
            tags.add(new TagValue("Categories", "EAID_1827A746_0288_6a02_"));
            tags.add(new TagValue("ConditionRef", "EAID_C3DE9A04_45A6_2445_"));
            tags.add(new TagValue("ErrorCode", "EAID_7D0C25C5_94A7_dd94_"));
            tags.add(new TagValue("Implementation", "#NOTES#Values: Other,Web Service,Unspecified\nDefault: Unspecified\n", "EAID_56BD9326_BF68_5fbf_"));
            tags.add(new TagValue("LinkId", "EAID_0397579B_5DBD_ba5d_"));
            tags.add(new TagValue("MessageRef", "EAID_4D59E1C2_B4E4_9bb4_"));
            tags.add(new TagValue("SignalRef", "EAID_3B456EBB_E19D_27e1_"));
            tags.add(new TagValue("TimeCycle", "EAID_68CBF19F_DC81_6bdc_"));
            tags.add(new TagValue("TimeDate", "EAID_A615DA6D_F10F_12f1_"));
            tags.add(new TagValue("Trigger", "#NOTES#Values: None,Message,Timer,Error,Cancel,Compensation,Link,Conditional,Multiple,Signal\nDefault: Message\n", "EAID_F2F5EAB4_3D36_7a3d_"));
            tags.add(new TagValue("Triggers", "EAID_51B341A7_E469_c1e4_"));
            tags.add(new TagValue("WebServiceRef", "EAID_B555B20C_B1CE_0fb1_"));
        }
        if (ownerType == null || "EndEvent".equals(ownerType)) {
            tags.add(new TagValue("ActivityRef", "EAID_405763CA_7028_2f70_"));
            tags.add(new TagValue("Assignments", "EAID_94FA8E8C_230A_d323_"));
            tags.add(new TagValue("BPMNVersion", "#NOTES#Values: 1.0,1.1\nDefault: 1.1\n", "EAID_5EA34653_6251_1962_"));
            tags.add(new TagValue("Categories", "EAID_1827A746_A404_e0a4_"));
            tags.add(new TagValue("ErrorCode", "EAID_7D0C25C5_F6A3_07f6_"));
            tags.add(new TagValue("Implementation", "#NOTES#Values: Other,Web Service,Unspecified\nDefault: Unspecified\n", "EAID_56BD9326_BEE4_02be_"));
            tags.add(new TagValue("MessageRef", "EAID_4D59E1C2_5660_1256_"));
            tags.add(new TagValue("Result", "#NOTES#Values: None,Message,Error,Cancel,Compensation,Multiple,Terminate,Signal,Link\nDefault: None\n", "EAID_1150D23F_1FFD_3d1f_"));
            tags.add(new TagValue("Results", "EAID_3B6B1A92_2010_e120_"));
            tags.add(new TagValue("SignalRef", "EAID_3B456EBB_4399_5243_"));
            tags.add(new TagValue("WebServiceRef", "EAID_B555B20C_B1CA_52b1_"));
        }
        if (ownerType == null || "Gateway".equals(ownerType)) {
            tags.add(new TagValue("Assignments", "EAID_94FA8E8C_45C3_9545_"));
            tags.add(new TagValue("BPMNVersion", "#NOTES#Values: 1.0,1.1\nDefault: 1.1\n", "EAID_5EA34653_850A_db85_"));
            tags.add(new TagValue("Categories", "EAID_1827A746_D39D_1cd3_"));
            tags.add(new TagValue("ExclusiveType", "#NOTES#Values: Data,Event\nDefault: Data\n", "EAID_959D1BBA_F091_b0f0_"));
            tags.add(new TagValue("GatewayType", "#NOTES#Values: Exclusive,Complex,Inclusive,Parallel\nDefault: Exclusive\n", "EAID_E2100114_2C2B_992c_"));
            tags.add(new TagValue("IncomingCondition", "EAID_9E2D777B_5BD2_ea5b_"));
            tags.add(new TagValue("Instantiate", "#NOTES#Values: true,false\nDefault: false\n", "EAID_0522C1C4_78FB_bd78_"));
            tags.add(new TagValue("MarkerVisible", "#NOTES#Values: true,false\nDefault: false\n", "EAID_0E6C1EF0_E7C7_49e7_"));
            tags.add(new TagValue("OutgoingCondition", "EAID_01375C73_40CA_f440_"));
        }
        if (ownerType == null || "Pool".equals(ownerType)) {
            tags.add(new TagValue("Categories", "EAID_1827A746_FC05_0dfc_"));
            tags.add(new TagValue("MainPool", "#NOTES#Values: true,false\nDefault: false\n", "EAID_BFCC2BBF_B89E_36b8_"));
            tags.add(new TagValue("ParticipantRef", "EAID_6CBA205C_347B_2a34_"));
            tags.add(new TagValue("PoolPackageRef", "EAID_2E88E6E3_D6E2_a6d6_"));
            tags.add(new TagValue("ProcessRef", "EAID_CD55A87C_751B_3b75_"));
        }
        if (ownerType == null || "Lane".equals(ownerType)) {
            tags.add(new TagValue("Categories", "EAID_1827A746_E7CB_77e7_"));
        }
        if (ownerType == null || "SequenceFlow".equals(ownerType)) {
            tags.add(new TagValue("Categories", "EAID_1827A746_35FC_2a35_"));
            tags.add(new TagValue("ConditionExpression", "EAID_2FE3F717_4E6D_d74e_"));
            // Unlike its neighbours, this entry uses the four-argument form: a null second
            // argument, then a values text that has no leading marker.
            tags.add(new TagValue("ConditionType", null, "Values: Expression,None,Default\nDefault: None\n", "EAID_3FB34A09_58DF_a558_"));
            tags.add(new TagValue("Assignments", "EAID_94FA8E8C_F402_4ef4_"));
            tags.add(new TagValue("GatewayOrdering", "EAID_A9B4024C_96A2_cf96_"));
        }
        if (ownerType == null || "MessageFlow".equals(ownerType)) {
            tags.add(new TagValue("Categories", "EAID_1827A746_DAC8_0eda_"));
            tags.add(new TagValue("MessageRef", "EAID_4D59E1C2_8D24_408d_"));
        }
        if (ownerType == null || "DataObject".equals(ownerType)) {
            tags.add(new TagValue("Categories", "EAID_1827A746_215C_3221_"));
            tags.add(new TagValue("ProduceAtCompletion", "#NOTES#Values: true,false\nDefault: true\n", "EAID_05B5FEA1_6137_5461_"));
            tags.add(new TagValue("RequiredForStart", "#NOTES#Values: true,false\nDefault: true\n", "EAID_6D8CE836_6E8C_0e6e_"));
            tags.add(new TagValue("State", "EAID_086249E1_9E37_3c9e_"));
        }
        if (ownerType == null || "TextAnnotation".equals(ownerType)) {
            tags.add(new TagValue("Categories", "EAID_1827A746_540B_eb54_"));
            tags.add(new TagValue("RightFacing", "#NOTES#Values: true,false\nDefault: false\n", "EAID_BAD34786_78CB_6778_"));
        }
        if (ownerType == null || "Association".equals(ownerType)) {
            tags.add(new TagValue("Categories", "EAID_1827A746_7D68_337d_"));
        }
        if (ownerType == null || "Group".equals(ownerType)) {
            tags.add(new TagValue("Category", "EAID_9E3ACE5E_7AB0_197a_"));
        }
        if (ownerType == null || "Message".equals(ownerType)) {
            tags.add(new TagValue("From", "EAID_0039E254_512E_9851_"));
            tags.add(new TagValue("To", "EAID_00000F63_FFBD_60ff_"));
        }
        // Copies the list into an array of exactly its size, so the result length equals the
        // number of entries added for the selected groups.
        TagValue[] result = new TagValue[tags.size()];
        tags.toArray(result);
        return result;
    }

    /**
     * Attaches an xrefs child whose value is one encoded record naming the stereotype. It is
     * written only when the id generator is an EaIdGenerator, and each call draws a new record id
     * from newEaId.
     */
    private static void writeXrefs(XmlElement xmlElement, ModelElement3 domainElement, String stereotype, ExportContext exportContext) {
        ModelConverter modelConverter = exportContext.getExporter().getIdGenerator();
        if (modelConverter instanceof EaIdGenerator) {
            EaIdGenerator eaIdGenerator = (EaIdGenerator)modelConverter;
            String xrefId = eaIdGenerator.newEaId();
            String name = "Stereotypes";
            // Derived from the owning XML element's name, for example "element property" for
            // writeElement entries and "connector property" for writeConnector entries.
            String type = xmlElement.getName() + " property";
            String visibility = "Public";
            String partition = "0";
            // Example: the stereotype "Activity" gives
            // "@STEREO;Name=Activity;FQName=BPMN::Activity;@ENDSTEREO;". Java string concatenation
            // turns a null stereotype into the text "null".
            String description = "@STEREO;Name=" + stereotype + ";FQName=BPMN::" + stereotype + ";@ENDSTEREO;";
            // The client is the owning element's GUID from the same generator that getElementId
            // uses, so the record refers back to its owner.
            String client = eaIdGenerator.toGuid(domainElement);
            String supplier = "<none>";
            // Each field is wrapped as $KEY=value$KEY; between the $XREFPROP= opener and the
            // $ENDXREF; closer, in the fixed order below.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("$XREFPROP=");
            stringBuffer.append("$XID=").append(xrefId).append("$XID;");
            stringBuffer.append("$NAM=").append(name).append("$NAM;");
            stringBuffer.append("$TYP=").append(type).append("$TYP;");
            stringBuffer.append("$VIS=").append(visibility).append("$VIS;");
            stringBuffer.append("$PAR=").append(partition).append("$PAR;");
            stringBuffer.append("$DES=").append(description).append("$DES;");
            stringBuffer.append("$CLT=").append(client).append("$CLT;");
            stringBuffer.append("$SUP=").append(supplier).append("$SUP;");
            stringBuffer.append("$ENDXREF;");
            xmlElement.addChild("xrefs").setAttribute("value", stringBuffer.toString());
        }
    }

    /**
     * Returns the GUID form of the element's id, the same form used as the xref client. It returns
     * null for a null element or when the exporter's id generator is not an EaIdGenerator.
     */
    public static String getElementId(ModelElement3 modelElement, ExportContext exportContext) {
        if (modelElement == null) {
            return null;
        }
        ModelConverter modelConverter = exportContext.getExporter().getIdGenerator();
        if (modelConverter instanceof EaIdGenerator) {
            return ((EaIdGenerator)modelConverter).toGuid(modelElement);
        }
        return null;
    }

    /**
     * Stores the converter under key in the diagram context's bindings only when those bindings
     * are an ElementXmiImporter. Otherwise the call does nothing, and a later findModelElement for
     * that key returns null.
     */
    public static void registerModelElement(String key, ElementConverter elementConverter, DiagramContext diagramContext) {
        XmiImportHandler xmiImportHandler = diagramContext.getBindings();
        if (xmiImportHandler instanceof ElementXmiImporter) {
            ElementXmiImporter elementXmiImporter = (ElementXmiImporter)xmiImportHandler;
            elementXmiImporter.putMapper(key, elementConverter);
        }
    }

    /**
     * Finds the converter registered for key and lets it resolve the model element against the
     * same diagram context. A null or empty key, bindings of another type, or an unregistered key
     * all give null.
     */
    public static ModelElement3 findModelElement(String key, DiagramContext diagramContext) {
        if (key == null || key.length() == 0) {
            return null;
        }
        XmiImportHandler xmiImportHandler = diagramContext.getBindings();
        if (xmiImportHandler instanceof ElementXmiImporter) {
            ElementXmiImporter elementXmiImporter = (ElementXmiImporter)xmiImportHandler;
            ElementConverter elementConverter = elementXmiImporter.getMapper(key);
            if (elementConverter != null) {
                return elementConverter.findModelElement(diagramContext);
            }
            return null;
        }
        return null;
    }

}
