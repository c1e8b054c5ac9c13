package app.ui.menu;

/**
 * Finds loops among organization chart lines, as the containment graph's checker does.
 */
class LinePathFinder extends ReachabilityChecker
{
  LinePathFinder(ReconnectDialog dialog)
  {
    super(dialog);
  }
}
