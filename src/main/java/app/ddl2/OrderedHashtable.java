package app.ddl2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Hashtable that keeps the order of the keys for enumeration.
 * Normally a <code>Hashtable</code> does not guarantee any order
 * of its keys.
 * In this implementation the order of inserting is kept.
 *
 */
public class OrderedHashtable extends java.util.Hashtable {
    // the order of keys
    private Vector keyOrder = new Vector();
public OrderedHashtable() {
    super();
}
/**
 * Copies the entries of the given table in the order of its keys.
 */
public OrderedHashtable( Hashtable seed ) {
    super();
    // The order copied is whatever the seed's keys() yields; a plain Hashtable seed gives no
    // defined order.
    Enumeration e = seed.keys();
    while( e.hasMoreElements() ) {
        Object key = e.nextElement();
        put( key, seed.get( key));
    }
}
/**
 * Records the key's insertion order before storing the entry.
 * 
 */
public synchronized Object put( Object key, Object value ){
    // Only a new key is appended, so overwriting a value keeps the key at its first position and
    // never duplicates it in the order.
    if( !containsKey( key)) {
        keyOrder.add( key);
    }
    return super.put( key, value);
}
/**
 * Returns the keys in the order of insertion.
 * 
 */
public synchronized Enumeration keys(){
    // Keys removed through remove() or clear() are also dropped from the order, so this
    // enumeration holds only the keys in the table.
    return keyOrder.elements();
}
/**
 * Removes the key from the insertion order before removing the entry.
 * 
 */
public synchronized Object remove( Object key ){
    keyOrder.remove( key);
    return super.remove( key);
}
/**
 * Clears the insertion order together with the entries.
 * 
 */
public synchronized void clear(){
    keyOrder.clear();
    super.clear();
}
}
