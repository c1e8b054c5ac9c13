package app.lanviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;
import app.model3.Namespace;
import app.project.Project2;
import app.uml.model.ModelFactory;
import model.sync.UpdateContext;

/** The Java session's filler writes a code class's name and modifiers onto its model class. */
public class JavaModelFactory2Test {

    @Test
    public void theJavaSessionFillsAModelClassFromItsCodeClass() {
        JavaModelFactory2 java = JavaModelFactory2.getInstance();
        UpdateContext session = java.getRootAccess();
        assertTrue(session.getRepository() instanceof JavaModifierValidator);

        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 shapeModel = repository.createElement("Class");
        ModelElement3 circleModel = repository.createElement("Class");
        Namespace shape = ModelFactory.getInstance().createClass();
        shape.setName("Shape");
        shape.setModifiers(Modifier.PUBLIC | Modifier.INTERFACE | Modifier.ABSTRACT);
        Namespace circle = ModelFactory.getInstance().createClass();
        circle.setName("Circle");
        circle.setModifiers(Modifier.PUBLIC);
        ClassWrapper classes = java.getCodeAccess().getClassWrapper();

        session.getModelUpdater().syncClass(shapeModel, shape, classes);
        session.getModelUpdater().syncClass(circleModel, circle, classes);

        assertEquals("Shape", shapeModel.getName());
        assertTrue(classes.isInterface(shapeModel));
        assertEquals("Circle", circleModel.getName());
        assertFalse(classes.isInterface(circleModel));
    }
}
