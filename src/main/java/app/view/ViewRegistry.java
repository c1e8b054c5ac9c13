/*
 * Keeps a list of distinct, non-null views plus a cached array of them. Every add or remove that
 * changes the list clears the cache, so getViews rebuilds the array only after a change and
 * otherwise returns the same array.
 */
package app.view;

import java.util.Vector;

public class ViewRegistry {

    private Vector views = new Vector<>();

    private DiagramView[] viewArray;

    public void addView(DiagramView view) {
        if( view==null ) return;
        if( !views.contains(view) ) {
            views.add(view);
            viewArray=null;
        }
    }

    public DiagramView[] getViews() 
    {
        if(viewArray==null)
        {
            viewArray=new DiagramView[views.size()];
            views.toArray(viewArray);
        }
        return viewArray;
    }

    public void removeView(DiagramView view) {
        if( view==null ) return;
        if( views.contains(view) )
        {
            views.remove(view);
            viewArray=null;
        }
    }

    public int getViewCount() 
    {
        return views.size();
    }
}
