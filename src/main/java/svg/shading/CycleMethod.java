package svg.shading;

/**
 * How a gradient paints beyond its two ends; the values are the constants of {@link CycleMethods}.
 */
public final class CycleMethod {

    private final String name;

    CycleMethod(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
