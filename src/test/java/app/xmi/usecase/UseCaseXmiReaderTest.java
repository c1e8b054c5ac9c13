package app.xmi.usecase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class UseCaseXmiReaderTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());

    private String importKind(String kind) {
        XmlElement xmi = new XmlDocument().parse("<Parameter kind=\"" + kind + "\"/>").getDocumentElement();
        ModelElement3 parameter = repository.createElement("Parameter", "p");
        assertEquals(kind, UseCaseXmiReader.importDirection(xmi, parameter));
        return parameter.getModelPropertyAsString("direction");
    }

    /** An in or out parameter keeps its direction on import. */
    @Test
    public void keepsTheDirectionOfInAndOutParameters() {
        assertEquals("in", importKind("in"));
        assertEquals("out", importKind("out"));
        assertEquals("inout", importKind("inout"));
    }
}
