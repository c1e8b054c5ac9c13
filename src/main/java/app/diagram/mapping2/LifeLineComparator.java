/*
 * Orders VariableSpec entries by their value strings, which TimingMapping uses to sort parsed
 * variables before it builds time instances.
 */
package app.diagram.mapping2;

import java.util.Comparator;

class LifeLineComparator implements Comparator {

    final TimingMapping owner;

    LifeLineComparator(TimingMapping owner0) {
        super();
        this.owner = owner0;
    }

    public int compare(Object a, Object b) {
        VariableSpec v1 = (VariableSpec) a;
        VariableSpec v2 = (VariableSpec) b;
        // Null values sort first and two nulls compare equal. Non-null values use plain String
        // order, so "10" sorts before "9".
        if (v1.value == null && v2.value == null) {
            return 0;
        } else if (v1.value == null) {
            return -1;
        } else if (v2.value == null) {
            return 1;
        } else {
            return v1.value.compareTo(v2.value);
        }
    }


}
