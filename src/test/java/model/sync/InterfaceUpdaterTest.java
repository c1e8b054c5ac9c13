package model.sync;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import app.codesync.ModificationTracker;
import app.codesync.SynchronizeInfo;
import app.lanviren.JavaModelFactory2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model3.CodeMethod;
import app.model3.TypeParameter2;
import app.project.Project2;
import app.uml.model.ModelFactory;

/** The type parameters of a method's UML operation follow the order of the code. */
public class InterfaceUpdaterTest {

    @Test
    public void keptTypeParametersTakeTheOrderOfTheCode() {
        Project2 project = new Project2();
        ModelElement3 operation = project.getRepository().createElement("Operation", "convert");
        ModelElement3 t = project.getRepository().createElement("TemplateParameter", "T");
        ModelElement3 u = project.getRepository().createElement("TemplateParameter", "U");
        ModelElementCollection templates = operation.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters", true);
        templates.addMetaModelElement(u);
        templates.addMetaModelElement(t);

        CodeMethod method = ModelFactory.getInstance().createPackageElement();
        method.setName("convert");
        method.insertChild(0, typeParameter("T", t));
        method.insertChild(1, typeParameter("U", u));

        UpdateContext session = JavaModelFactory2.getInstance().getRootAccess();
        session.getInterfaceUpdater().updateInterface(method, operation, false,
                new ModificationTracker(project, new SynchronizeInfo()), null);

        assertArrayEquals(new ModelElement3[] {t, u}, templates.toMetaModelElementArray());
    }

    private static TypeParameter2 typeParameter(String name, ModelElement3 model) {
        TypeParameter2 parameter = ModelFactory.getInstance().createImportElement();
        parameter.setName(name);
        parameter.setDiagram(model);
        parameter.setState('2');
        return parameter;
    }
}
