package app.ui.menu;

/**
 * Finds loops among mind map branchs, as the containment graph's checker does.
 */
class MindPathFinder extends ReachabilityChecker
{
  MindPathFinder(ReconnectDialog dialog)
  {
    super(dialog);
  }
}
