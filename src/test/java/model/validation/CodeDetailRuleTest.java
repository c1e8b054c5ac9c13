package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.elements.DotnetAttributeDetail;

public class CodeDetailRuleTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(p, method, args) : handler.invoke(p, method, args)));
    }

    /** An attribute whose C++/C#/Visual Basic code detail holds the given flags. */
    private static ModelElement3 attribute(Map<String, Boolean> flags) {
        DotnetAttributeDetail detail = proxy(DotnetAttributeDetail.class, (p, method, args) -> {
            switch (method.getName()) {
            case "getModelPropertyAsBoolean": return flags.getOrDefault(args[0], false);
            case "getModelPropertyAsString": return null;
            case "getModelPropertyAsInt": return 0;
            case "getModelType": return "DotNetAttributeCodeDetail";
            case "getEventAccessors": return null;
            default: throw new UnsupportedOperationException(method.getName());
            }
        });
        return proxy(ModelElement3.class, (p, method, args) -> {
            if (method.getName().equals("getModelPropertyAsCompositeMetaModelElement")
                && "dotnetCodeDetail".equals(args[0])) {
                return detail;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private static ModelRepository2 repository(String language) {
        return proxy(ModelRepository2.class, (p, method, args) -> {
            if (method.getName().equals("getLanguage")) {
                return language;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    /**
     * A code detail flag set away from its default makes the rule match, but only where the
     * repository's language checks that flag: C# checks "unsafe", C++ does not.
     */
    @Test
    public void aFlagAwayFromItsDefaultMatchesWhereTheLanguageChecksIt() {
        CodeDetailRule rule = new CodeDetailRule();
        assertFalse(rule.matches(attribute(Map.of()), repository("C#")));
        assertTrue(rule.matches(attribute(Map.of("unsafe", true)), repository("C#")));
        assertFalse(rule.matches(attribute(Map.of("unsafe", true)), repository("C++")));
        assertTrue(rule.matches(attribute(Map.of("final", true)), repository("C++")));
    }
}
