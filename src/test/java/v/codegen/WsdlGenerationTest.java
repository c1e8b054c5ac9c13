package v.codegen;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.model.DefinitionsModel;
import app.model.InputModel;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.PartModel;

public class WsdlGenerationTest {

    /** A model element of the given interface with a parent, children and the given getters. */
    private static <T extends ModelElement3> T element(Class<T> type, String modelType, String name,
            Map<String, Object> values, ModelElement3 parent, List<ModelElement3> kids) {
        Map<String, Object> answers = new HashMap<String, Object>(values);
        answers.put("getModelType", modelType);
        answers.put("getName", name);
        answers.put("getParent", parent);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type, ModelParent.class }, (proxy, method, args) -> {
            String m = method.getName();
            if (m.equals("childIterator")) {
                List<ModelElement3> found = new ArrayList<ModelElement3>();
                for (ModelElement3 kid : kids) {
                    if (args == null || args[0].equals(kid.getModelType())) found.add(kid);
                }
                return found.iterator();
            }
            if (m.equals("getModelPropertyByName") && "targetNamespace".equals(args[0])
                    && answers.containsKey("getTargetNamespace")) {
                ModelProperty p = new ModelProperty("targetNamespace");
                p.setValue(answers.get("getTargetNamespace"));
                return p;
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
    public void generatesMessagesAndPortTypesWithReferencesQualifiedByTheTargetNamespace() {
        List<ModelElement3> defKids = new ArrayList<ModelElement3>();
        Map<String, Object> ns = new HashMap<String, Object>();
        ns.put("getTargetNamespace", "urn:shop");
        DefinitionsModel defs = element(DefinitionsModel.class, "WSDLDefinitions", "Shop", ns, null, defKids);

        List<ModelElement3> msgKids = new ArrayList<ModelElement3>();
        ModelElement3 message = element(ModelElement3.class, "WSDLMessage", "orderRequest",
                new HashMap<String, Object>(), defs, msgKids);
        Map<String, Object> part = new HashMap<String, Object>();
        part.put("getType", element(ModelElement3.class, "XSDComplexType", "Order", new HashMap<String, Object>(),
                defs, new ArrayList<ModelElement3>()));
        msgKids.add(element(PartModel.class, "WSDLPart", "body", part, message, new ArrayList<ModelElement3>()));

        List<ModelElement3> opKids = new ArrayList<ModelElement3>();
        List<ModelElement3> portKids = new ArrayList<ModelElement3>();
        ModelElement3 portType = element(ModelElement3.class, "WSDLPortType", "OrderPort",
                new HashMap<String, Object>(), defs, portKids);
        ModelElement3 operation = element(ModelElement3.class, "WSDLOperation", "placeOrder",
                new HashMap<String, Object>(), portType, opKids);
        Map<String, Object> input = new HashMap<String, Object>();
        input.put("getMessage", message);
        opKids.add(element(InputModel.class, "WSDLInput", null, input, operation, new ArrayList<ModelElement3>()));
        portKids.add(operation);
        defKids.add(message);
        defKids.add(portType);

        GenerationContext context = new GenerationContext();
        context.setSource(defs);
        String text = new CodeGenerator().generate(context, null).getText();

        assertTrue(text, text.matches("(?s).*<wsdl:definitions[^>]* targetNamespace=\"urn:shop\".*"));
        assertTrue(text, text.matches("(?s).*<wsdl:definitions[^>]* xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\".*"));
        assertTrue(text, text.matches("(?s).*<wsdl:definitions[^>]* xmlns:tns=\"urn:shop\".*"));
        assertTrue(text, text.matches("(?s).*<wsdl:message name=\"orderRequest\">\\s*<wsdl:part name=\"body\" type=\"tns:Order\"/>.*"));
        assertTrue(text, text.matches(
                "(?s).*<wsdl:portType name=\"OrderPort\">\\s*<wsdl:operation name=\"placeOrder\">\\s*<wsdl:input message=\"tns:orderRequest\"/>.*"));
    }
}
