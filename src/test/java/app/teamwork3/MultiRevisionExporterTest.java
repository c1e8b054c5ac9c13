package app.teamwork3;

import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;

/** Revisions are exported one request each. */
public class MultiRevisionExporterTest {

    @Test
    public void exportWithoutAConnectionGivesNoResult() {
        RepositoryConnection repository = new RepositoryConnection();
        ProjectItem project = new ProjectItem(repository, new Revision("p-1", "Shop", "Shop"));

        assertNull(new MultiRevisionExporter().exportRevisions("s-1", repository, new File("."), project, new int[] { 3 }));
    }
}
