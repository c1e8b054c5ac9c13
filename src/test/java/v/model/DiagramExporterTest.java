package v.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.project.Project2;

public class DiagramExporterTest {

    /**
     * The process export of a diagram packs its image and its two process documents into
     * an archive named after the diagram, and hands back each file's name and content.
     */
    @Test
    public void exportPacksImageAndDocumentsIntoTheArchive() throws Exception {
        Project2 project = new Project2();
        Diagram2 diagram = new MemoryDiagram("BusinessProcessDiagram");
        diagram.setName("order");
        project.getDiagramModel().addDiagram(diagram);
        diagram.createShape("BPTask").setBounds(20, 20, 80, 40);
        EditorContext2 context = new EditorContext2();
        context.setModel(project);
        context.setContext(diagram);

        DocumentData data = new DiagramExporter().export(context);

        assertEquals("order.zip", data.getUrl());
        assertEquals("processdefinition.xml", data.getVersion());
        assertTrue(data.getDescription(), data.getDescription().contains("process-definition"));
        assertTrue(data.getLabel(), data.getLabel().contains("root-container"));
        List<String> names = new ArrayList<>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data.getIcon()));
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
            names.add(e.getName());
        }
        assertArrayEquals(new String[] {"processimage.jpg", "processdefinition.xml", "gpd.xml"}, names.toArray());
        assertTrue(data.getPreview().length > 0);
    }
}
