package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.project.Project2;

public class UseCaseScenariosTest {

    /** A scenario added to the list that getScenarios made is kept by the use case. */
    @Test
    public void addedScenarioIsKept() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        UseCase3 useCase = (UseCase3) repository.createElement("UseCase", "Order");
        useCase.getScenarios(true).addMetaModelElement(repository.createElement("Class", "Main"));
        assertEquals(1, useCase.getScenarios(false).metaModelElementCount());
    }
}
