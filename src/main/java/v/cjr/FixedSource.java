package v.cjr;

/** The caption is a fixed text. */
public class FixedSource extends TextSource {
    public FixedSource(String text) {
        super(text);
    }
}
