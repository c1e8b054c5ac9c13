package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class ParameterListTest {

    /** A binding of the named type whose parameters are bound to the nested bindings given. */
    private static TemplateBindInfo binding(String name, TemplateBindInfo... nested) {
        TypeBindDetails[] details = new TypeBindDetails[nested.length];
        for (int i = 0; i < nested.length; i++) {
            TemplateBindInfo info = nested[i];
            details[i] = (TypeBindDetails) Proxy.newProxyInstance(TypeBindDetails.class.getClassLoader(),
                new Class<?>[] { TypeBindDetails.class }, (proxy, method, args) -> method.isDefault()
                    ? java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args) : info);
        }
        TypeBindList list = new TypeBindList();
        for (TypeBindDetails detail : details) {
            list.add(detail);
        }
        return (TemplateBindInfo) Proxy.newProxyInstance(TemplateBindInfo.class.getClassLoader(),
            new Class<?>[] { TemplateBindInfo.class }, (proxy, method, args) -> {
                if (method.isDefault() && !method.getName().equals("getBindList")) {
                    return java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args);
                }
                switch (method.getName()) {
                case "getBindList":
                    return list;
                case "getName":
                    return name;
                case "getDescription":
                    return name + " type";
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    /** Map<String, List<Integer>>: one parameter level per nested binding, leaves without a type. */
    @Test
    public void parametersFollowTheNestedBindings() {
        TemplateBindInfo map = binding("Map", binding("String"), binding("List", binding("Integer")));

        Parameter2[] parameters = ParameterList.fromDetail(map).getParameters();
        assertEquals(2, parameters.length);
        assertEquals("String", parameters[0].getName());
        assertEquals("String type", parameters[0].getDescription());
        assertNull(parameters[0].getType());
        Parameter2[] listParameters = parameters[1].getType().getParameters();
        assertEquals("Integer", listParameters[0].getName());
        assertNull(ParameterList.fromDetail(binding("Integer")));
    }
}
