package app.search;

import app.model.ModelElement4;

/**
 * Sorts requirements by their stereotypes' names (as the list shows them), then by name; the
 * cache builds each element's stereotype text once.
 */
class ProductActionListener2 extends RequirementComparator {

    private final ElementInfoCache cache;
    private final NameComparator byName = new NameComparator();

    ProductActionListener2(ElementInfoCache cache) {
        this.cache = cache;
    }

    @Override
    protected int compareRequirements(ModelElement4 p1, ModelElement4 p2) {
        String s1 = RequirementsListPanel.stereotypeText(p1, cache, false);
        String s2 = RequirementsListPanel.stereotypeText(p2, cache, false);
        int result = (s1 == null ? "" : s1).compareTo(s2 == null ? "" : s2);
        return result != 0 ? result : byName.compareRequirements(p1, p2);
    }
}
