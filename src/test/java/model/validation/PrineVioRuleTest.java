package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.Annotation2;
import app.model.AnnotationContainer;
import app.model.AnnotationList;
import app.model.ModelElement3;
import app.model.ModelProperty;

public class PrineVioRuleTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(p, method, args) : handler.invoke(p, method, args)));
    }

    /** An attribute whose Java code detail keeps the given annotations in its property (none: no list yet). */
    private static ModelElement3 attribute(AnnotationList annotations) {
        AnnotationContainer detail = proxy(AnnotationContainer.class, (p, method, args) -> {
            if (method.getName().equals("getModelPropertyByName") && "annotations".equals(args[0])) {
                ModelProperty property = new ModelProperty("annotations");
                property.setValue(annotations);
                return property;
            }
            throw new UnsupportedOperationException(method.getName());
        });
        return proxy(ModelElement3.class, (p, method, args) -> {
            if (method.getName().equals("getModelPropertyAsCompositeMetaModelElement")
                && "prineVio".equals(args[0])) {
                return detail;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    /** Only an attribute whose Java code detail carries an annotation matches. */
    @Test
    public void anAttributeMatchesOnlyWhenItsJavaDetailCarriesAnAnnotation() {
        AnnotationList annotated = new AnnotationList();
        Annotation2 annotation = new Annotation2(null);
        annotation.setCaption("Lazy");
        annotated.add(annotation);

        PrineVioRule rule = new PrineVioRule();
        assertTrue(rule.matches(attribute(annotated), null));
        assertFalse(rule.matches(attribute(new AnnotationList()), null));
        assertFalse(rule.matches(attribute(null), null));
    }
}
