package app.clearcase.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs cleartool commands through a cleartool made by the test: a script that prints its arguments. */
public class CleartoolCommandsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listVobsRunsTheToolAndCollectsItsOutput() throws Exception {
        Assume.assumeFalse(System.getProperty("os.name").startsWith("Windows"));
        File tool = folder.newFile("cleartool");
        Files.write(tool.toPath(), ("#!/bin/sh\necho vobs:\necho \"$@\"\n"
                + "[ \"$1\" = lsvob ] || { echo unknown command >&2; exit 3; }\n").getBytes());
        tool.setExecutable(true);

        OperationResult vobs = new CleartoolCommands(tool.getPath()).listVobs();
        assertTrue(vobs.isSuccess());
        assertArrayEquals(new String[] {"vobs:", "lsvob -short"}, vobs.getOutput());

        OperationResult missing = new CleartoolCommands(new File(folder.getRoot(), "none").getPath()).listVobs();
        assertFalse(missing.isSuccess());
    }
}
