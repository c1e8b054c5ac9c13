package app.cylemex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.ClassElement;
import app.model.MemoryModelRepository;
import app.model.PackageElement;
import app.project.Project2;

public class DefaultCyleMexTest {

    @Test
    public void aClassMappingIsOfferedOnlyForAnUnmappedTableOfAMappableKindAndState() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ClassElement table = (ClassElement) repository.createElement("DBTable", "ORDERS");
        DefaultCyleMex mapper = new DefaultCyleMex();

        assertFalse(mapper.canAddClassMapping(table));
        table.setCyleMexState(2);
        assertTrue(mapper.canAddClassMapping(table));

        table.setType(3);
        assertFalse(mapper.canAddClassMapping(table));
        table.setType(0);

        table.setClassModel((PackageElement) repository.createElement("Class", "Order"));
        assertFalse(mapper.canAddClassMapping(table));
        assertFalse(mapper.canAddClassMapping(null));
    }
}
