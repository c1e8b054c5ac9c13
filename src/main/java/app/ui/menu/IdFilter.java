/*
 * Filter used by populate in customized mode; rejects elements whose id is among the excluded ids
 * stored on the model.
 */
package app.ui.menu;

import app.model.ModelElement3;

class IdFilter implements ItemFilter {
    final MemberVisibilityDialog owner;
    IdFilter(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    // Accepts an element unless its id is among the stored excluded ids.
    @Override
    public boolean accepts(ModelElement3 element) {
        boolean result = true;
        String[] members = owner.visibility.getExcludedIds(owner.model);
        // A null array means no ids are stored, so every element is accepted.
        if (members != null) {
            int n = members.length;
            String elementId = element.getId();
            // The loop stops at the first equal id; for example, ids {"a","b"} and element "b"
            // give false at i = 1.
            for (int i = 0; result && i < n; i++) {
                result = !elementId.equals(members[i]);
            }
        }
        return result;
    }
}
