package xmi.element;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

import app.diagram12.DiagramContext;
import app.melvobex.NoOpCodeSyncListener;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.project.Project2;
import app.uml.diagram.UmlXmiImporter;
import app.xmi.importer.XmiImporter;
import app.xmi2.Uml14Mapping;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import xmi.behavior.GeneralizationHandler;

public class AbstractRelationImporterTest {

    @Test
    public void aGeneralizationFromAClassToItselfIsNotImported() {
        Project2 project = new Project2();
        ModelElement3 shape = project.getRepository().createElement("Class");
        project.getRepository().addRootElement(shape);
        DiagramContext context = new DiagramContext(new XmiImporter(new NoOpCodeSyncListener()),
            new UmlXmiImporter(), new Uml14Mapping(), project, null,
            false, false, false, false, false,
            new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(),
            null);
        XmlElement xml = new XmlDocument2()
            .parse("<Foundation.Core.Generalization xmi.id=\"g1\">"
                + "<Foundation.Core.Generalization.parent>"
                + "<Foundation.Core.GeneralizableElement xmi.idref=\"" + shape.getId() + "\"/>"
                + "</Foundation.Core.Generalization.parent>"
                + "<Foundation.Core.Generalization.child>"
                + "<Foundation.Core.GeneralizableElement xmi.idref=\"" + shape.getId() + "\"/>"
                + "</Foundation.Core.Generalization.child>"
                + "</Foundation.Core.Generalization>")
            .getRootElement();
        GeneralizationHandler handler = new GeneralizationHandler();

        Relationship2 generalization = (Relationship2) handler.buildElement(xml, null, null, context);
        handler.process(context);

        assertTrue(generalization.isDeleted());
        assertNull(generalization.getToModelElement());
    }
}
