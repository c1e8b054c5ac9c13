package app.visio.model;

/**
 * Group with no extra state.
 */
public class Chapter2 extends Group {

  public Chapter2() {
  }


}
