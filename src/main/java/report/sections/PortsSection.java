/*
 * Writes a Ports subsection that lists the Port references among a diagram element's ChildModels.
 * fillSection first checks that ports are enabled and that at least one ModelRef has modelType
 * Port. It then takes a fresh iterator over the references and builds a framed Name/Description
 * table with one row per port. It returns false only when ports are disabled or when ChildModels
 * is missing, and returns true otherwise, even when no port exists.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class PortsSection extends BaseSectionBuilder {
    private static final String PORTS_KEY = "Ports";

    public PortsSection() {
    }

    @Override
    public boolean fillSection(GenerationContext context, XmlElement diagramElement, CommunicationDiagramSection section) {
        // The heading is written before any check unless empty sections are omitted, so it appears
        // even when ports are disabled.
        if (!context.getOptions().isOmitEmptySections()) {
            section.writeElement();
        }
        if (!context.getOptions().getContentOptions().isPortsEnabled()) {
            return false;
        } else {
            boolean portExists = false;
            XmlElement childModels = diagramElement.getChild("ChildModels", 0);
            if (childModels == null) {
                return false;
            } else {
                Iterator refs = childModels.getChildren("ModelRef");

                // The first pass only tests whether a port exists. It uses up the iterator, so a
                // new one is fetched for the rendering pass.
                while(refs.hasNext()) {
                    XmlElement ref = (XmlElement)refs.next();
                    String type = ref.getAttribute("modelType");
                    if ("Port".equals(type)) {
                        portExists = true;
                    }
                }

                if (!portExists) {
                    return true;
                } else {
                    refs = diagramElement.getChild("ChildModels", 0).getChildren("ModelRef");
                    if (!refs.hasNext()) {
                        return true;
                    } else {
                        section.writeElement();
                        Section portsSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate("Ports"));
                        FramedTable portsTable = new FramedTable(ExportMessages.translate("Ports"), ReportFonts.getInstance().getSmallHeaderFont());
                        PropertyTable2 propertyTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Description"), true);

                        while(refs.hasNext()) {
                            XmlElement ref = (XmlElement)refs.next();
                            String type = ref.getAttribute("modelType");
                            if ("Port".equals(type)) {
                                String id = ref.getAttribute("id");
                                String name = ref.getAttribute("name");
                                String displayModelType = ref.getAttribute("displayModelType");
                                // An empty port name is shown as "N/A".
                                if (name.equals("")) {
                                    name = "N/A";
                                }

                                propertyTable.addDetailedElement(context, id, name, type, displayModelType, (String)null, (String)null);
                                // A port with non-empty plain-text documentation gets a
                                // documentation cell. Otherwise an empty text cell fills the
                                // Description column, so a port p1 without documentation gives the
                                // row "p1" and "".
                                String documentation = ref.getAttributeOrDefault("documentaiton_plainText", (String) null);
                                if (documentation != null && documentation.length() > 0) {
                                    propertyTable.addDocumentation(ref, context);
                                } else {
                                    propertyTable.addText("");
                                }
                            }
                        }
                        // The columns are fitted to the full layout width once all rows are added,
                        // and the table is then framed and placed in the new subsection.
                        propertyTable.fitColumns(context.getLayout().getTableWidth());
                        portsTable.getFrameCell().addElement(propertyTable);
                        portsTable.addFrame();
                        portsSection.add(portsTable);
                        return true;
                    }
                }
            }
        }
    }
}
