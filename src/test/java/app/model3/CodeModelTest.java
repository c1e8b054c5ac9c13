package app.model3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.codesync.CodeElementHolder;
import v.signature.MethodSignature;
import v.signature.NestedClassSignature;
import v.signature.ParameterSignature;
import v.visitor.NodeVisitor;

/**
 * Builds a small code model (class, method, parameter) as code sync does and checks the events
 * and signatures it produces.
 */
public class CodeModelTest {

    private final CodeElementHolder holder = new CodeElementHolder() {
        public Namespace2 createRootElement() { return null; }
        public Namespace createClassElement() { return null; }
        public NamespaceSynch createTypeElement() { return null; }
        public DataTypeSynch createEnumElement() { return null; }
        public SyncableField createFieldElement() { return null; }
        public AttributeSynch createInterfaceElement() { return null; }
        public CodeMethod createPackageElement() { return null; }
        public OperationSynch createConstructorElement() { return null; }
        public Parameter2 createEnumConstElement() { return null; }
        public ParameterSynch createMethodElement() { return null; }
        public TypeParameter2 createImportElement() { return null; }
        public Variable createModuleElement() { return null; }
        public DefaultRoot createSourceElement() { return null; }
    };

    private CodeMethod method(String name) {
        CodeMethod m = new MethodSignature(holder) {
            public void initialize() { }
        };
        m.setName(name);
        return m;
    }

    private Parameter2 parameter(String name) {
        Parameter2 p = new ParameterSignature(holder) {
            public void initialize() { }
        };
        p.setName(name);
        return p;
    }

    private Namespace namespace(String name) {
        Namespace n = new NestedClassSignature(holder) {
            public void prepare() { }
        };
        n.setName(name);
        return n;
    }

    @Test
    public void addingAParameterTellsTheMethodsVisitorsAndRenamingReachesThem() {
        CodeMethod m = method("run");
        final List<String> events = new ArrayList<String>();
        m.addListener((NodeVisitor) java.lang.reflect.Proxy.newProxyInstance(
                NodeVisitor.class.getClassLoader(), new Class<?>[] {NodeVisitor.class},
                (proxy, call, args) -> {
                    events.add(call.getName() + ":" + (args[0] instanceof ModelElement2
                            ? ((ModelElement2) args[0]).getName() : args[0] + "->" + args[1]));
                    return null;
                }));
        Parameter2 p = parameter("count");

        assertTrue(m.addElement(p));
        m.setName("start");

        assertSame(p, m.getParameter(0));
        assertSame(m, p.getOwnerElement());
        assertEquals("[enter:count, visit:run->start]", events.toString());
    }

    @Test
    public void nestedClassesAndMethodsGetQualifiedNamesAndSignatures() {
        Namespace outer = namespace("Outer");
        Namespace inner = namespace("Inner");
        outer.addElement(inner);
        inner.updateQualifiedName();
        assertEquals("Outer$Inner", inner.getQualifiedName());

        CodeMethod m = method("run");
        m.addElement(parameter("count"));
        m.setStatic(true);
        inner.addElement(m);
        m.updateSignature();
        assertEquals("~run(int)", m.getCodeSignature());
        assertSame(m, inner.getProperty(0));
    }
}
