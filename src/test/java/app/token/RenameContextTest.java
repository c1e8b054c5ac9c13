package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codesync4.FileAccess;
import app.codesync4.FileSystemSource;
import app.refactor.ParseService;

public class RenameContextTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Names written in a source resolve to the types the project's headers declare. */
    @Test
    public void resolvesNamesThroughScopes() throws Exception {
        write("shapes.h", "namespace geo { namespace detail { struct Cell; }\n"
                + "class Box { public: enum Side { L, R }; };\n"
                + "typedef Box* BoxRef; }\n"
                + "class Canvas {};\n");
        FileAccess files = new FileSystemSource(new String[] { folder.getRoot().getPath() }, FileAccess.HEADER_EXTS);
        RenameContext renames = new RenameContext(files);
        renames.setRoots(files.listFiles());
        renames.init();

        Context inGeo = new Context(ParseService.getInstance()
                .parse(new ByteArrayInputStream("namespace geo { namespace detail { int x; } }".getBytes())));
        Context usingGeo = new Context(ParseService.getInstance()
                .parse(new ByteArrayInputStream("using namespace geo;\nint y;".getBytes())));
        assertEquals("geo.Box", renames.resolve("Box", inGeo).getQualifiedName());
        assertEquals("geo.Box.Side", renames.lookup("Box.Side", usingGeo).getName());
        assertEquals("geo.detail.Cell", renames.resolve("Cell", inGeo).getQualifiedName());
        assertEquals("geo.BoxRef", renames.resolve("BoxRef", usingGeo).getQualifiedName());
        assertEquals("Canvas", renames.resolve("Canvas", inGeo).getQualifiedName());
        assertNull(renames.resolve("Box", new Context(null)));
    }

    private void write(String name, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name));
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
