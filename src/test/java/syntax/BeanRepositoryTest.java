package syntax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codesync4.FileSystemSource;
import app.model11.ImportResolver;

public class BeanRepositoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scansJavaSourcesAndResolvesTheirTypes() throws Exception {
        File dir = folder.newFolder("p");
        Files.write(new File(dir, "Order.java").toPath(), ("package p;\n/** An order. */\n"
                + "public class Order<T extends java.util.List<java.util.Map<String, Integer>>> {\n"
                + "  int bits = -1 >>> 2;\n  class Line { }\n"
                + "  void total(String... names) { Runnable r = () -> { }; }\n}\n").getBytes("UTF-8"));
        FileSystemSource source = new FileSystemSource(new String[] {folder.getRoot().getPath()}, new String[] {".java"});
        BeanRepository repository = new BeanRepository(source);
        repository.addFiles(source.listFiles());
        repository.scanAll();

        assertEquals("p.Order.Line", repository.findByName("Order.Line")[0].getFullName());
        ImportResolver imports = new ImportResolver();
        imports.setPackage("p");
        BeanEntry entry = repository.resolve("Order", imports);
        assertNotNull(entry);
        assertEquals(Node2.KIND_CLASS, entry.getSymbol().getKind());
    }

    @Test(timeout = 10000)
    public void aFileWithAnUnclosedBlockEndsItsScan() throws Exception {
        File dir = folder.newFolder("q");
        Files.write(new File(dir, "Cut.java").toPath(), "package q;\npublic class Cut {\n  void run() {\n    int a;\n".getBytes("UTF-8"));
        Files.write(new File(dir, "Whole.java").toPath(), "package q;\npublic class Whole { }\n".getBytes("UTF-8"));
        FileSystemSource source = new FileSystemSource(new String[] {folder.getRoot().getPath()}, new String[] {".java"});
        BeanRepository repository = new BeanRepository(source);
        repository.addFiles(source.listFiles());
        repository.scanAll();

        assertEquals("q.Whole", repository.findByName("Whole")[0].getFullName());
    }
}
