package app.editor3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.uml.model.ModelFactory;

public class ModelTreeModelTest {

    /** A package lists its sub-packages first, then its classes. */
    @Test
    public void packageShowsSubPackagesThenClasses() {
        ModelFactory factory = ModelFactory.getInstance();
        DefaultRoot root = factory.createSourceElement();
        Namespace2 pkg = factory.createRootElement();
        root.addSubNamespace(pkg);
        Namespace2 sub = factory.createRootElement();
        Namespace cls = factory.createClassElement();
        Namespace cls2 = factory.createClassElement();
        pkg.addSubNamespace(cls);
        pkg.addSubNamespace(cls2);
        pkg.addSubNamespace(sub);

        ModelTreeModel model = new ModelTreeModel(root);

        assertEquals(3, model.getChildCount(pkg));
        assertSame(sub, model.getChild(pkg, 0));
        assertSame(cls, model.getChild(pkg, 1));
        assertSame(cls2, model.getChild(pkg, 2));
        assertEquals(0, model.getIndexOfChild(pkg, sub));
    }

    /** A class's index of a child is where getChild finds it: owner, operations, then attributes. */
    @Test
    public void classIndexOfChildMatchesGetChild() {
        ModelFactory factory = ModelFactory.getInstance();
        Namespace cls = factory.createClassElement();
        CodeMethod owner = factory.createPackageElement();
        cls.setOwner(owner);
        NamespaceSynch operation = factory.createTypeElement();
        cls.addOperation(operation);
        DataTypeSynch attribute = factory.createEnumElement();
        cls.addAttribute(attribute);

        ModelTreeModel model = new ModelTreeModel(factory.createSourceElement());

        assertSame(attribute, model.getChild(cls, 2));
        assertEquals(2, model.getIndexOfChild(cls, attribute));
        assertEquals(0, model.getIndexOfChild(cls, owner));
    }
}
