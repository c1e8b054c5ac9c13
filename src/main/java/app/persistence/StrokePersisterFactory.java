/*
 * Maps a line style to its persister by runtime class and returns null for classes it doesn't
 * know.
 */
package app.persistence;

public class StrokePersisterFactory {

  private static StrokePersisterFactory INSTANCE = new StrokePersisterFactory();

  public static StrokePersisterFactory getInstance() {
    return INSTANCE;
  }

  public StrokePersisterFactory() {
  }

  public StrokePersister create(app.style.LineStyleElement aSEStroke) {

    StrokePersister wRet = null;
    // The tests run in order and the first match wins, so a style that passes more than one test
    // gets the persister from the earlier check.
    if (aSEStroke instanceof app.style.CompositeLineStyle) {
      wRet = new InnerStrokePersistence( (app.style.CompositeLineStyle) aSEStroke);
    }
    else if (aSEStroke instanceof app.style.ZigzagLineStyle) {
      wRet = new WaveStrokePersister( (app.style.ZigzagLineStyle) aSEStroke);
    }
    else if (aSEStroke instanceof app.style.BasicLineStyle) {
      wRet = new StrokePersistence( (app.style.BasicLineStyle) aSEStroke);
    }
    else {
      wRet = null;
    }
    return wRet;
  }

}
