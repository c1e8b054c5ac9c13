package app.prinevio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.talmeza.ClassCodeInterface;
import app.talmeza.GenerateItem;

public class CodeDetailDispatcherTest {

    @Test
    public void renamingAnAttributeMarksItsClassItemDirty() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class");
        ModelElement3 total = repository.createElement("Attribute");
        order.addChild(total);
        ClassCodeInterface items = new ClassCodeInterface(null);
        new CodeDetailDispatcher(items);
        GenerateItem item = items.getItems().addClassItem(order);
        item.markGenerate();
        item.markFrozen();
        assertFalse(item.isDirtyState());

        total.setName("sum");

        assertTrue(item.isDirtyState());
    }
}
