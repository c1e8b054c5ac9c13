package app.evneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.link.Relation;
import app.project.Project2;

/**
 * The project chooser of the trees lists the current project and each linked project that it
 * finds, by the linked project's name, and selects a linked project again by its id.
 */
public class ReferencedElementComboTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsCurrentAndFoundLinkedProjects() throws Exception {
        File dir = folder.getRoot();
        assertTrue(new Project2().saveAs(new File(dir, "Library.vpp")));
        Project2 main = new Project2();
        assertTrue(main.saveAs(new File(dir, "Main.vpp")));
        main.getRelationSet(true).add(new Relation("lib-id", "Library", "Library.vpp"));
        main.getRelationSet(true).add(new Relation("gone-id", "Gone", "Gone.vpp"));

        ReferencedElementCombo combo = new ReferencedElementCombo();
        // Built and filled off the event thread, the combo queues each later UI update there; wait
        // for them.
        SwingUtilities.invokeAndWait(() -> { });
        combo.setProject(main);
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(3, combo.getItemCount());
        assertEquals("Main(Current)", combo.getItemAt(0).toString());
        assertEquals("Library", combo.getItemAt(1).toString());
        assertTrue(combo.isCurrentItemSelected());

        combo.selectByValue("lib-id");
        assertTrue(combo.isElementSelected());
        assertEquals("lib-id", combo.getSelectedValue());
        assertEquals("Library", combo.getSelectedElement().getName());
    }

    /** A chooser given no project lists nothing and selects nothing, also when it refreshes. */
    @Test
    public void noProjectListsNothing() {
        ReferencedElementCombo combo = new ReferencedElementCombo();
        combo.setProject(null);
        combo.refreshModel(true);
        assertEquals(0, combo.getItemCount());
        assertNull(combo.getSelectedItem());
    }
}
