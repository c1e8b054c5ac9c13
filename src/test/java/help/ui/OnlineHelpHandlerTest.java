package help.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OnlineHelpHandlerTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installedHelpOfThisVersionIsLoadedAndResolvesItsTopics() throws Exception
    {
        File home = folder.newFolder("home");
        File user = folder.newFolder("user");
        File jar = new File(home, "lib/vp-help.jar");
        jar.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar)))
        {
            zip.putNextEntry(new ZipEntry("toc.xml"));
            zip.write(("<Toc name=\"Help\"><Part name=\"P\"><Chapter name=\"C\">"
                + "<Section id=\"a\" name=\"Intro\" htmlFilePath=\"pages/intro.html\" helpConstant=\"default\"/>"
                + "<Section id=\"b\" name=\"Diagrams\" htmlFilePath=\"pages/diagrams.html\" helpConstant=\"diagramOpenSpecificationDialog, x\"/>"
                + "</Chapter></Part></Toc>").getBytes(StandardCharsets.UTF_8));
        }
        try (PrintWriter index = new PrintWriter(new File(user, "help-index.txt"), "UTF-8"))
        {
            index.println(jar.getAbsolutePath() + "\t14.1\t\t" + System.currentTimeMillis());
        }
        System.setProperty("app.home", home.getPath());
        System.setProperty("app.user.home", user.getPath());
        try
        {
            assertTrue(new OnlineHelpHandler().validateOnlineHelp(null));
            assertEquals("pages/diagrams.html", app.help.HelpManager.getInstance().resolvePath("diagramOpenSpecificationDialog"));
            assertEquals("x", app.help.HelpManager.getInstance().checkConstant("x"));
        }
        finally
        {
            System.clearProperty("app.home");
            System.clearProperty("app.user.home");
        }
    }
}
