/*
 * A source of items returned as an ArrayList of untyped elements.
 */
package v.orm;

import java.util.ArrayList;

public interface ListSource {

    public ArrayList getItems();
}
