package app.dornetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.project.Project2;

public class ModelTreeTest {

    /** Checking a package checks the classes under it, and they are what the tree hands back. */
    @Test
    public void checkingAPackageChecksItsClasses() {
        ModelRepository2 repository = new Project2().getModelRepository();
        ModelElement3 shop = repository.createElement("Package");
        ModelElement3 order = repository.createElement("Class");
        shop.addChild(order);
        ModelTree tree = new ModelTree(repository, null, new String[] {"Package", "Class"}, false, false);

        tree.setChecked(shop, true, true, true);
        tree.setChecked(shop, false, false, false);

        assertArrayEquals(new ModelElement4[] {(ModelElement4) order}, tree.getMatchingElements());
    }

    /** Revealing elements without selecting them leaves the user's selection as it was. */
    @Test
    public void revealingKeepsTheSelection() {
        ModelRepository2 repository = new Project2().getModelRepository();
        ModelElement3 shop = repository.createElement("Package");
        ModelElement3 order = repository.createElement("Class");
        shop.addChild(order);
        ModelTree tree = new ModelTree(repository, null, new String[] {"Package", "Class"}, false, false);
        tree.tree.setSelectionRow(0);

        tree.selectElements(new ModelElement4[] {(ModelElement4) order}, false);

        assertEquals(1, tree.tree.getSelectionCount());
    }
}
