package v.analyzer;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import project.model.FileSet;
import project.model.PathInfo;
import project.model.Project2;
import project.types.ProjectTypeRegistry;
import v.ui.ProjectTreeModel;

public class ProjectReportTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void opensAProjectFileAndReportsItsMainClassAndLibrary() throws Exception {
        File project = dir.newFile("sample.vpj");
        Files.write(project.toPath(), ("<Project name='Sample'><BackupPath><Path value='bak'/></BackupPath>"
                + "<OutputPath><Path value='classes'/></OutputPath><SourcePath><Path value='src'/></SourcePath>"
                + "<OpenedFilesInfo/><LibrarySourcePaths/><LibraryDocumentationPaths/>"
                + "<RequiredLibraries><Library><Path value='junit.library'/></Library></RequiredLibraries>"
                + "<MainClass mainClassName='demo.Main' name='Run' vmParameter='-Xmx64m' applicationParameter='one'"
                + " isDefault='true'/></Project>").getBytes("UTF-8"));
        Files.write(dir.newFile("junit.library").toPath(), ("<Library name='JUnit'><ClassPath><Path value='junit.jar'/>"
                + "</ClassPath><SourcePath><Path value='src.zip'/></SourcePath><DocumentationPath>"
                + "<Path value='doc'/></DocumentationPath></Library>").getBytes("UTF-8"));

        Project2 opened = ProjectTypeRegistry.getInstance().openProject(project, null);
        ProjectTreeModel tree = new ProjectTreeModel();
        tree.setRoot(opened);

        assertTrue(ProjectReport.describeProject(opened).contains(new File(dir.getRoot(), "bak").getAbsolutePath()));
        String main = ProjectReport.describeMainClass((PathInfo) tree.getChild(tree.getChild(opened, 4), 0));
        assertTrue(main, main.contains("Class name            : demo.Main")
                && main.contains("VM Parameter          : -Xmx64m") && main.contains("Application Parameter : one"));
        String library = ProjectReport.describeLibrary((FileSet) tree.getChild(tree.getChild(opened, 1), 0));
        assertTrue(library, library.contains(new File(dir.getRoot(), "junit.jar").getAbsolutePath())
                && library.contains(new File(dir.getRoot(), "src.zip").getAbsolutePath()));
    }
}
