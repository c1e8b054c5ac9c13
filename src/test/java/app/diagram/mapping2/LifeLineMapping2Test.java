package app.diagram.mapping2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.diagram.importer.ImportContext;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.TemplateParam;
import app.model14.Element2;
import app.project.Project2;

/** Template parameters read from an imported classifier's PRM/TYP/DEF settings. */
public class LifeLineMapping2Test {

    @Test
    public void addsOneTemplateParameterPerPrmSetting() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ImportContext context = new ImportContext(null, repository, null, null, null);
        PackageElement cls = (PackageElement) repository.createElement("Class", "Box");
        Element2 element = new Element2();
        element.setClassifier("PRM1=T;PRM2=N;DEF2=1");

        LifeLineMapping2.applyTemplateParameters(cls, element, context);

        assertEquals(2, cls.getTemplateParameters().metaModelElementCount());
        java.util.Iterator it = cls.getTemplateParameters().metaModelElementIterator();
        assertEquals("T", ((ModelElement3) it.next()).getName());
        TemplateParam second = (TemplateParam) it.next();
        assertEquals("N", second.getName());
        assertEquals("1", second.getDefaultValue());
    }
}
