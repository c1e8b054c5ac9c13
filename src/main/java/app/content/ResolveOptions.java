package app.content;

/**
 * The five switches of a diagram content resolution. The one caller (the business process export)
 * turns all off and nothing in the tree says what each means, so the resolver does not read them.
 */
public class ResolveOptions {
    private final boolean[] switches;

    public ResolveOptions(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        switches = new boolean[] {first, second, third, fourth, fifth};
    }
}
