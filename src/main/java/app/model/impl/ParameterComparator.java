/*
 * Orders parameters by ascending getIndex for AbstractMethod.getParameters. Equal indexes compare
 * as 0, so the stable sort keeps them in insertion order.
 */
package app.model.impl;

import java.util.Comparator;

import app.model18.FieldModel;

class ParameterComparator implements Comparator
{
    final AbstractMethod method;

    ParameterComparator (AbstractMethod m)
    {
        this.method = m;
    }

    public int compare (Object o1, Object o2)
    {
        FieldModel p1 = (FieldModel) o1;
        FieldModel p2 = (FieldModel) o2;
        // Explicit comparisons give the right sign even for extreme indexes, where subtracting one
        // from the other could overflow.
        if (p1.getIndex() < p2.getIndex())
            return -1;
        else if (p1.getIndex() == p2.getIndex())
            return 0;
        else
            return 1;
    }
}
