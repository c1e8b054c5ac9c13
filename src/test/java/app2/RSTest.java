package app2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.project.Project2;
import codegen.engine.TalmeZa;
import v.transform.DiagramGenerator;

/**
 * RS starts the SQL editor window, and its project setup gives each project made ready from then on
 * its option sets (the code engine, the diagram generator and the others).
 */
public class RSTest {

    @Test
    public void startsTheEditorAndSetsUpProjects() throws Exception {
        RS.main(new String[0]);
        Frame started = null;
        for (int i = 0; i < 600 && started == null; i++) {
            for (Frame f : Frame.getFrames()) {
                if ("DB-VA SQL".equals(f.getTitle()) && f.isVisible()) {
                    started = f;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(started);
        Frame shown = started;
        SwingUtilities.invokeAndWait(() -> shown.dispose());

        Project2 project = new Project2();
        project.initialize();
        assertTrue(project.getOptions().stream().anyMatch(o -> o instanceof TalmeZa));
        assertTrue(project.getOptions().stream().anyMatch(o -> o instanceof DiagramGenerator));
    }
}
