/*
 * Implemented by objects that keep one ElementFilter, which callers may read and replace.
 */
package app.diagram.types;

public interface FilterHolder
{
    public void setFilter(ElementFilter filter);
    
    public ElementFilter getFilter();
}
