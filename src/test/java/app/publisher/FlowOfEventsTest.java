package app.publisher;

import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.export.IconExporter;
import app.htmlelement.Div;
import app.model.MemoryModelRepository;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelNode;
import app.model.UseCase3;
import app.project.Project2;
import app.doc.tables.ElementDocWriter;
import app.report.export.ReportContext;

public class FlowOfEventsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A use case's scenario is published as its numbered steps, an "if" step closed by "end if"
     * after its sub-steps, and an extension table numbering each extension by the step it branches
     * off ("2.a."), with its own steps numbered from 1 below it.
     */
    @Test
    public void scenarioStepsAndExtensionsAreNumbered() throws Exception {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getRepository();
        UseCase3 useCase = (UseCase3) repository.createElement("UseCase", "Place Order");
        ModelContainer2 scenario = (ModelContainer2) repository.createElement("StepContainer", "Basic Path");
        useCase.scenarioList(true).addMetaModelElement(scenario);

        step(repository, scenario, "Customer opens the cart", 0);
        ModelNode check = step(repository, scenario, "Cart holds items", 1);
        step(repository, check, "System shows the total", 0);
        ModelElement3 extension = scenario.createChild("Extension", "Cart is empty");
        check.getSubnodes(true).addMetaModelElement(extension);
        step(repository, (ModelNode) extension, "System shows a notice", 0);

        ReportContext c = PublishEnvironment.createEnvironment(project, folder.getRoot());
        c.setIconExporter(new IconExporter(project));
        Div page = new Div();
        new ElementDocWriter().render(page, useCase, c);
        StringWriter out = new StringWriter();
        BufferedWriter w = new BufferedWriter(out);
        page.write(w, 0);
        w.flush();
        String html = out.toString();

        assertTrue(html, html.contains("1.</span> ") && html.contains("Customer opens the cart"));
        assertTrue(html, html.contains("2.</span> <span class=\"FoeControl\">if</span> "));
        assertTrue(html, html.contains("2.1.</span> ") && html.contains("end if"));
        assertTrue(html, html.contains("Extension") && html.contains("2.a.</span> "));
        assertTrue(html, html.indexOf("2.a.</span> ") < html.lastIndexOf("\"FoeIndex\">1.</span> ")
                && html.lastIndexOf("\"FoeIndex\">1.</span> ") < html.indexOf("System shows a notice"));
    }

    private static ModelNode step(MemoryModelRepository repository, ModelNode owner, String name, int type) {
        ModelNode step = (ModelNode) repository.createElement("Step", name);
        step.setModelPropertyAsInt("type", type);
        owner.getElements(true).addMetaModelElement(step);
        return step;
    }
}
