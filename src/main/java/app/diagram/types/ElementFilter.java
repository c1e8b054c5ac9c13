/*
 * Contract for filters that keep a type list and decide which objects they accept.
 */
package app.diagram.types;

public interface ElementFilter
{
    public String[] getTypes();
    public void setTypes(String[] types);
    
    public boolean accepts(Object object);
}
