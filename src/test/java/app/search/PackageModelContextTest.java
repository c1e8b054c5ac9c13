package app.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.project.Project2;

/**
 * A requirement that the requirements picker adds to a use case stays in the use case's
 * "requirements" property, where the requirements panel lists it again.
 */
public class PackageModelContextTest {

    @Test
    public void addedRequirementIsListedAgain() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        UseCase3 useCase = (UseCase3) repository.createElement("UseCase", "Place Order");
        ModelElement3 requirement = repository.createElement("Requirement", "Fast checkout");

        new PackageModelContext(useCase).getModelElements().addMetaModelElement(requirement);

        PackageModelContext again = new PackageModelContext(useCase);
        assertArrayEquals(new ModelElement3[] { requirement }, again.getModelElements().toMetaModelElementArray());
        assertNotNull(again.getRequirements());
    }
}
