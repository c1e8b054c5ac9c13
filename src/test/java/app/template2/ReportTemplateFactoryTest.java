package app.template2;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTemplateFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void inlinesThePartitionsATemplatePointsTo() throws Exception {
        File parts = folder.newFile("parts.xml");
        Files.write(parts.toPath(), ("<Library><Partition name=\"Summary\"><Text value=\"summary\"/></Partition>"
                + "<Partition name=\"Details\"><Table><Row/></Table></Partition></Library>").getBytes("UTF-8"));
        File source = folder.newFolder("src");
        Files.write(new File(source, "a.vpreport").toPath(), ("<ReportTemplate><Heading/>"
                + "<Pointer location=\"" + parts.getPath() + "\" targetNode=\"Details\"/>"
                + "<Partition><Note/></Partition><Footer/></ReportTemplate>").getBytes("UTF-8"));
        File dest = new File(folder.getRoot(), "out");
        ReportTemplateFactory.main(new String[] {source.getPath(), dest.getPath()});
        String out = new String(Files.readAllBytes(new File(dest, "a.vpreport").toPath()), "UTF-8").replaceAll("\\s+", "");
        assertTrue(out, out.contains("<ReportTemplate><Heading/><Table><Row/></Table><Note/><Footer/></ReportTemplate>"));
    }
}
