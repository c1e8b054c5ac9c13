/*
 * Converts the requested diagram into an XPDL XML document. exportPackage creates the Package
 * root, sets its Id and Name, and writes the header. It then writes the Participants, Applications
 * and WorkflowProcesses sections in that order. Each model element is passed to writeElement,
 * which looks up a per-type writer in the registry and hands it this object and the export
 * context. That lets element writers send their own children back through writeElement. Sections
 * with nothing to write are left out, except WorkflowProcesses, which is added whenever at least
 * one diagram view exists.
 */
package app.welbevo.writer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramElement;
import app.model.Classifier;
import app.model.ContainerElement;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.SequenceConnection;
import v.model.Application;
import v.model.DataField;
import v.model.FormalParameter;
import app.project.Project2;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.welbevo.Exportable;
import app.welbevo.export.ColorPalette;
import app.welbevo.export.ExportContext;
import app.welbevo.export.ExportRequest;
import app.welbevo.export.ExportResult;

public class XpdlPackageWriter extends ElementWriter implements Declarable, Exportable   {

    /**
     * One registry per package writer. It is used only to build a new element writer for each
     * element.
     */
    private final WriterRegistry elementWriters = new WriterRegistry();
    /**
     * Passed unchanged to every element writer, which uses it for child, diagram and relationship
     * output.
     */
    private final ExportContext xpdlWriter;

    public XpdlPackageWriter(ExportContext writer) {
        this.xpdlWriter = writer;
    }


    /**
     * Exports the requested Business Process Diagram as an XPDL package.
     *
     * @param context The export request.
     *
     * @return the converted diagram.
     */
    public ExportResult exportPackage(ExportRequest context) {

        // Builds the whole document in memory and serializes it only at the end, so a failure
        // partway through produces no partial text.
        XmlDocument2 doc = new XmlDocument2();
        XmlDocument xmlDocument = doc.getDocument();

        Project2 project = context.getProject();

        // The selected diagram is turned into the diagram views that every section below searches.
        BusinessProcessDiagramUI[] diagrams = ColorPalette.toDiagramUIs(context.getDiagram());


        XmlElement package1 = xmlDocument.createRootElement("Package");
        package1.setAttribute("xmlns", "http://www.wfmc.org/2002/XPDL1.0");
        package1.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        package1.setAttribute("xsi:schemaLocation", "http://www.wfmc.org/2002/XPDL1.0");

        if (ColorPalette.hasText(
            context.getDiagram().getName())) {
            // The Id removes spaces, then replaces every other non-word character with "_". For
            // example, "Order Flow (v2)" becomes "OrderFlow(v2)" and then "OrderFlow_v2_". Name
            // keeps the original text.
            package1.setAttribute("Id", context.getDiagram().getName().replaceAll(" ", "").replaceAll("\\W", "_"));
            package1.setAttribute("Name", context.getDiagram().getName());
        } else {
            // With no usable diagram name, the project id is used and no Name attribute is
            // written.
            package1.setAttribute("Id", project.getId());
        }

        writePackageHeader(package1);

        // The order here sets the order of the sections in the output.
        writeParticipants(package1, diagrams);
        writeApplications(package1, diagrams);
        writeWorkflowProcesses(package1, diagrams);

        return new ExportResult(doc.serialize(true));
    }


    /**
     * The version text written here is the fixed string "1.0".
     */
    private void writePackageHeader(XmlElement packageElement) {
        XmlElement header = packageElement.addChild("PackageHeader");
        header.addChild("XPDLVersion").setText("1.0");
        header.addChild("Vendor").setText("ExampleSoft");
        // Uses the 12-hour hh pattern with the am/pm marker. For example, 2 pm is written as
        // "02:05:00 PM".
        header.addChild("Created").setText((new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa")).format(new Date()));
    }


    /**
     * A null element, or one whose type has no registered writer, adds nothing. Each call gets a
     * new empty reference collection, so references are not carried over between elements.
     */
    @Override
    public void writeElement(ModelElement3 element, XmlElement e) {
        if (element != null) {
            BaseElementWriter writer = elementWriters.createWriter(element.getModelType());
            if (writer != null)
                writer.exportElement(element, e, new HashSet(), xpdlWriter, this);
        }
    }


    private void writeParticipants(XmlElement xe, BusinessProcessDiagramUI[] elements) {

        // Lanes are collected from all views together. The Participants element is added only if
        // at least one lane is found.
        final ModelElement3[] p = ColorPalette.findModelElements(elements, new String[] { "BPLane" });
        final int participantCount = (p==null) ? 0 : p.length;

        if (participantCount > 0) {
            XmlElement participantsElement = xe.addChild("Participants");
            for (int i = 0; i < participantCount; i++) {
                writeElement(p[i], participantsElement);
            }
        }
    }


    private void writeApplications(XmlElement xe, BusinessProcessDiagramUI[] view) {
        // The Applications element is created when the first pool with applications is reached, so
        // pools holding 0, 2 and 1 applications give one Applications element with three children.
        // Every result is cast to ContainerElement.
        final ModelElement3[] p = ColorPalette.findModelElements(view, new String[] { "BPPool" });
        final int poolCount = (p==null) ? 0 : p.length;

        if (poolCount > 0) {
            XmlElement applicationsElement = null;

            for (int j = 0; j < poolCount; j++) {
                ContainerElement poolPackage = (ContainerElement)p[j];

                final Application[] applications = poolPackage.getApplications().toArray();
                final int appCount = (applications==null) ? 0 : applications.length;
                if (appCount > 0) {
                    if (applicationsElement == null)
                        applicationsElement = xe.addChild("Applications");

                    for (int i = 0; i < appCount; i++) {
                        final Application app = applications[i];
                        writeElement(app, applicationsElement);
                    }
                }
            }
        }
    }


    private void writeWorkflowProcesses(XmlElement xe, BusinessProcessDiagramUI[] view) {

        // WorkflowProcesses is added whenever there is at least one view, even if no pool is then
        // found in it.
        final int viewCount = (view == null) ? 0 : view.length;

        if (viewCount > 0) {
            XmlElement processesElement = xe.addChild("WorkflowProcesses");
            
            for (int j = 0; j < viewCount; j++) {
                BusinessProcessDiagramUI v = view[j];
                
                // Pools are searched in the current view only, so each pool yields one
                // WorkflowProcess element using that view for activities and transitions.
                final ModelElement3[] p = ColorPalette.findModelElements(new BusinessProcessDiagramUI[] { v }, new String[] { "BPPool" });
                final int poolCount = (p==null) ? 0 : p.length;
    
                for (int i = 0; i < poolCount; i++) {
                    ContainerElement pool = (ContainerElement)p[i];
    
                    XmlElement wp = processesElement.addChild("WorkflowProcess");
                    wp.setAttribute("Id", pool.getUserID());
                    // Name is written only when the nickname has text.
                    if (ColorPalette.hasText(pool.getNickname()))
                        wp.setAttribute("Name", pool.getNickname());
                    wp.setAttribute("AccessLevel", "PUBLIC");
                    // ProcessHeader is written empty.
                    wp.addChild("ProcessHeader");
    
                    // Inside each WorkflowProcess the children come in this order: formal
                    // parameters, data fields, activities, transitions.
                    writeFormalParameters(wp, pool);
                    writeDataFields(wp, pool);
    
                    writeActivities(wp, v, pool);
                    writeTransitions(wp, v, pool);
                }
            }
        }
    }


    private void writeFormalParameters(XmlElement motherElement, ContainerElement pool) {
        final FormalParameter[] p = pool.getFormalParameters().toArray();
        final int fpCount = (p==null) ? 0 : p.length;
        if (fpCount > 0) {
            XmlElement xe = motherElement.addChild("FormalParameters");
            for (int i = 0; i < fpCount; i++)
                writeElement(p[i], xe);
        }
    }


    private void writeDataFields(XmlElement motherElement, ContainerElement pool) {
        final DataField[] p = pool.getDataFields().toArray();
        final int dfCount = (p==null) ? 0 : p.length;
        if (dfCount > 0) {
            XmlElement xe = motherElement.addChild("DataFields");
            for (int i = 0; i < dfCount; i++)
                writeElement(p[i], xe);
        }
    }

    
    private void writeActivities(XmlElement motherElement, BusinessProcessDiagramUI view, ContainerElement swimlane) {
        // Only diagram elements of this view that belong to the given pool are gathered.
        // BPIntermediateEvent is searched for, but it has no registered writer, so writeElement
        // writes nothing for it.
        final DiagramElement[] elements = ColorPalette.findDiagramElements(view,
                swimlane,
                new String[] {
                        "BPStartEvent",
                        "BPIntermediateEvent",
                        "BPEndEvent",
                        "BPTask",
                        "BPSubProcess",
                        "BPGateway"
            });

        final int entityCount = (elements==null) ? 0 : elements.length;

        if (entityCount > 0) {
            XmlElement xe = motherElement.addChild("Activities");
            for (int i = 0; i < entityCount; i++) {
                writeElement(elements[i].getModelElement(), xe);
            }
        }
    }
    
   
    private void writeTransitions(
            final XmlElement motherElement,
            final BusinessProcessDiagramUI view,
            final ContainerElement swimlane) {

        // The list keeps connections in the order they are first found. The contains check writes
        // a connection reached from two activities only once.
        final Collection transitions = new ArrayList();
        
        final DiagramElement[] elements = ColorPalette.findDiagramElements(view,
                swimlane,
                new String[] {
                        "BPStartEvent",
                        "BPIntermediateEvent",
                        "BPEndEvent",
                        "BPTask",
                        "BPSubProcess",
                        "BPGateway"
            });

        final int entityCount = (elements==null) ? 0 : elements.length;
        
        // Look for all sequence flows in each activity
        if (entityCount > 0) {
            for (int i = 0; i < entityCount; i++) {
                ModelElement3 activity = elements[i].getModelElement();
                // Only Classifier activities can hold connections, and of those only
                // SequenceConnection instances become transitions.
                if (activity instanceof Classifier) {
                    Relationship2[] rels = ((Classifier)activity).toFromRelationshipArray();
                    final int cCount = (rels==null) ? 0 : rels.length;
                    for (int j = 0; j < cCount; j++) {
                        Relationship2 connection = rels[j];
                        if (connection instanceof SequenceConnection)
                            if (!transitions.contains(connection)) {                            
                                transitions.add(connection);
                            }
                    }
                }
            }
        }
        
        final int count = transitions.size();
        if (count > 0) {
            // The array is sized exactly to the collected list, so toArray fills it in place.
            final SequenceConnection[] p = new SequenceConnection[count];
            transitions.toArray(p);

            XmlElement xe = motherElement.addChild("Transitions");
            for (int i = 0; i < count; i++) {
                // Connections/Sequence Flows
                writeElement(p[i], xe);
            }
        }
        
    }

}
