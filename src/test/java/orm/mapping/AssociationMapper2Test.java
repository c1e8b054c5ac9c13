package orm.mapping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.model.Classifier;
import app.model.MemoryModelRepository;
import app.model.RelationshipEnd2;
import app.model.TableSpec;
import app.model.Workspace2;
import app.project.Project2;

/** The synthetic opposite side of a collection association. */
public class AssociationMapper2Test {

    @Test
    public void reverseAssociationTakesTheMultiplicityOfTheToEnd() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        Classifier order = (Classifier) repository.createElement("Class", "Order");
        Classifier customer = (Classifier) repository.createElement("Class", "Customer");
        RelationshipEnd2 orders = (RelationshipEnd2) repository.createElement("AssociationEnd", "orders");
        orders.setClassifier(order);
        orders.setModelPropertyAsStringSelection("multiplicity", "0..*");
        RelationshipEnd2 buyer = (RelationshipEnd2) repository.createElement("AssociationEnd", "buyer");
        buyer.setClassifier(customer);
        buyer.setModelPropertyAsStringSelection("multiplicity", "1");
        TableSpec table = new TableSpec(new Workspace2());

        new AssociationMapper2(new GeneratorSettings()).fillReverseAssociation(table, orders, buyer, customer);

        assertEquals("1", table.getMultiplicity());
        assertEquals("0..*", table.getOtherMultiplicity());
    }
}
