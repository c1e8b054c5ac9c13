/*
 * Orders EditorNode objects by the position of their TaggedValue in a given list of ModelHolder
 * elements, not by name. A node whose model is not in the list takes the fixed default index.
 */
package app.diagram5;

import java.util.Comparator;
import java.util.List;

import app2.model.ModelHolder;
import app.model.TaggedValue;

class IndexComparator implements Comparator {
        IndexComparator(AbstractElementList owner, List elements, int defIndex) {
            this.owner = owner;
            this.elements = elements;
            defaultIndex = defIndex;
        }

        private int indexOf(EditorNode elem) {
            TaggedValue model = elem.getModel();
            for (int idx = 0; idx < elements.size(); idx++) {
                // Matches by reference identity, not equals, and scans the list again on every
                // call.
                if (model == ((ModelHolder)elements.get(idx)).getTaggedValue())
                  return idx;
            }
            return defaultIndex;
        }

        /** Compare se basa en el orden de la lista con la que fué creado, y no en el orden alfabetico */
        public int compareNodes(EditorNode elem1, EditorNode elem2) {
            // For example, with A, B, C listed and default 99, a node on B against an unlisted
            // node gives 1 - 99 = -98, so B sorts first.
            return indexOf(elem1) - indexOf(elem2);
        }

        public int compare(Object o1, Object o2) {
            return compareNodes((EditorNode)o1, (EditorNode)o2);
        }

        final List elements;
        final int defaultIndex;
        final AbstractElementList owner;
    }
