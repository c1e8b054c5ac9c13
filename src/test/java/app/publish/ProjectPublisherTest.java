package app.publish;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.project.Project2;
import app.settings2.OptionsRegistry;

public class ProjectPublisherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Tools, Project Publisher: the project is published as a website, with its diagram's image and
     * page, and a page for its use case that shows the use case's description items, their labels
     * and texts; the options are saved with the project for its next publish.
     */
    @Test
    public void publishesUseCasePageWithDescription() throws Exception {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getRepository();
        UseCase3 useCase = (UseCase3) repository.createElement("UseCase", "Place Order");
        ModelElement3 description = repository.createElement("UseCaseDescriptionItemContainer", "Main", false);
        useCase.setModelPropertyAsCompositeMetaModelElement("UseCaseDescription", description);
        ModelElement3 item = description.createChild("UseCaseDescriptionItem", "Preconditions");
        item.setModelPropertyAsString("value", "The cart holds items");

        Diagram2 diagram = new MemoryDiagram("ClassDiagram");
        diagram.setName("Orders");
        project.getDiagramModel().addDiagram(diagram);
        diagram.createShape("Class").setBounds(20, 30, 60, 40);

        File out = folder.newFolder("site");
        assertTrue(ProjectPublisher.publishProject(project, out.getPath()));
        assertTrue(project.getFileStore().exists("publisherPropertiesFiles/PublisherOptions"));

        assertTrue(new File(out, "index.html").isFile());
        assertTrue(new File(out, "images/Orders.png").isFile());
        File page = null;
        boolean diagramPage = false;
        for (File f : new File(out, "content").listFiles()) {
            if (f.getName().startsWith("UseCase_")) {
                page = f;
            }
            diagramPage |= f.getName().equals("ClassDiagram_" + diagram.getId() + ".html");
        }
        assertTrue("no diagram page", diagramPage);
        assertTrue("no use case page", page != null);
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Preconditions") && html.contains("The cart holds items"));
    }

    /**
     * With the old engine chosen in the options, the project goes through the report stylesheet
     * into index.html, and the options are saved with the project for its next publish.
     */
    @Test
    public void oldEnginePublishesThroughTheStylesheet() throws Exception {
        OptionsRegistry.getInstance().getUiOptions().setProjectPublisherEngine(PublishSettings.OLD_ENGINE);
        try {
            Project2 project = new Project2();
            Diagram2 diagram = new MemoryDiagram("ClassDiagram");
            diagram.setName("Orders");
            project.getDiagramModel().addDiagram(diagram);
            File out = folder.newFolder("old");

            assertTrue(ProjectPublisher.publishProject(project, out.getPath()));
            String html = new String(Files.readAllBytes(new File(out, "index.html").toPath()), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Orders"));
            assertTrue(project.getFileStore().exists("publisherPropertiesFiles/PublisherOptions"));
        } finally {
            OptionsRegistry.getInstance().getUiOptions().setProjectPublisherEngine(PublishSettings.NEW_ENGINE);
        }
    }

    /**
     * A matrix diagram by child, packages on its rows and classes on its columns: its page lists
     * the package and its class, and marks the cell where the package holds the class.
     */
    @Test
    public void matrixPageShowsTheCellsOfItsElements() throws Exception {
        Project2 project = new Project2();
        ModelElement3 shop = project.getRepository().createElement("Package", "Shop");
        shop.createChild("Class", "Order");
        project.getRepository().createElement("Class", "Invoice");
        app.diagram.MemoryMatrixDiagram matrix = new app.diagram.MemoryMatrixDiagram();
        matrix.setName("Structure");
        matrix.setStringProperty("by", "1");
        matrix.setStringProperty("rowModelType", "Package");
        matrix.setStringProperty("columnModelType", "Class");
        project.getDiagramModel().addDiagram(matrix);

        File out = folder.newFolder("matrix");
        ProjectPublisher.publishProject(project, out.getPath());
        File page = new File(out, "content/MatrixDiagram_" + matrix.getId() + ".html");
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.indexOf("title=\"Shop\"") > 0 && html.indexOf("title=\"Order\"") > 0 && html.indexOf("title=\"Invoice\"") > html.indexOf("title=\"Order\""));
        String row = html.substring(html.indexOf("title=\"Shop\""));
        // Order's cell shows the class it links, Invoice's is empty
        assertTrue(row, row.indexOf("icons/Class.png") > 0 && row.indexOf("icons/Class.png") < row.indexOf("&nbsp;"));
    }

    /**
     * A textual analysis diagram, as the project's diagram model makes it: its page shows its
     * problem statement.
     */
    @Test
    public void textualAnalysisPageShowsTheProblemStatement() throws Exception {
        app.model.ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 analysis = project.getDiagramModel().createDiagram("TextualAnalysis");
        analysis.setName("Analysis");
        ((generated.DiagramContainer) analysis).setProblemStatement("A customer places an order");

        File out = folder.newFolder("analysis");
        assertTrue(ProjectPublisher.publishProject(project, out.getPath()));
        File page = new File(out, "content/TextualAnalysis_" + analysis.getId() + ".html");
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("A customer places an order"));
    }
}
