package app.selritia.request;

/** A result that SelritiaClient keeps, with the time it was stored. */
public class CacheEntry<T> {

    private final long time;
    private final T value;

    public CacheEntry(long time, T value) {
        this.time = time;
        this.value = value;
    }

    /** When the value was stored, in milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    /** Whole seconds since the value was stored. */
    public long getAgeSeconds() {
        return (System.currentTimeMillis() - time) / 1000L;
    }

    public T getValue() {
        return value;
    }
}
