package app2.lookup;

import app.i18n.LanguageManager;
import app.links.DiagramLinkInfo;
import app.linktext.ItemLinkInfo;
import app.markup.LinkSpan;
import app.model.ModelElement3;
import app.project.Project2;
import app.util.ColorUtil;
import app.welbeno.ElementText;

/**
 * The texts of a use case description's items as its report page writes them, ready for the page:
 * an item's label is its name in the report's language, its text its value with each link to an
 * element, a diagram or a page written as the name or title it shows.
 */
public class ItemTextLookup implements TextLookup {

    private final Project2 project;

    public ItemTextLookup(Project2 project) {
        this.project = project;
    }

    /** The item's label, or null where it has no name. */
    public String labelOf(ModelElement3 item) {
        String name = item.getName();
        if (name == null || name.length() == 0) {
            return null;
        }
        return ElementText.escapeHtml(LanguageManager.getInstance().translate(name));
    }

    /** The item's text (its "value") with the names in place of its links, or null where it has none. */
    public String nameOf(ModelElement3 item) {
        String text = item.getModelPropertyAsString("value");
        if (text == null) {
            return null;
        }
        String normalized = ColorUtil.normalize(text);
        LinkSpan[] links = ColorUtil.hasLinks(normalized) ? ColorUtil.findLinks(normalized) : null;
        if (links == null || links.length == 0) {
            return ElementText.escapeHtml(text);
        }
        StringBuilder buffer = new StringBuilder();
        int start = 0;
        for (LinkSpan link : links) {
            buffer.append(normalized, start, link.start);
            buffer.append(linkText(link));
            // a span's end is its last character
            start = link.end + 1;
        }
        buffer.append(normalized.substring(start));
        return ElementText.escapeHtml(buffer.toString());
    }

    public String resolve(ModelElement3 item) {
        return nameOf(item);
    }

    private String linkText(LinkSpan link) {
        if (link.urlLink) {
            return ItemLinkInfo.parse(link.content).getText();
        }
        if (link.elementLink || link.diagramLink) {
            String id = DiagramLinkInfo.parse(link.content).getElementId();
            ModelElement3 element = ColorUtil.findModelElement(id, project.getModelRepository(), null);
            return element != null ? element.getName() : ElementText.MSG_MODEL_ELEMENT_NOT_FOUND;
        }
        return link.content;
    }
}
