package vcs.perforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.vcs.model.AbstractItem;

/**
 * Lists a depot folder through a p4 made by the test: a script that answers "dirs" and "files"
 * for //depot/models as a server would, a deleted file among them.
 */
public class DepotListerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsSubfoldersThenProjectsAndFilesButNoDeletedOnes() throws Exception {
        Assume.assumeFalse(System.getProperty("os.name").startsWith("Windows"));
        File p4 = folder.newFile("p4");
        Files.write(p4.toPath(), ("#!/bin/sh\n"
                + "case \"$*\" in\n"
                + "*-uann*\" dirs //depot/models/*\") echo //depot/models/old ;;\n"
                + "*-uann*\" files //depot/models/*\") echo '//depot/models/shop.vpp#3 - edit change 12 (binary)';"
                + " echo '//depot/models/gone.vpp#2 - delete change 9 (binary)';"
                + " echo '//depot/models/notes.txt#1 - add change 4 (text)' ;;\n"
                + "*) echo \"bad arguments: $*\" >&2; exit 2 ;;\n"
                + "esac\n").getBytes());
        p4.setExecutable(true);
        PerforceConnection connection = new PerforceConnection("ann", "secret", "127.0.0.1", "1666");
        DepotLister lister = new DepotLister(new P4Adapter(p4.getPath(), null));

        AbstractItem[] items = lister.listChildren(new FolderItem(new PerforceLocation(connection, "//depot", "models")));

        assertEquals(3, items.length);
        assertEquals("//depot/models/old", ((FolderItem) items[0]).getLocation().getFullPath());
        PerforceFile project = (PerforceFile) items[1];
        assertEquals("shop", project.getDisplayName());
        assertEquals("shop.vpp", project.getFileName());
        assertTrue(project.isActive());
        assertEquals("notes.txt", ((PerforceItem) items[2]).getLocation().getFileName());
    }
}
