package app.classimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

import app.model.Classifier;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import v.model.Association2;

/** Attributes typed with another imported class become associations between the two classes. */
public class AssociationLinkerTest {

    @Test
    public void arrayAttributeSetsTheMultiplicityOfTheReferencedEndOfAnExistingAssociation() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 line = repository.createElement("Class", "Line");
        Association2 existing = (Association2) repository.createElement("Association");
        existing.getFrom().setClassifier((Classifier) order);
        existing.getTo().setClassifier((Classifier) line);
        ModelElement3 lines = order.createChild("Attribute", "lines");
        lines.setModelPropertyAsString("type", "Line");
        lines.setModelPropertyAsStringSelection("typeModifier", "[]");
        ArrayList classes = new ArrayList();
        classes.add(order);

        new AssociationLinker(classes, repository).link();

        assertEquals("*", existing.getTo().getModelPropertyAsStringSelection("multiplicity"));
        assertNull(existing.getFrom().getModelPropertyAsStringSelection("multiplicity"));
    }
}
