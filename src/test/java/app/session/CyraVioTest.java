package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dotnet.ext.DotNetClassExtension;
import app.dotnet.ext.DotNetExtensionFactory;
import app.flags.DotNetModifiers;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.project.Project2;
import app.uml.model.ModelFactory;

public class CyraVioTest {

    @Test
    public void aCSharpClassGivesItsVisibilityAndModifiersToTheCodeClassAndWritesThemBack() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        repository.setLanguage("C#", false);
        ModelElement3 order = repository.createElement("Class");
        order.setName("Order");
        DotNetExtensionFactory wrappers = new DotNetExtensionFactory();
        DotNetClassExtension detail = (DotNetClassExtension) wrappers.getClassWrapper();
        detail.setVisibility(order, "internal");
        detail.setStatic(order, true);

        Namespace code = ModelFactory.getInstance().createClass();
        CyraVio synchronizer = new CyraVio(wrappers, "C#");
        assertTrue(synchronizer.syncClassDetails(order, code, wrappers.getClassWrapper(), null, null));
        assertTrue(DotNetModifiers.isInternal(code.getFlags()));
        assertTrue(DotNetModifiers.isStatic(code.getExtFlags()));
        assertFalse(DotNetModifiers.isPublic(code.getFlags()));
        assertFalse(synchronizer.syncClassDetails(order, code, wrappers.getClassWrapper(), null, null));

        ModelElement3 copy = repository.createElement("Class");
        new ModelElementWriter(null, wrappers).syncClassDetails(copy, code, wrappers.getClassWrapper(), null);
        assertEquals("internal", detail.getVisibility(copy));
        assertTrue(detail.isStatic(copy));
    }

    @Test
    public void theConstantsOfAnEnumerationGetTheEnumerationType() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        repository.setLanguage("C#", false);
        ModelElement3 color = repository.createElement("Class");
        color.setName("Color");
        ModelElement3 red = repository.createElement("Attribute");
        red.setName("Red");
        color.addChild(red);
        DotNetExtensionFactory wrappers = new DotNetExtensionFactory();
        DotNetClassExtension detail = (DotNetClassExtension) wrappers.getClassWrapper();
        detail.addStereotype(color, "enumeration");
        detail.addSupertype(color, "byte");

        Namespace code = ModelFactory.getInstance().createClass();
        SyncableField constant = ModelFactory.getInstance().createField();
        constant.setName("Red");
        constant.setDiagram(red);
        code.addElement(constant);
        new CyraVio(wrappers, "C#").syncClassDetails(color, code, wrappers.getClassWrapper(), null, null);

        assertEquals("byte", constant.getFieldType().getUmlName());
    }
}
