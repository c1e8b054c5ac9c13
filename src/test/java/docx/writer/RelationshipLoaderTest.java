package docx.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import docx.document.OpcPackage;
import v.export.DocxPackage;

public class RelationshipLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheRelationshipsOfAWrittenDocument() throws Exception {
        DocxPackage written = new DocxPackage();
        Relationship link = written.getRelationships().addRelationship(Relationship.HYPERLINK_TYPE,
                "http://localhost/docs");
        link.setTargetMode(Relationship.EXTERNAL_MODE);
        File file = folder.newFile("links.docx");
        written.save(file);

        try (ZipFile zip = new ZipFile(file)) {
            RelationshipLoader loader = new RelationshipLoader(new OpcPackage(zip));
            Relationship read = loader.getRelationship(link.getId());
            assertEquals("http://localhost/docs", read.getTarget());
            assertEquals(Relationship.HYPERLINK_TYPE, read.getType());
            assertEquals(Relationship.EXTERNAL_MODE, read.getTargetMode());
            assertNull(loader.getRelationship("rId999"));
        }
    }
}
