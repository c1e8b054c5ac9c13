package app.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dordario.Actor;
import app.dordario.Relationship2;
import app.dordario.Scenario;
import app.dordario.TestSuite;
import app.dordario.Transition;
import app.dordario.UseCase2;
import app.export.ImportModel;
import app.model.AssociationLink;
import app.model.MetaModel2;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelNode;
import app.model.ModelRepository2;
import app.model.TaggedValue;
import app.model5.ModelElement2;
import app.propertymodel.PropertyValue;
import app.propertymodel.PropertyValueList;
import app2.model.ScenarioList;

/**
 * An imported use case model (the beans a Word import reads) becomes the project's use case, actor
 * and association, the use case's scenario with its steps and the extension of a step.
 */
public class UseCaseConverterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A use case and an actor of the project, with no descriptions or stereotypes, go to Word. */
    @Test
    public void plainUseCaseAndActorAreExportedToWord() throws Exception {
        Project2 project = new Project2();
        ModelElement3 useCase = project.getModelFactory().createElement("UseCase", "Withdraw Cash");
        ModelElement3 actor = project.getModelFactory().createElement("Actor", "Customer");
        ModelElement2[] exported = UseCaseConverter.getInstance().toModelElements(new ModelElement3[] { useCase, actor }, project);
        File file = folder.newFile("usecases.docx");
        ImportModel factory = new ImportModel();
        factory.createExporter().export(exported, factory, null, null, file, project);

        try (XWPFDocument document = new XWPFDocument(new FileInputStream(file))) {
            String text = new XWPFWordExtractor(document).getText();
            assertTrue(text, text.contains("Withdraw Cash - Use Case"));
            assertTrue(text, text.contains("Customer - Actor"));
        }
    }

    /** A use case written to Word without a rank, as its empty rank row, comes back without one. */
    @Test
    public void useCaseWithoutRankComesBackFromWord() throws Exception {
        UseCase2 useCase = new UseCase2();
        useCase.setModelId("uc0000000000001");
        useCase.setName("Withdraw Cash");
        File file = folder.newFile("usecase.docx");
        ImportModel factory = new ImportModel();
        factory.createExporter().export(new ModelElement2[] { useCase }, factory, null, null, file, null);

        Project2 project = new Project2();
        ModelElement2[] read = factory.createImporter().load(file, factory.getImporterConfig(), null, project, null);
        UseCaseConverter.getInstance().applyModelElements(read, project.getModelRepository());
        ModelElement3 imported = project.getModelRepository().findById("uc0000000000001");
        assertEquals("Withdraw Cash", imported.getName());
        assertEquals(Integer.valueOf(0), ((app.model.UseCase3) imported).getRank());
    }

    /** A project's use case written to Word and read back into the project is found, not doubled. */
    @Test
    public void useCaseReadBackIntoItsProjectIsNotDoubled() throws Exception {
        Project2 project = new Project2();
        ModelElement3 useCase = project.getModelFactory().createElement("UseCase", "Withdraw Cash");
        File file = folder.newFile("roundtrip.docx");
        ImportModel factory = new ImportModel();
        factory.createExporter().export(UseCaseConverter.getInstance().toModelElements(new ModelElement3[] { useCase }, project), factory, null, null, file, project);

        ModelElement2[] read = factory.createImporter().load(file, factory.getImporterConfig(), null, project, null);
        UseCaseConverter.getInstance().applyModelElements(read, project.getModelRepository());
        int useCases = 0;
        for (ModelElement3 element : project.getModelRepository().toModelElementArray()) {
            useCases += "UseCase".equals(element.getModelType()) ? 1 : 0;
        }
        assertEquals(1, useCases);
    }

    @Test
    public void importedUseCaseModelBecomesModelElements() {
        UseCase2 useCase = new UseCase2();
        useCase.setName("Place Order");
        useCase.setRank("2");
        useCase.setDocumentation("Customer orders");
        TestSuite suite = new TestSuite();
        suite.setName("Main");
        Scenario step = new Scenario();
        step.setName("Enter items");
        step.setLevel(1);
        Relationship2 extension = new Relationship2();
        extension.setName("Item unknown");
        Scenario subStep = new Scenario();
        subStep.setName("Show error");
        extension.addScenario(subStep);
        step.addRelationship(extension);
        suite.addScenario(step);
        useCase.addSuite(suite);
        Actor actor = new Actor();
        actor.setName("Customer");
        Transition association = new Transition();
        association.setType("Association");
        association.setFrom("Customer");
        association.setFromType("Actor");
        association.setTo("Place Order");
        association.setToType("UseCase");

        Project2 project = new Project2();
        ModelRepository2 repository = project.getModelRepository();
        UseCaseConverter.getInstance().applyModelElements(new ModelElement2[] { useCase, actor, association }, repository);

        ModelElement3 placeOrder = repository.findByName("UseCase", "Place Order");
        ModelElement3 customer = repository.findByName("Actor", "Customer");
        assertEquals(Integer.valueOf(2), ((app.model.UseCase3) placeOrder).getRank());
        ModelContainer2 scenario = (ModelContainer2) ((ScenarioList) placeOrder.getModelPropertyAsMetaModelElementCollection("stepContainers")).getMetaModelElementAt(0);
        assertEquals("Main", scenario.getName());
        ModelNode enterItems = (ModelNode) scenario.getSteps().getMetaModelElementAt(0);
        assertEquals("Enter items", enterItems.getName());
        assertEquals(1, enterItems.getLevel());
        MetaModel2 itemUnknown = (MetaModel2) enterItems.getExtensions().getMetaModelElementAt(0);
        assertEquals("Show error", itemUnknown.getSteps().getMetaModelElementAt(0).getName());
        AssociationLink link = null;
        for (ModelElement3 element : repository.toModelElementArray()) {
            if (element instanceof AssociationLink) {
                link = (AssociationLink) element;
            }
        }
        assertSame(customer, link.getFromModelElement());
        assertSame(placeOrder, link.getToModelElement());
    }

    /** A tagged value of an imported use case that the project's use case lacks is added to it. */
    @Test
    public void importedTaggedValueIsAddedToTheUseCase() {
        UseCase2 useCase = new UseCase2();
        useCase.setName("Place Order");
        PropertyValue cost = new PropertyValue();
        cost.setName("cost");
        cost.setValueAsString("5");
        PropertyValueList values = new PropertyValueList();
        values.addValue(cost);
        useCase.setPropertyValues(values);

        Project2 project = new Project2();
        ModelRepository2 repository = project.getModelRepository();
        UseCaseConverter.getInstance().applyModelElements(new ModelElement2[] { useCase }, repository);

        ModelElement3 container = repository.findByName("UseCase", "Place Order").getModelPropertyAsCompositeMetaModelElement("taggedValues");
        TaggedValue taggedValue = (TaggedValue) container.childIterator("TaggedValue").next();
        assertEquals("cost", taggedValue.getName());
        assertEquals("5", taggedValue.getValue());
    }
}
