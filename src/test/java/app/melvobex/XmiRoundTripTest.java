package app.melvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelElement3;
import app.project.Project2;
import app.xmi.importer.XmiImporter;

/**
 * File, Export, XMI writes a project's classes; File, Import, XMI reads them into another project,
 * where each keeps the id it had.
 */
public class XmiRoundTripTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportedClassesComeBackOnImport() throws Exception {
        Project2 project = new Project2();
        String customer = project.getModelRepository().createElement("Class", "Customer").getId();
        project.getModelRepository().createElement("Class", "Order");
        File file = new File(folder.getRoot(), "shop.xmi");

        XmiExporter.exportSilently(project, file, XmiExporter.FORMAT_PRIMARY, "UTF-8", null, XmiExporter.MODE_PROJECT);
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("Customer") && xml.contains("Order"));

        Project2 target = new Project2();
        assertTrue(XmiImporter.importFileSilently(target, file, null));
        List<String> names = new ArrayList<String>();
        for (Iterator<?> it = target.getModelRepository().allElementIterator("Class"); it.hasNext();) {
            ModelElement3 element = (ModelElement3) it.next();
            if ("Class".equals(element.getModelType())) {
                names.add(element.getName());
                assertTrue(element.getId(), !"Customer".equals(element.getName()) || customer.equals(element.getId()));
            }
        }
        java.util.Collections.sort(names);
        assertEquals("[Customer, Order]", names.toString());
    }

    /** A class in a package comes back inside the package. */
    @Test
    public void aPackagesClassComesBackInsideIt() throws Exception {
        Project2 project = new Project2();
        ModelElement3 sales = project.getModelRepository().createElement("Package", "Sales");
        sales.addChild(project.getModelRepository().createElement("Class", "Invoice"));
        File file = new File(folder.getRoot(), "sales.xmi");
        XmiExporter.exportSilently(project, file, XmiExporter.FORMAT_PRIMARY, "UTF-8", null, XmiExporter.MODE_PROJECT);

        Project2 target = new Project2();
        assertTrue(XmiImporter.importFileSilently(target, file, null));
        List<String> classes = new ArrayList<String>();
        for (Iterator<?> it = target.getModelRepository().allElementIterator("Class"); it.hasNext();) {
            ModelElement3 element = (ModelElement3) it.next();
            classes.add(element.getName() + " in " + (element.getParent() == null ? null : element.getParent().getName()));
        }
        assertEquals("[Invoice in Sales]", classes.toString());
    }

    /** A generalization comes back from its general class (its from end) to its specific class. */
    @Test
    public void generalizationKeepsItsDirection() throws Exception {
        Project2 project = new Project2();
        app.model.Classifier animal = (app.model.Classifier) project.getModelRepository().createElement("Class", "Animal");
        app.model.Classifier dog = (app.model.Classifier) project.getModelRepository().createElement("Class", "Dog");
        app.model.Relationship2 generalization = (app.model.Relationship2) project.getModelRepository().createElement("Generalization");
        generalization.setFromElement(animal);
        generalization.setToElement(dog);
        File file = new File(folder.getRoot(), "zoo.xmi");
        XmiExporter.exportSilently(project, file, XmiExporter.FORMAT_PRIMARY, "UTF-8", null, XmiExporter.MODE_PROJECT);

        Project2 target = new Project2();
        assertTrue(XmiImporter.importFileSilently(target, file, null));
        List<String> generalizations = new ArrayList<String>();
        for (Iterator<?> it = target.getModelRepository().elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof app.model.Generalization) {
                app.model.Relationship2 imported = (app.model.Relationship2) element;
                generalizations.add(imported.getFromModelElement().getName() + "->" + imported.getToModelElement().getName());
            }
        }
        assertEquals("[Animal->Dog]", generalizations.toString());
    }

    /** A composition comes back with its kind on the whole's end, where the diamond is drawn. */
    @Test
    public void compositionKeepsItsKindOnTheWholesEnd() throws Exception {
        Project2 project = new Project2();
        app.model.Classifier whole = (app.model.Classifier) project.getModelRepository().createElement("Class", "Whole");
        app.model.Classifier part = (app.model.Classifier) project.getModelRepository().createElement("Class", "Part");
        app.model.Relationship2 association = (app.model.Relationship2) project.getModelRepository().createElement("Association");
        association.setFromModelElement(whole);
        association.setToModelElement(part);
        ((app.model.AssociationLink) association).getFrom().setAggregationKind(2);
        File file = new File(folder.getRoot(), "car.xmi");
        XmiExporter.exportSilently(project, file, XmiExporter.FORMAT_PRIMARY, "UTF-8", null, XmiExporter.MODE_PROJECT);

        Project2 target = new Project2();
        assertTrue(XmiImporter.importFileSilently(target, file, null));
        List<String> ends = new ArrayList<String>();
        for (Iterator<?> it = target.getModelRepository().elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof app.model.AssociationLink) {
                app.model.AssociationLink imported = (app.model.AssociationLink) element;
                for (app.model.AssociationEnd2 end : new app.model.AssociationEnd2[] { imported.getFrom(), imported.getTo() }) {
                    ends.add(end.getAttachedElement().getName() + " " + end.getAggregationKind());
                }
            }
        }
        assertEquals("[Whole 2, Part 0]", ends.toString());
    }

    /** An XMI 1.0 file's composite end (in UML 1 the whole's end) is read in with its kind. */
    @Test
    public void anXmi10CompositeEndKeepsItsKind() throws Exception {
        File file = new File(folder.getRoot(), "uml10.xmi");
        String xmi = "<XMI xmi.version='1.0'><XMI.header><XMI.documentation><XMI.exporter>Hand</XMI.exporter>"
                + "<XMI.exporterVersion>1</XMI.exporterVersion></XMI.documentation></XMI.header><XMI.content>"
                + "<Model_Management.Model xmi.id='m1'><Foundation.Core.Namespace.ownedElement>"
                + "<Foundation.Core.Class xmi.id='c1'/><Foundation.Core.Class xmi.id='c2'/><Foundation.Core.Association xmi.id='a1'>"
                + "<Foundation.Core.Association.connection>" + xmi10End("composite", "c1") + xmi10End("none", "c2")
                + "</Foundation.Core.Association.connection></Foundation.Core.Association>"
                + "</Foundation.Core.Namespace.ownedElement></Model_Management.Model></XMI.content></XMI>";
        Files.write(file.toPath(), xmi.getBytes(StandardCharsets.UTF_8));
        Project2 target = new Project2();
        assertTrue(XmiImporter.importFileSilently(target, file, null));
        List<Integer> kinds = new ArrayList<Integer>();
        for (Iterator<?> it = target.getModelRepository().elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof app.model.AssociationLink) {
                kinds.add(((app.model.AssociationLink) element).getFrom().getAggregationKind());
                kinds.add(((app.model.AssociationLink) element).getTo().getAggregationKind());
            }
        }
        assertEquals("[2, 0]", kinds.toString());
    }

    private static String xmi10End(String aggregation, String type) {
        return "<Foundation.Core.AssociationEnd><Foundation.Core.AssociationEnd.aggregation xmi.value='" + aggregation + "'/>"
                + "<Foundation.Core.AssociationEnd.type><Foundation.Core.Classifier xmi.idref='" + type + "'/></Foundation.Core.AssociationEnd.type>"
                + "</Foundation.Core.AssociationEnd>";
    }

    /** An XMI 1.2 file's classes come in named, and its composite end keeps its kind on the whole. */
    @Test
    public void anXmi12CompositeEndKeepsItsKindOnTheWhole() throws Exception {
        File file = new File(folder.getRoot(), "uml12.xmi");
        String xmi = "<XMI xmi.version='1.2' xmlns:UML='org.omg.xmi.namespace.UML'><XMI.header><XMI.documentation>"
                + "<XMI.exporter>Hand</XMI.exporter><XMI.exporterVersion>1</XMI.exporterVersion></XMI.documentation></XMI.header>"
                + "<XMI.content><UML:Model xmi.id='m1' name='M'><UML:Namespace.ownedElement>"
                + "<UML:Class xmi.id='c1' name='Whole'/><UML:Class xmi.id='c2' name='Part'/>"
                + "<UML:Association xmi.id='a1'><UML:Association.connection>" + xmi12End("composite", "c1") + xmi12End("none", "c2")
                + "</UML:Association.connection></UML:Association></UML:Namespace.ownedElement></UML:Model></XMI.content></XMI>";
        Files.write(file.toPath(), xmi.getBytes(StandardCharsets.UTF_8));
        Project2 target = new Project2();
        assertTrue(XmiImporter.importFileSilently(target, file, null));
        List<String> ends = new ArrayList<String>();
        for (Iterator<?> it = target.getModelRepository().elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof app.model.AssociationLink) {
                app.model.AssociationLink imported = (app.model.AssociationLink) element;
                for (app.model.AssociationEnd2 end : new app.model.AssociationEnd2[] { imported.getFrom(), imported.getTo() }) {
                    ends.add(end.getAttachedElement().getName() + " " + end.getAggregationKind());
                }
            }
        }
        assertEquals("[Whole 2, Part 0]", ends.toString());
    }

    private static String xmi12End(String aggregation, String participant) {
        return "<UML:AssociationEnd aggregation='" + aggregation + "'><UML:AssociationEnd.participant><UML:Class xmi.idref='"
                + participant + "'/></UML:AssociationEnd.participant></UML:AssociationEnd>";
    }

    /** An XMI 1.2 time event's when comes in from the time expression inside its when child. */
    @Test
    public void anXmi12TimeEventKeepsItsWhen() throws Exception {
        File file = new File(folder.getRoot(), "time12.xmi");
        String xmi = "<XMI xmi.version='1.2' xmlns:UML='org.omg.xmi.namespace.UML'><XMI.header><XMI.documentation>"
                + "<XMI.exporter>Hand</XMI.exporter><XMI.exporterVersion>1</XMI.exporterVersion></XMI.documentation></XMI.header>"
                + "<XMI.content><UML:Model xmi.id='m1' name='M'><UML:Namespace.ownedElement>"
                + "<UML:TimeEvent xmi.id='t1' name='Tick'><UML:TimeEvent.when><UML:TimeExpression body='after 5s'/>"
                + "</UML:TimeEvent.when></UML:TimeEvent></UML:Namespace.ownedElement></UML:Model></XMI.content></XMI>";
        Files.write(file.toPath(), xmi.getBytes(StandardCharsets.UTF_8));
        Project2 target = new Project2();
        assertTrue(XmiImporter.importFileSilently(target, file, null));
        List<String> whens = new ArrayList<String>();
        for (Iterator<?> it = target.getModelRepository().elementIterator(); it.hasNext();) {
            ModelElement3 element = (ModelElement3) it.next();
            if ("Tick".equals(element.getName())) {
                whens.add(element.getModelPropertyAsString("when"));
            }
        }
        assertEquals("[after 5s]", whens.toString());
    }
}
