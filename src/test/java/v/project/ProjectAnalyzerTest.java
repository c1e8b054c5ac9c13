package v.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import project.types.ProjectTypeConstants;

public class ProjectAnalyzerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File write(String name, String text) throws IOException {
        File f = new File(dir.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    @Test
    public void listsTheLibrarySourcesAndTheClassPathOfEachRequiredLibrary() throws IOException {
        write("util.library", "<Library name=\"util\"><ClassPath><Path value=\"lib/util.jar\"/></ClassPath></Library>");
        File project = write("demo.vpj", "<Project name=\"demo\">"
                + "<BackupPath><Path value=\"backup\"/></BackupPath>"
                + "<OutputPath><Path value=\"classes\"/></OutputPath>"
                + "<SourcePath><Path value=\"src\"/></SourcePath>"
                + "<OpenedFilesInfo/>"
                + "<LibrarySourcePaths><Path value=\"libsrc\"/></LibrarySourcePaths>"
                + "<LibraryDocumentationPaths/>"
                + "<RequiredLibraries><Library><Path value=\"util.library\"/></Library></RequiredLibraries>"
                + "</Project>");

        AnalysisResult result = ProjectAnalyzer.analyzeProject(project, ProjectTypeConstants.VP_TYPE, "demo");

        assertArrayEquals(new String[0], result.getErrors());
        assertArrayEquals(new String[] {new File(dir.getRoot(), "src").getAbsolutePath(),
                new File(dir.getRoot(), "libsrc").getAbsolutePath()}, result.getSources());
        assertArrayEquals(new String[] {new File(dir.getRoot(), "lib/util.jar").getAbsolutePath()},
                result.getLibraries());
    }

    @Test
    public void aMissingProjectFileIsReportedAsMissing() {
        File missing = new File(dir.getRoot(), "gone.vpj");

        AnalysisResult result = ProjectAnalyzer.analyzeProject(missing, ProjectTypeConstants.VP_TYPE, "demo");

        assertArrayEquals(new String[] {"The project file, " + missing.getAbsolutePath() + ", does not exist."},
                result.getErrors());
    }

    @Test
    public void aProjectFileThatIsNoXmlCannotBeAnalyzed() throws IOException {
        File broken = write("broken.vpj", "not xml");

        AnalysisResult result = ProjectAnalyzer.analyzeProject(broken, ProjectTypeConstants.VP_TYPE, "demo");

        assertEquals(1, result.getErrors().length);
        assertEquals("The project file, " + broken.getAbsolutePath() + ", cannot be analyzed.", result.getErrors()[0]);
    }
}
