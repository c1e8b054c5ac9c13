package v.cppcodesync;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codesync4.FileSystemSource;
import app.model18.ClassDeclaration;
import app.signature.ClassKind;

public class CppReverseCodeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aHeaderReadsBackAsItsClass() throws Exception {
        File header = folder.newFile("box.h");
        String source = "class Box {\npublic:\n    int width;\n    void draw(int times);\n};\n";
        Files.write(header.toPath(), source.getBytes(StandardCharsets.UTF_8));
        CppCodeSyncDevelopment sync = new CppCodeSyncDevelopment(
                new FileSystemSource(new String[] { folder.getRoot().getPath() }, new String[] { ".h" }));

        ClassDeclaration[] classes = sync.findNodesByName(header.getAbsolutePath(), null);

        assertEquals(1, classes.length);
        assertEquals("Box", classes[0].getName());
        assertEquals(ClassKind.CLASS, classes[0].getKind());
        assertEquals(header.getAbsolutePath(), classes[0].getSourceNode());
    }
}
