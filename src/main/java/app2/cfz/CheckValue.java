package app2.cfz;

/** Where an extension branches off: the number of the step (name) and its branch index there (count). */
public class CheckValue {

    public final String name;
    public final int count;

    public CheckValue(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
