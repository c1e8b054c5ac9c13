/*
 * Orders Operation2 objects by their own compareTo so StateElement.getDefaultItems can sort the
 * default state's operations; other argument types throw ClassCastException.
 */
package app.parser.states;

import java.util.Comparator;

class SortComparator implements Comparator
                              {
    final StateElement owner;

    SortComparator(StateElement owner) {
        this.owner = owner;
    } //cons

    public int compare( Object o1,
                        Object o2
    ) {
        Operation2 oper1 = (Operation2)o1;
        Operation2 oper2 = (Operation2)o2;

        return oper1.compareTo(oper2);
    } //compare()

} //SortComparator
