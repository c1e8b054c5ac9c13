package app.sort;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelElement4;

public class SortComparisonTest {

    private static <T> T element(Class<T> type, final Object metaModelElement, final String userId) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> "getMetaModelElement".equals(method.getName()) ? metaModelElement
                        : "getUserID".equals(method.getName()) ? userId : null));
    }

    @Test
    public void sortsByIdAnElementWithoutAMetaModelElementFirst() {
        ModelElement4 withId = element(ModelElement4.class, element(ModelElement3.class, null, "UC1"), null);
        ModelElement4 withoutMeta = element(ModelElement4.class, null, null);
        ModelElement4[] elements = { withId, withoutMeta };

        SortComparison.sortById(elements, true);

        assertSame(withoutMeta, elements[0]);
        assertSame(withId, elements[1]);
    }
}
