package app2.cga;

import app.diagram.ElementSource;
import app.markup.LinkSpan;
import app.model.ModelRepository2;
import app.util.ColorUtil;

/**
 * Writes a text whose link markup ([[...]]) is replaced by what renderLink makes of each link;
 * the text between the links is written through formatText. Subclasses render the links.
 */
public class LinkFormatter implements app.render.RenderOptions {

    private final LinkMode mode;
    private final LinkKind kind;
    private final LinkOptions options = new LinkOptions(true, true);

    public LinkFormatter(LinkMode mode, LinkKind kind) {
        this.mode = mode;
        this.kind = kind;
    }

    public LinkMode getMode() {
        return mode;
    }

    public LinkKind getKind() {
        return kind;
    }

    /** The window the links open in. */
    public void setTarget(String target) {
        options.setTarget(target);
    }

    /** The text with each full link rendered and the rest formatted. */
    public String formatLink(String text, ModelRepository2 repository) {
        if (text == null) {
            return null;
        }
        LinkOutput output = new LinkOutput();
        LinkSpan[] spans = ColorUtil.findLinks(text);
        int start = 0;
        for (int i = 0; spans != null && i < spans.length; i++) {
            if (spans[i].fullLink) {
                output.append(formatText(text.substring(start, spans[i].start)));
                output.append(renderLink(text, spans[i], spans[i].content, null, repository, null, options, output));
                start = spans[i].end + 1;
            }
        }
        output.append(formatText(text.substring(start)));
        return output.toString();
    }

    /** A link as the text shows it; here its content. */
    public String renderLink(String source, LinkSpan span, String label, Object data, ModelRepository2 repository,
            ElementSource scope, LinkOptions options, LinkOutput output) {
        return span.content;
    }

    protected boolean isRawHtml() {
        return false;
    }

    protected boolean isAutoLink() {
        return false;
    }

    protected String formatText(String text) {
        return text;
    }
}
