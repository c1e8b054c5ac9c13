package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fresh names for generated items (a sequence generator that has no name yet): "generator1",
 * "generator2", ... in the order they are asked for.
 */
public final class UniqueNames {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private UniqueNames() {
    }

    public static String next() {
        return "generator" + COUNT.incrementAndGet();
    }
}
