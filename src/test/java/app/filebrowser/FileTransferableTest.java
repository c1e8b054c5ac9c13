package app.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.bug.FileNode;

public class FileTransferableTest {

    private static FileNode file(String folderName, String name) {
        FileNode folder = new FileNode(true);
        folder.setName(folderName);
        FileNode node = new FileNode(false);
        node.setName(name);
        node.setParent(folder);
        return node;
    }

    @Test
    public void movedNodesTravelWithTheirFileListUntilTheListIsReplaced() throws Exception {
        FileNode node = file("docs", "a.txt");
        FileTransferable moved = new FileTransferable(new FileNode[] {node}, true);

        List<?> files = (List<?>) moved.getTransferData(DataFlavor.javaFileListFlavor);
        assertEquals(Arrays.asList(new File(node.getPath())), files);
        assertNull(moved.getTransferData(DataFlavor.stringFlavor));

        FileSelection selection = (FileSelection) moved.getTransferData(FileTransferable.FILE_FLAVOR);
        assertSame(node, selection.getNodes()[0]);
        selection.setListFiles(Arrays.asList(new File("elsewhere/a.txt")));
        assertNull(selection.getNodes());

        FileTransferable copied = new FileTransferable(new FileNode[] {node}, false);
        assertNull(((FileSelection) copied.getTransferData(FileTransferable.FILE_FLAVOR)).getNodes());
    }
}
