/*
 * Puts a found reference back into recorded attribute changes. The walk from ArtifactVisitor
 * reaches every item. For each item that the accessor accepts and whose name equals the target
 * type, the visitor looks up the named attribute changes, finds targetValue in the old array, and
 * inserts that entry into the new value at the same index. If the result equals the old value, the
 * change is dropped through the accessor; otherwise the new value is replaced.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;
import app.model.ModelReference;

/**
 * Visitor to update model reference for given item type.
 */
final class ReferenceUpdateVisitor extends ArtifactVisitor {
    final ReferenceAccessor accessor;
    final String targetType;
    final String[] attributeNames;
    final String targetValue;

    ReferenceUpdateVisitor(ReferenceAccessor accessor, String targetType, String[] attrs, String value) {
        this.accessor = accessor;
        this.targetType = targetType;
        attributeNames = attrs;
        targetValue = value;
    }

    @Override
    public void visit(app.model.ModelItem item) {
        // Children are handled before the item itself.
        super.visit(item);
        if (accessor.matches(item) && targetType.equals(accessor.nameOf(item))) {
            ChangeState[] attrs = accessor.attributesOf(item);
            if (attrs != null) {
                // e.g. ActivitySwimlane2.horizontalPartitions
                for (String attributeName : attributeNames) {
                    // Only the first change state with a given name is handled, because of the
                    // break below.
                    for (ChangeState atr : attrs) {
                        if (atr.getName().equals(attributeName)) {
                            //compIdx->要删除的标识符在数组中的下标
                            int compIdx = -1;
                            Object oldPartition = atr.getOldValue();
                            if (oldPartition instanceof Object[]) {
                                Object[] partitions = (Object[]) oldPartition;
                                Object founded = null;
                                // An entry matches when it is a ModelReference whose id equals
                                // targetValue, or when it equals targetValue itself; the first
                                // match wins.
                                for (int i = 0; i < partitions.length; i++) {
                                    boolean foundRef = false;
                                    if (partitions[i] instanceof ModelReference) {
                                        if (((ModelReference) partitions[i]).getId().equals(targetValue)){
                                            foundRef = true;
                                        }
                                    }
                                    else if (targetValue.equals(partitions[i])) {
                                        foundRef = true;
                                    }
                                    if (foundRef) {
                                        compIdx = i;
                                        founded = partitions[i];
                                        break;
                                    }
                                }
                                if (compIdx != -1) {
                                    // add to partitions
                                    ChangeState lastState = atr;
                                    Object newPartitions = lastState.getNewValue();
                                    // With no new value yet, the result holds only the found
                                    // entry.
                                    if (newPartitions == null) {
                                        newPartitions = new Object[] {
                                            founded
                                        };
                                    } else if (newPartitions instanceof Object[]) {
                                        List lst = new ArrayList();
                                        for (Object o : (Object[]) newPartitions) {
                                            lst.add(o);
                                        }
                                        // This is skipped when the new list already holds the
                                        // entry. An index past the end appends: for old [A, B, C],
                                        // new [A] and target C, index 2 is not below size 1, so
                                        // the result is [A, C].
                                        if (!lst.contains(founded)) {
                                            if (compIdx < lst.size()) {
                                                lst.add(compIdx, founded);
                                            } else {
                                                lst.add(founded);
                                            }
                                        }
                                        newPartitions = lst.toArray(new Object[lst.size()]);
                                    }

                                    // For example, old [A, B, C], new [A, C] and target B give
                                    // index 1 and a new value of [A, B, C], which equals the old
                                    // value, so the change is removed. A new value that is neither
                                    // null nor an array is compared unchanged.
                                    if (ModelDiffMerger.sameValue(oldPartition,
                                        newPartitions)) {
                                        // old and new values are the same - drop the attribute change
                                        accessor.updateAttribute(item, atr);
                                    } else {
                                        atr.setNewValue(newPartitions);
                                    }
                                }

                            }

                            break;
                        }
                    }
                }
            }
        }
    }
}
