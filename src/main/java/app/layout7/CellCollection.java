/*
 * Contract for an ordered, index-addressed list of Cell2 objects that can also be searched by key.
 */
package app.layout7;

import java.util.Iterator;

public interface CellCollection {

 public void insertCell(int index, Cell2 cell);

 public void addCell(Cell2 cell);

 public Cell2 getCell(int index);

 public Cell2 findCell(String key);

 public void removeCell(Cell2 cell);

 public void removeCellAt(int index);

 public int cellCount();

 public Iterator cellIterator();

 public Cell2[] getCells();

}
