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
     * and texts.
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
        ProjectPublisher.publishProject(project, out.getPath());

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
}
