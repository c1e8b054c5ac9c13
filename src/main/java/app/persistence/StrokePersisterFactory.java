package app.persistence;

public class StrokePersisterFactory {

  private static StrokePersisterFactory INSTANCE = new StrokePersisterFactory();

  public static StrokePersisterFactory getInstance() {
    return INSTANCE;
  }

  public StrokePersisterFactory() {
  }

  /**
   * Subclasses have to be tested before their parent class, because the first instanceof match
   * decides the persister.
   */
  public StrokePersister create(app.stroke.LineStyleElement aSEStroke) {

    StrokePersister wRet = null;
    if (aSEStroke instanceof app.stroke.CompositeLineStyle) {
      wRet = new InnerStrokePersistence( (app.stroke.CompositeLineStyle) aSEStroke);
    }
    else if (aSEStroke instanceof app.stroke.ZigzagLineStyle) {
      wRet = new WaveStrokePersister( (app.stroke.ZigzagLineStyle) aSEStroke);
    }
    else if (aSEStroke instanceof app.stroke.BasicLineStyle) {
      wRet = new StrokePersistence( (app.stroke.BasicLineStyle) aSEStroke);
    }
    else {
      wRet = null;
    }
    return wRet;
  }

}
