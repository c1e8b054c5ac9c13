package app.lookup2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class PropertyComboBoxTest {

    /** The combo follows the element: an added value specification shows, a renamed one is renamed in place. */
    @Test
    public void followsAddedAndRenamedValueSpecifications() {
        ModelElement3 authors = new MemoryModelRepository(new Project2()).createElement("PMAuthorContainer", "Authors");
        ModelElement3 ann = authors.createChild("ValueSpecification", "Ann");
        PropertyComboBox combo = new PropertyComboBox(authors);
        authors.createChild("ValueSpecification", "Bob");
        assertEquals(2, combo.getItemCount());
        assertEquals("Bob", combo.getItemAt(1));

        ann.setNickname("Anna");
        assertEquals("Anna", combo.getItemAt(0));
        assertEquals(2, combo.getItemCount());
    }
}
