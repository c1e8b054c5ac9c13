package app.dump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codesync4.FileSystemSource;
import syntax.nodes.Node2;

public class ClassCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aHeaderLoadedAndSavedComesBackUnchanged() throws Exception {
        File header = folder.newFile("shape.h");
        String source = "#ifndef SHAPE_H\n#define SHAPE_H\n/* a shape */\nclass Shape {\npublic:\n    int sides;\n};\n#endif\n";
        Files.write(header.toPath(), source.getBytes(StandardCharsets.UTF_8));
        ClassCache cache = new ClassCache(new FileSystemSource(new String[] { folder.getRoot().getPath() }, new String[] { ".h" }));

        Node2 tree = cache.load(header.getAbsolutePath());
        assertSame(tree, cache.load(header.getAbsolutePath()));
        cache.save();

        assertEquals(source, new String(Files.readAllBytes(header.toPath()), StandardCharsets.UTF_8));
    }
}
