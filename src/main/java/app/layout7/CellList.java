/*
 * Vector-backed CellCollection that keeps cells in insertion order.
 */
package app.layout7;

import java.util.Iterator;
import java.util.Vector;

public class CellList implements CellCollection {

 private Vector cells;

 public CellList() {
  cells = new Vector();
 }

 public void insertCell(int index, Cell2 cell) {
  cells.add(index, cell);
 }

 public void addCell(Cell2 cell) {
  insertCell(cellCount(), cell);
 }

 public Cell2 getCell(int index) {
  // An index at or past the end returns null instead of throwing, but a negative index still
  // throws from Vector.get.
  if (index < cellCount())
   return (Cell2) cells.get(index);
  else
   return null;
 }

 public Cell2 findCell(String key) {
  // The scan runs from the end, so with duplicate keys the most recently added cell wins. A cell
  // whose key is null makes equals throw.
  for (int i = (cellCount() - 1); i >= 0; i--) {
   Cell2 cell = getCell(i);
   if (cell.getKey().equals(key))
    return cell;
  }

  return null;
 }

 public void removeCell(Cell2 cell) {
  cells.remove(cell);
 }

 public void removeCellAt(int index) {
  // An index past the end passes null to Vector.remove, which removes only a stored null, if there
  // is one.
  removeCell(getCell(index));
 }

 public int cellCount() {
  return cells.size();
 }

 public Iterator cellIterator() {
  return cells.iterator();
 }

 public Cell2[] getCells() {
  return (Cell2[]) cells.toArray(new Cell2[cellCount()]);
 }

}
