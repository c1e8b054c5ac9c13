package app.workspace3;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EclipseIniWriterTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The heap size replaces the line it matches; only persistent properties reach the ini file. */
    @Test
    public void updateIniFileWritesHeapAndPersistentProperties() throws Exception {
        File ini = new File(dir.getRoot(), EclipseIniWriter.INI_FILE_NAME);
        Files.write(ini.toPath(), Arrays.asList("-startup", "-vmargs", "-Xmx256m", "-Dkeep=1"), Charset.defaultCharset());

        JvmSettings settings = new JvmSettings();
        settings.setMaxHeapSize(1024L * 1024 * 1024);
        settings.addSystemProperty("sun.java2d.d3d", "false", true);
        settings.addSystemProperty("startup.project", "P", false);
        EclipseIniWriter.updateIniFile(dir.getRoot().getPath(), settings);

        assertArrayEquals(new String[] { "-startup", "-vmargs", "-Xmx1024m", "-Dkeep=1", "-Dsun.java2d.d3d=false" },
                Files.readAllLines(ini.toPath(), Charset.defaultCharset()).toArray());
    }

    /** A heap of 2 GB or more is written in whole megabytes, not wrapped round by the int cast. */
    @Test
    public void updateIniFileWritesLargeHeap() throws Exception {
        File ini = new File(dir.getRoot(), EclipseIniWriter.INI_FILE_NAME);
        Files.write(ini.toPath(), Arrays.asList("-vmargs", "-Xmx1024m"), Charset.defaultCharset());

        JvmSettings settings = new JvmSettings();
        settings.setMaxHeapSize(4096L * 1024 * 1024);
        EclipseIniWriter.updateIniFile(dir.getRoot().getPath(), settings);

        assertArrayEquals(new String[] { "-vmargs", "-Xmx4096m" },
                Files.readAllLines(ini.toPath(), Charset.defaultCharset()).toArray());
    }
}
