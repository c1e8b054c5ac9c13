/*
 * Serializable wrapper around a HashMap from keys to Integer positions, read by IndexComparator.
 */
package graph.layout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class IndexTable implements Serializable {
    Map table = new HashMap();
}
