/*
 * Keeps pages in insertion order in an untyped list that getPages returns directly.
 */
package visio.model;

import java.util.ArrayList;
import java.util.List;

public class PageCollection {

    private List pages = new ArrayList();

    public PageCollection() {
    }

    public List getPages() {
        return this.pages;
    }

    public void addPage(Page element) {
        pages.add(element);
    }
}
