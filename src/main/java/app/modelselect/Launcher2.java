/*
 * Holds only an empty constructor and a main method that does nothing.
 */
package app.modelselect;

public class Launcher2 {

  public Launcher2() {
    super();
  }

  public static void main(String[] args) {
  }

}
