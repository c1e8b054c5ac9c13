/*
 * Saves a FilterHolder's section tree into a plugin XML element and loads it back. The tree is
 * written as a LorviRio element holding an RpSectionFilterList, whose RpSectionFilter entries
 * carry name and visible attributes and may hold a nested list for their children. Save and load
 * recurse through saveSectionList and saveSection, and loadSectionList and loadSection, in
 * matching pairs.
 */
package app.lorvirio;

import java.util.Iterator;

import app.xml.XmlElement;

public class LorviRioSerializer {
    private static final String FILTER_TAG = "LorviRio";
    private static final String SECTION_LIST_TAG = "RpSectionFilterList";
    private static final String SECTION_TAG = "RpSectionFilter";
    private static final String NAME_ATTR = "name";
    private static final String VISIBLE_ATTR = "visible";

    /**
     * Writes nothing at all when the holder never created a list, leaving any existing LorviRio
     * element untouched.
     */
    public void saveFilters(XmlElement plugin, FilterHolder filterHolder) {
        // Passing false keeps a save from creating a list in a holder that never had one.
        FilterSectionList sections = filterHolder.getSectionList(false);

        if (sections != null) {
            XmlElement sourcesElem = plugin.getChild(FILTER_TAG, 0);

            if (sourcesElem == null) {
                sourcesElem = plugin.addChild(FILTER_TAG);
            } else {
                // An existing LorviRio element is emptied first so that repeated saves replace the
                // old tree instead of appending a second list.
                sourcesElem.removeAllChildren();
            }
            saveSectionList(sourcesElem, sections);
        }
    }

    private void saveSectionList(XmlElement parent, FilterSectionList list) {
        if (list != null) {
            // A section with no child list writes no nested element, while an empty list still
            // writes an empty RpSectionFilterList.
            XmlElement listElem = parent.addChild(SECTION_LIST_TAG);
            int size = list.size();

            for (int i = 0; i < size; i++) {
                FilterSection section = list.getSection(i);

                saveSection(listElem, section);
            }
        }
    }

    private void saveSection(XmlElement parent, FilterSection section) {
        if (section != null) {
            XmlElement sectionElem = parent.addChild(SECTION_TAG);

            sectionElem.setAttribute(NAME_ATTR, section.getName());
            sectionElem.setBooleanAttribute(VISIBLE_ATTR, section.isVisible());
            // Passing false keeps saving from giving childless sections an empty child list as a
            // side effect.
            saveSectionList(sectionElem, section.getChildren(false));
        }
    }

    /**
     * A missing LorviRio or list element leaves the holder's current list as it is; only a present
     * list replaces it.
     */
    public void loadFilters(XmlElement plugin, FilterHolder filterHolder) {
        XmlElement filtersElem = plugin.getChild(FILTER_TAG, 0);

        if (filtersElem != null) {
            XmlElement listElem = filtersElem.getChild(SECTION_LIST_TAG, 0);

            if (listElem != null) {
                FilterSectionList list = filterHolder.getSectionList(true);

                // Clearing first makes a load replace the current sections instead of merging with
                // them.
                list.clear();
                loadSectionList(listElem, list);
            }
        }
    }

    private void loadSectionList(XmlElement parent, FilterSectionList list) {
        if (parent != null) {
            Iterator iter = parent.getChildren(SECTION_TAG);

            if (iter != null) {
                while (iter.hasNext()) {
                    XmlElement sectionElem = (XmlElement)iter.next();

                    loadSection(sectionElem, list);
                }
            }
        }
    }

    private void loadSection(XmlElement sectionElem, FilterSectionList list) {
        if (sectionElem != null) {
            String name = sectionElem.getAttribute(NAME_ATTR, (String)null);
            // true is passed as the fallback value, matching the default visibility of a new
            // FilterSection.
            boolean visible = sectionElem.getBooleanAttribute(VISIBLE_ATTR, true);
            // findSection merges elements with the same name: the later element's visibility wins
            // and the children of both end up in one child list.
            FilterSection section = list.findSection(name, true);

            section.setVisible(visible);

            XmlElement childElem = sectionElem.getChild(SECTION_LIST_TAG, 0);

            if (childElem != null) {
                // The child list is created only when the element has a nested list, mirroring how
                // saving omits it.
                FilterSectionList children = section.getChildren(true);

                loadSectionList(childElem, children);
            }
        }
    }
}
