package v.codegen;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.model.AttributeDeclaration;
import app.model.ModelElement3;
import app.model.SchemaElement;
import v.model.LocalElementDeclaration;

public class CodeGeneratorTest {

    /** A model element of the given interface that answers the given getters, and null, 0 or false else. */
    private static <T> T element(Class<T> type, String modelType, String name, Map<String, Object> values,
            ModelElement3... children) {
        Map<String, Object> answers = new HashMap<String, Object>(values);
        answers.put("getModelType", modelType);
        answers.put("getName", name);
        List<ModelElement3> kids = Arrays.asList(children);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            String m = method.getName();
            if (m.equals("childIterator")) {
                List<ModelElement3> found = new ArrayList<ModelElement3>();
                for (ModelElement3 kid : kids) {
                    if (args == null || args[0].equals(kid.getModelType())) found.add(kid);
                }
                return found.iterator();
            }
            if (m.equals("equals")) return proxy == args[0];
            if (m.equals("hashCode")) return System.identityHashCode(proxy);
            if (answers.containsKey(m)) return answers.get(m);
            Class<?> r = method.getReturnType();
            if (r == int.class) return 0;
            if (r == boolean.class) return false;
            return null;
        }));
    }

    @Test
    public void generatesTheSchemaWithItsElementAndAttributeDeclarations() {
        Map<String, Object> decl = new HashMap<String, Object>();
        decl.put("getMinOccurs", 0);
        decl.put("getMaxOccurs", -1);
        decl.put("getForm", 1);
        LocalElementDeclaration order = element(LocalElementDeclaration.class, "XSDElement", "order", decl);
        Map<String, Object> attr = new HashMap<String, Object>();
        attr.put("getForm", 1);
        attr.put("getUse", 3);
        AttributeDeclaration id = element(AttributeDeclaration.class, "XSDAttribute", "id", attr);
        Map<String, Object> schema = new HashMap<String, Object>();
        schema.put("getTargetNamespace", "urn:orders");
        schema.put("getElementFormDefault", 2);
        SchemaElement root = element(SchemaElement.class, "XSDSchema", null, schema, order, id);

        GenerationContext context = new GenerationContext();
        context.setSource(root);
        String text = new CodeGenerator().generate(context, null).getText();

        assertTrue(text, text.contains("<xsd:schema"));
        assertTrue(text, text.contains("targetNamespace=\"urn:orders\""));
        assertTrue(text, text.contains("elementFormDefault=\"unqualified\""));
        assertTrue(text, text.contains("xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""));
        assertTrue(text, text.matches("(?s).*<xsd:element[^>]* name=\"order\".*"));
        assertTrue(text, text.matches("(?s).*<xsd:element[^>]* maxOccurs=\"unbounded\".*"));
        assertTrue(text, text.matches("(?s).*<xsd:element[^>]* minOccurs=\"0\".*"));
        assertTrue(text, text.matches("(?s).*<xsd:element[^>]* form=\"qualified\".*"));
        assertTrue(text, text.matches("(?s).*<xsd:attribute[^>]* form=\"qualified\".*"));
        assertTrue(text, text.matches("(?s).*<xsd:attribute[^>]* use=\"required\".*"));
    }
}
