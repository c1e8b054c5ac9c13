package app.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import app.diff.XmlFileItem;
import app.model.ModelElement3;
import app.project.Project2;
import app.usecase.UseCaseEntry;

public class ItemCollectorTest {

    private static XmlFileItem useCaseFile(String id, String name, String documentation) {
        XmlFileItem item = new XmlFileItem(id, "<model id=\"" + id + "\" name=\"" + name + "\" type=\"UseCase\">"
                + "<property name=\"documentation\" value=\"" + documentation + "\"/><children/></model>");
        item.setName(name);
        item.setType("UseCase");
        return item;
    }

    @Test
    public void aCommittedUseCaseIsCreatedWithItsDocumentationAndEntry() {
        ItemCollector collector = new ItemCollector();
        collector.collectItems(Collections.singletonList(useCaseFile("UC1", "Login", "Signs a user in")), false);
        Project2 project = new Project2();

        collector.applyItems(project);

        ModelElement3 useCase = project.getRepository().findById("UC1");
        assertNotNull(useCase);
        assertEquals("Login", useCase.getName());
        assertEquals("Signs a user in", useCase.getModelPropertyAsString("documentation"));
        UseCaseEntry entry = project.getContext().getUseCases().find("UC1");
        assertNotNull(entry);
        assertEquals(Integer.valueOf(1), entry.getId());
    }

    @Test
    public void uncheckedItemsAndOtherTypesAreLeftOut() {
        XmlFileItem unchecked = useCaseFile("UC2", "Logout", "Ends a session");
        unchecked.setEnabled(false);
        XmlFileItem actor = useCaseFile("A1", "User", "Uses the system");
        actor.setType("Actor");
        ItemCollector collector = new ItemCollector();
        collector.collectItems(Arrays.asList(unchecked, actor), false);
        Project2 project = new Project2();

        collector.applyItems(project);

        assertNull(project.getRepository().findById("UC2"));
        assertNull(project.getRepository().findById("A1"));
        assertEquals(0, project.getContext().getEntries().size());
    }
}
