/*
 * Saves and loads line styles through persisters from StrokePersisterFactory. Loading first
 * creates an empty style of the stored kind with LineStyleFactory and then lets its persister fill
 * that style in.
 */
package app.persistence;

import app.util.Logger;
import app.style.LineStyleElement;
import app.stroke.LineStyleFactory;

public class StrokeManager {

  private static StrokeManager INSTANCE = new StrokeManager();

  public StrokeManager() {

  }

  public static StrokeManager getInstance() {
    return INSTANCE;
  }

  public void saveStroke(LineStyleElement aSEStroke,
                         PersistenceNode aNode,
                         TempImageStore aTempStroe) {
    StrokePersisterFactory factory = StrokePersisterFactory.getInstance();
    StrokePersister persister = factory.create(aSEStroke);
    if (persister != null) {
      persister.save(aNode, aTempStroe);
    }
    else {
      // A style with no matching persister is logged, and nothing is written for it.
      Logger.warn("not handle lSEStroke : " + aSEStroke);
    }

  }

  public LineStyleElement loadStroke(PersistenceNode aNode,
                              TempImageStore aTempStroe) {

    // aNode must be the SEStroke node that StrokePersister.save creates, since StrokeType is one
    // of its attributes.
    int wStrokeType = aNode.getInt(StrokePersister.STROKE_TYPE);
    LineStyleElement wSEStroke = LineStyleFactory.getInstance().createStroke(wStrokeType);

    StrokePersisterFactory factory = StrokePersisterFactory.getInstance();
    StrokePersister persister = factory.create(wSEStroke);
    if (persister != null) {
      persister.load(aNode, aTempStroe);
    }
    else {
      Logger.warn("not handle lSEStroke : " + wSEStroke);
    }

    // The new style is returned even when no persister filled it in.
    return wSEStroke;

  }

}
