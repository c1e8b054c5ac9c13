package v.cjr;

/** The caption is the element's own name. */
public class NameSource extends TextSource {
    public NameSource() {
        super(null);
    }
}
