package app.diagram.archimatebpmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram6.DiagramLayoutApplier;
import app.diagram6.VisioDocumentReader;
import app.element.OrientedShape;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.project.Project2;
import app.view.DiagramNode;
import v.form.Document2;
import v.form.Flags;
import v.form.LineList;
import v.form.Sheet;
import v.form.Widget;

public class VisioDrawingReadTest {

    /**
     * A drawing's page is read into widgets by the shape handlers (a class shape is named by its
     * "Name" sub-shape, its attribute lines come from its "Attributes" sub-shape, its box is
     * placed from its pin, the page's type is worked out from its shapes), then imported into a
     * project as a class diagram holding the class with its attributes.
     */
    @Test
    public void importsAClassShapeOfAPage() throws Exception {
        File file = File.createTempFile("drawing", ".vdx");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<VisioDocument><Pages><Page ID='0' Name='Orders'>"
            + "<PageSheet><PageProps><PageHeight Unit='IN'>11</PageHeight></PageProps></PageSheet><Shapes>"
            + "<Shape ID='1' NameU='Class.7'><XForm><PinX>2</PinX><PinY>8</PinY><Width>2</Width><Height>1</Height>"
            + "<LocPinX>1</LocPinX><LocPinY>0.5</LocPinY></XForm><Shapes>"
            + "<Shape ID='2' NameU='Name'><Text>Order</Text></Shape>"
            + "<Shape ID='3' NameU='Attributes'><Text>id : int\ntotal : double</Text></Shape>"
            + "</Shapes></Shape></Shapes></Page></Pages></VisioDocument>").getBytes(StandardCharsets.UTF_8));

        Document2 document = new VisioDocumentReader().readDocument(file, new Flags());

        Sheet page = document.getSheets()[0];
        assertEquals("ClassDiagram", page.getDescription());
        Widget shape = page.getChildren()[0];
        assertEquals("Class", shape.getPrimaryKey());
        assertEquals("Order", shape.getText());
        assertEquals(shape.getWidth(), 2 * shape.getHeight(), 0.001);
        assertTrue(shape.getLeft() > 0);
        LineList attributes = (LineList) shape.getChildByKey("Attributes");
        assertNotNull(attributes);
        assertEquals(2, attributes.getLines().length);

        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        project.initialize();
        ModelRepository2 repository = project.getRepository();
        new DiagramLayoutApplier().apply(document.getSheets(), repository, new Flags(), null, document.getWidgetsByName());
        Diagram2 diagram = (Diagram2) repository.getDiagramModel().getDiagrams().next();
        assertEquals("Orders", diagram.getName());
        ModelElement3 order = diagram.getDiagramElements()[0].getModelElement();
        assertEquals("Order", order.getName());
        assertEquals(2, order.childrenCount());
    }

    /**
     * The layout step's message pass leaves a page's other connectors alone: on a page with two
     * classes and a generalization its later passes run, so the italic flag locks the shapes.
     */
    @Test
    public void layoutRunsItsPassesOnAPageWithAGeneralization() throws Exception {
        File file = File.createTempFile("drawing", ".vdx");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<VisioDocument><Pages><Page ID='0' Name='Orders'>"
            + "<PageSheet><PageProps><PageHeight Unit='IN'>11</PageHeight></PageProps></PageSheet><Shapes>"
            + classShape(1, "Order", 8) + classShape(2, "Special", 4)
            + "<Shape ID='5' NameU='Generalization.5'><XForm1D><BeginX>2</BeginX><BeginY>4.5</BeginY>"
            + "<EndX>2</EndX><EndY>7.5</EndY></XForm1D></Shape></Shapes><Connects>"
            + "<Connect FromSheet='5' FromCell='BeginX' ToSheet='2'/><Connect FromSheet='5' FromCell='EndX' ToSheet='1'/>"
            + "</Connects></Page></Pages></VisioDocument>").getBytes(StandardCharsets.UTF_8));
        Document2 document = new VisioDocumentReader().readDocument(file, new Flags());

        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        project.initialize();
        ModelRepository2 repository = project.getRepository();
        Flags flags = new Flags();
        flags.setItalic(true);
        new DiagramLayoutApplier().apply(document.getSheets(), repository, flags, null, document.getWidgetsByName());
        Diagram2 diagram = (Diagram2) repository.getDiagramModel().getDiagrams().next();
        assertEquals(3, diagram.getDiagramElements().length);
        assertTrue(((DiagramNode) diagram.getDiagramElements()[0]).isLocked());
    }

    /**
     * A drawing's fork and join bars are imported as bars with an orientation: the tall fork
     * upright (0), the wide join across (1).
     */
    @Test
    public void importsForkAndJoinBarsWithTheirOrientation() throws Exception {
        File file = File.createTempFile("drawing", ".vdx");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<VisioDocument><Pages><Page ID='0' Name='States'>"
            + "<PageSheet><PageProps><PageHeight Unit='IN'>11</PageHeight></PageProps></PageSheet><Shapes>"
            + bar(1, "Transition (Fork)", 0.1, 1) + bar(2, "Transition (Join)", 1, 0.1)
            + "</Shapes></Page></Pages></VisioDocument>").getBytes(StandardCharsets.UTF_8));
        Document2 document = new VisioDocumentReader().readDocument(file, new Flags());

        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        project.initialize();
        ModelRepository2 repository = project.getRepository();
        new DiagramLayoutApplier().apply(document.getSheets(), repository, new Flags(), null, document.getWidgetsByName());
        Diagram2 diagram = (Diagram2) repository.getDiagramModel().getDiagrams().next();
        assertEquals(2, diagram.getDiagramElements().length);
        assertEquals(0, ((OrientedShape) diagram.getDiagramElements()[0]).getOrientation());
        assertEquals(1, ((OrientedShape) diagram.getDiagramElements()[1]).getOrientation());
    }

    private static String bar(int id, String name, double width, double height) {
        return "<Shape ID='" + id + "' NameU='" + name + "." + id + "'><XForm><PinX>" + (id * 3) + "</PinX><PinY>5</PinY>"
            + "<Width>" + width + "</Width><Height>" + height + "</Height><LocPinX>0</LocPinX><LocPinY>0</LocPinY></XForm></Shape>";
    }

    private static String classShape(int id, String name, double pinY) {
        return "<Shape ID='" + id + "' NameU='Class." + id + "'><XForm><PinX>2</PinX><PinY>" + pinY + "</PinY>"
            + "<Width>2</Width><Height>1</Height><LocPinX>1</LocPinX><LocPinY>0.5</LocPinY></XForm><Shapes>"
            + "<Shape ID='" + (id * 10) + "' NameU='Name'><Text>" + name + "</Text></Shape></Shapes></Shape>";
    }
}
