package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.dependents.EditorPage;
import app.dependents.PropertyEditor;
import app.model.Generalization;
import app.model.ModelElement3;

public class RuleRegistryTest {

    private static ModelElement3 element(Class<? extends ModelElement3> type, String modelType, boolean substitutable) {
        return (ModelElement3) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> {
                switch (method.getName()) {
                case "getModelType":
                    return modelType;
                case "isSubstitutable":
                    return substitutable;
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    private static PropertyEditor editor(String propertyName, String label) {
        PropertyEditor editor = new PropertyEditor();
        editor.setPropertyName(propertyName);
        editor.setLabel(label);
        return editor;
    }

    /** A substitutable generalization shows its substitutable editor; any other the general one. */
    @Test
    public void generalizationEditorsAreShownByWhetherItIsSubstitutable() {
        RuleRegistry rules = RuleRegistry.getInstance();
        ModelElement3 substitutable = element(Generalization.class, "Generalization", true);
        ModelElement3 plain = element(Generalization.class, "Generalization", false);

        assertTrue(rules.matches(substitutable, editor("substitutable", null)));
        assertFalse(rules.matches(substitutable, editor("name", "General: ")));
        assertTrue(rules.matches(plain, editor("name", "General: ")));
        assertFalse(rules.matches(plain, editor("substitutable", null)));

        EditorPage group = new EditorPage();
        group.setPropertyName("generalGroup");
        assertTrue(rules.matchesGroup(substitutable, group));
        assertFalse(rules.matchesGroup(plain, group));
    }

    /** Types without a rule, and missing elements or editors, never match. */
    @Test
    public void typesWithoutARuleNeverMatch() {
        RuleRegistry rules = RuleRegistry.getInstance();
        assertFalse(rules.matches(element(ModelElement3.class, "Class", false), editor("name", "General: ")));
        assertFalse(rules.matches(null, editor("name", "General: ")));
        assertFalse(rules.matches(element(Generalization.class, "Generalization", false), null));
    }
}
