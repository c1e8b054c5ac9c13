/*
 * Keeps TabPanels in insertion order, and findTab returns the first one whose tab name equals the
 * given name.
 */
package app.dependents;

import java.util.ArrayList;
import java.util.Iterator;

/**

  <p>The class that have list of TabPanel.</p>

  @see TabPanel

*/
public class TabList
{

    private ArrayList tabs = null;

    public TabList()
    {
        tabs = new ArrayList(12);
    }

    public TabPanel findTab(String name)
    {
        TabPanel ret = null;
        // A null name returns null without scanning. Among tabs sharing a name, the earliest added
        // is returned.
        if( null != name )
        {
            for( Iterator iter = tabs.iterator(); null == ret && iter.hasNext(); )
            {
                TabPanel tp = (TabPanel)iter.next();
                if( name.equals( tp.getTabName() ) )
                {
                    ret = tp;
                }
            }
        }
        return ret;
    }

    public Iterator tabIterator()
    {
        // The iterator runs over the live list, so adding or removing tabs while iterating makes
        // it throw ConcurrentModificationException.
        return tabs.iterator();
    }

    public void removeTab(TabPanel tab)
    {
        tabs.remove( tab );
    }

    public void addTab(TabPanel tab)
    {
        // Duplicates are allowed; removeTab removes only the first equal occurrence.
        tabs.add( tab );
    }

}
