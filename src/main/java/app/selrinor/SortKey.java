/*
 * Pairs a model column index with a direction, -1 descending or 1 ascending, as one entry of a
 * compound sort.
 */
package app.selrinor;

class SortKey {
   int column;
   int direction;

   public SortKey(int column, int direction) {
      super();
      this.column = column;
      this.direction = direction;
   }

}
