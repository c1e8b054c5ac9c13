package app.content;

/**
 * The five switches of a diagram content resolution (the business process export turns all off);
 * the resolver reads none of them yet, as no caller turns one on.
 */
public class ResolveOptions {
    private final boolean[] switches;

    public ResolveOptions(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        switches = new boolean[] {first, second, third, fourth, fifth};
    }
}
