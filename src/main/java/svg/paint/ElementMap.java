package svg.paint;

import java.util.Hashtable;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Maps resource IDs to deep copies of SVG elements so that later references can look them up.
 */
public class ElementMap
{
    private Hashtable   elements = new Hashtable();

    /**
     * Retrieves the saved element data using the specified resource id as a key.
     * @param id the id used as the key in the hash table
     * @return the element data assigned to the provided resource id.
     */
    public Element getElement(String id)
    {
        return (Element)this.elements.get(id);
    }


    /**
     * Retrieves all ids used as keys in this map.
     * @return a set of all keys as strings
     */
    public Set getKeys()
    {
        // The returned key set is backed by the table, so removing keys from it changes the map.
        return this.elements.keySet();
    }


    /**
     * Places a copy of the XML element within the SVG document into the map with a unique
     * resource id that allows for data retrieval from other SVG elements.
     * @param id the unique id that maps to the provided element
     * @param element the element whose data is being mapped
     */
    public void putElement(String id, Element element)
    {
        // A deep clone is stored, so later changes to the document do not reach the map. An
        // existing ID is replaced silently.
        this.elements.put(id, (Element)element.cloneNode(true));
    }


    /**
     * Determines if there is data in the map for the specified resource id.
     * @param id the id that is used as the key in the hash table
     * @return <code>true</code> if an element is mapped to the provided resource, <code>false</code> otherwise.
     */
    public boolean containsElement(String id)
    {
        return this.elements.containsKey(id);
    }


    /**
     * Clears the current hash table of all the element data that is has mapped.
     */
    public void clear()
    {
        this.elements.clear();
    }
}
