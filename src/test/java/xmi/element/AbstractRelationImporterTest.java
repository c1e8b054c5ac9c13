package xmi.element;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.project.Project2;
import app.xmi.importer.ImportContexts;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import xmi.behavior.GeneralizationHandler;

public class AbstractRelationImporterTest {

    @Test
    public void aGeneralizationFromAClassToItselfIsNotImported() {
        Project2 project = new Project2();
        ModelElement3 shape = project.getRepository().createElement("Class");
        project.getRepository().addRootElement(shape);
        DiagramContext context = ImportContexts.uml14(project);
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
