/*
 * During init, each shortcut is registered with the reader as a named item under its own Id, and
 * getName then answers with the target Id read from a:TargetID. load and release do nothing.
 */
package app.diagram.parse;

import app.report2.LogicalModelReader;
import app.visio.events.NameSupplier;
import app.xml.XmlElement;

/**
 * Registers a shortcut under its Id, keeping the Id of the object it targets.
 */
public class ShortcutLoader extends ObjectParserBase implements NameSupplier {
    private String targetId;

    public ShortcutLoader(XmlElement e, LogicalModelReader ep) {
        super(e, ep);
    }

    @Override
    public String getName() {
        return targetId;
    }

    @Override
    public void init() {
        var ep = getContext();
        var e = getElement();

        targetId = readString(e, "a:TargetID");
        var id = e.getAttribute("Id", (String) null);
        ep.addNamedItem(this, id);
    }

    @Override
    public void load() {
    }

    @Override
    public void release() {
    }
}
