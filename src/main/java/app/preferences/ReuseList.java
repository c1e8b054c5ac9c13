package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

/**
 * The names of the elements of one kind (classes, interfaces, packages) kept for reuse, stored as
 * "content" children of one element.
 */
public class ReuseList extends XmlBoundBean {
    private final List<String> entries = new ArrayList<String>();

    public String[] getEntries() {
        return entries.toArray(new String[0]);
    }

    @Override
    public void writeTo(XmlElement tag) {
        for (String entry : entries)
            tag.addChild("content").setAttribute("value", entry);
    }

    @Override
    public void readFrom(XmlElement tag) {
        entries.clear();
        for (int i = 0, count = tag.countChildren("content"); i < count; i++)
            entries.add(tag.getChild("content", i).getAttribute("value", ""));
    }
}
