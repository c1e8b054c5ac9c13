package app.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.vcs.model.ConnectionSettings;
import teamwork.update.ProjectContext;

/**
 * The Subversion merge dialog of a branched project, on a local repository: it reads where the
 * branch was copied from and offers that project as the merge source.
 */
public class SvnMergeSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void offersTheProjectTheBranchWasCopiedFrom() throws Exception {
        File repository = folder.newFolder("repository");
        assumeTrue("svnadmin is installed", run("svnadmin", "create", repository.getPath()));
        String url = repository.toURI().toString().replace("file:/", "file:///");
        url = url.substring(0, url.length() - 1);
        File trunk = folder.newFolder("trunk");
        Files.write(new File(trunk, "Shop.vpp").toPath(), "order\n".getBytes(StandardCharsets.UTF_8));
        assumeTrue(run("svn", "import", "-m", "first", trunk.getPath(), url + "/trunk"));
        assumeTrue(run("svn", "mkdir", "-m", "branches", url + "/branches"));
        assumeTrue(run("svn", "copy", "-m", "branch", url + "/trunk", url + "/branches/b1"));

        ConnectionSettings settings = new ConnectionSettings();
        settings.setCharset("svn");
        ProjectContext context = new ProjectContext();
        context.setProject(settings);
        SvnProject branch = new SvnProject(new SvnLocation(url, url + "/branches/b1", "Shop.vpp"));

        FileChooser dialog = new FileChooser(context, branch);

        SvnProject mergeSource = (SvnProject) dialog.getSourceLocation();
        assertEquals(url + "/trunk/Shop.vpp", mergeSource.getLocation().getFullUrl());
    }

    private static boolean run(String... command) throws Exception {
        return new ProcessBuilder(command).inheritIO().start().waitFor() == 0;
    }
}
