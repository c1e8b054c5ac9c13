package app.moverefactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.copyrefactor.CopyRefactor;
import app.link.Relation;
import app.model.ModelElement3;
import app.project.Project2;
import app.refactor.RefactorContext;
import app.refactor.RefactorSource;

public class ReferencedProjectRefactorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Refactor to Referenced Project: the class goes into the referenced project's file and leaves
     * the current project.
     */
    @Test
    public void movesTheElementIntoTheReferencedProjectFile() throws Exception {
        File file = folder.newFile("library.vpp");
        assertTrue(new Project2().saveAs(file, null));
        Project2 current = new Project2();
        current.getReferencedProjects(true).add(new Relation("lib", "library", file.getPath()));
        ModelElement3 order = current.getModelRepository().createElement("Class", "Order");

        MoveRefactor move = new MoveRefactor();
        assertTrue(move.canRefactor(current, new ModelElement3[] { order }));
        move.perform(null, new RefactorContext(RefactorSource.DEFAULT, current, null), current, new ModelElement3[] { order });

        Project2 library = new Project2();
        assertTrue(library.open(file, true));
        assertNotNull(library.getModelRepository().findElement("Class", "Order"));
        assertTrue(order.isDeleted());
    }

    /** Only elements of a project's own, with a referenced project to go to, can be moved. */
    @Test
    public void moveNeedsAReferencedProjectAndElementsOfTheProject() {
        Project2 current = new Project2();
        ModelElement3 own = current.getModelRepository().createElement("Class", "Order");
        assertFalse(new MoveRefactor().canRefactor(current, new ModelElement3[] { own }));

        current.getReferencedProjects(true).add(new Relation("lib", "library", "library.vpp"));
        ModelElement3 foreign = new Project2().getModelRepository().createElement("Class", "Invoice");
        assertTrue(new MoveRefactor().canRefactor(current, new ModelElement3[] { own }));
        assertFalse(new MoveRefactor().canRefactor(current, new ModelElement3[] { own, foreign }));
        assertFalse(new MoveRefactor().canRefactor(current, new ModelElement3[0]));
    }

    /**
     * Refactor to Current Project copies an element of another project into the current one; an
     * element of the current project itself is not offered.
     */
    @Test
    public void copiesAnElementOfAnotherProjectIntoTheCurrentOne() {
        Project2 current = new Project2();
        ModelElement3 invoice = new Project2().getModelRepository().createElement("Class", "Invoice");
        ModelElement3 own = current.getModelRepository().createElement("Class", "Order");

        CopyRefactor copy = new CopyRefactor();
        assertFalse(copy.canRefactor(current, new ModelElement3[] { own }));
        assertNull(current.getModelRepository().findElement("Class", "Invoice"));
        copy.perform(null, new RefactorContext(RefactorSource.DEFAULT, current, null), current, new ModelElement3[] { invoice });

        ModelElement3 copied = current.getModelRepository().findElement("Class", "Invoice");
        assertNotNull(copied);
        assertEquals(invoice.getId(), copied.getModelPropertyAsString("duplicateOf"));
    }
}
