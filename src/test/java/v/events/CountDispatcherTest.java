package v.events;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import v.visitor.UseCaseVisitor;

public class CountDispatcherTest {

    @Test
    public void aListenerThatClearsTheDispatcherEndsTheDispatchQuietly() {
        final CountDispatcher dispatcher = new CountDispatcher(null);
        final int[] calls = new int[1];
        for (int i = 0; i < 2; i++) {
            dispatcher.addListener((UseCaseVisitor) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { UseCaseVisitor.class }, (proxy, method, args) -> {
                        calls[0]++;
                        dispatcher.clear();
                        return null;
                    }));
        }

        dispatcher.dispatchChanged(null, null);

        assertEquals(1, calls[0]);
        assertEquals(0, dispatcher.size());
    }
}
