package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;

import app.model.ModelElement3;
import model.elements.XmlElementDetail;
import model.elements.XsdAttribute;
import model.elements.XsdFieldType;

public class XmlSchemaRulesTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(p, method, args) : handler.invoke(p, method, args)));
    }

    /** A model element of the given type whose string properties and composites are the maps'. */
    private static <T> T element(Class<T> type, Map<String, String> values, Map<String, ModelElement3> parts) {
        return proxy(type, (p, method, args) -> {
            switch (method.getName()) {
            case "getModelPropertyAsString":
            case "getModelPropertyAsStringSelection": return values.get(args[0]);
            case "getModelPropertyAsCompositeMetaModelElement":
            case "getModelPropertyAsMetaModelElement": return parts.get(args[0]);
            case "getModelType": return type.getSimpleName();
            default: throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    /** An attribute field type departs from its defaults by its "use" or its fixed value. */
    @Test
    public void attributeFieldTypeMatchesWhenUseOrFixedIsSet() {
        XmlFieldTypeRule rule = new XmlFieldTypeRule();
        for (Map<String, String> values : new Map[] { Map.of(), Map.of("use", "required"), Map.of("fixed", "1") }) {
            XsdAttribute detail = element(XsdAttribute.class, values, Map.of());
            XsdFieldType fieldType = element(XsdFieldType.class, Map.of(), Map.of("type", detail));
            ModelElement3 attribute = element(ModelElement3.class, Map.of(), Map.of("fieldType", fieldType));
            assertTrue(values.toString(), rule.matches(attribute, null) == !values.isEmpty());
        }
    }

    /** An element detail departs from its defaults by a setting or by a substitution group. */
    @Test
    public void elementDetailChangesBySettingOrSubstitutionGroup() {
        XmlSchemaDetailChanged rule = new XmlSchemaDetailChanged();
        ModelElement3 plain = element(ModelElement3.class, Map.of(), Map.of());
        XmlElementDetail unset = element(XmlElementDetail.class, Map.of(), Map.of());
        XmlElementDetail nillable = element(XmlElementDetail.class, Map.of("nillable", "true"), Map.of());
        XmlElementDetail substituted = element(XmlElementDetail.class, Map.of(), Map.of("substitutionGroup", plain));
        assertFalse(rule.evaluate(element(ModelElement3.class, Map.of(), Map.of("xsDetail", unset)), null));
        assertTrue(rule.evaluate(element(ModelElement3.class, Map.of(), Map.of("xsDetail", nillable)), null));
        assertTrue(rule.evaluate(element(ModelElement3.class, Map.of(), Map.of("xsDetail", substituted)), null));
    }
}
