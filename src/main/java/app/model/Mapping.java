/*
 * Named list of string pairs, stored flat so that the first value of each pair sits at an even
 * index and the second value directly after it.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of value pairs.
 *
 */

public class Mapping extends Item
{
    public Mapping(Workspace2 owner)
    {
        super(owner);
        this.pairs = new ArrayList();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void addPair(String nameValue, String typeValue)
    {
        pairs.add(nameValue);
        pairs.add(typeValue);
    }

    public String[] getFirstValues()
    {
        // Half the list size counts the pairs. Pairs ("a","int") and ("b","long") are stored as
        // [a,int,b,long], which gives first values [a,b] here and second values [int,long] below.
        // With no pairs, both arrays are empty.
        String[] u = new String[pairs.size() / 2];
        for (int i = 0; i < u.length; i++) {
            u[i] = (String) pairs.get(i * 2);
        }
        return u;
    }

    public String[] getSecondValues()
    {
        String[] u = new String[pairs.size() / 2];
        for (int i = 0; i < u.length; i++) {
            u[i] = (String) pairs.get(i * 2 + 1);
        }
        return u;
    }

    private String name;
    private List pairs;

    /** The parameter names of the type definition, the first value of each pair. */
    public String[] getParameterNames()
    {
        return getFirstValues();
    }

    public String[] getParameterValues()
    {
        return getSecondValues();
    }
}
