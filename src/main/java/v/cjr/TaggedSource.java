package v.cjr;

/** The caption is the value of the element's tagged value of the given name. */
public class TaggedSource extends TextSource {
    public TaggedSource(String tagName) {
        super(tagName);
    }
}
