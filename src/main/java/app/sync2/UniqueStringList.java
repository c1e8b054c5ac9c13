/*
 * String list that keeps insertion order and skips values already present by equals, checked with
 * a linear contains.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.List;

public class UniqueStringList
{
    private List<String> values = new ArrayList<>();

    public void addUnique( String item )
    {
        if (! values.contains( item ))
            values.add( item );
    }

    public List<String> getValues() { return values; }
}
