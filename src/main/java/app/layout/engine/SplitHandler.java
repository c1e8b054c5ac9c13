package app.layout.engine;

import app.layout.planar.LayoutHost;

/**
 * Splits nodes of the graph before the orthogonal engine lays it out, gives the embedding of the
 * split graph and puts the graph back afterwards.
 */
public interface SplitHandler
{
  void setLayoutHost(LayoutHost host);

  void setMode(int flags);

  void split();

  LayoutHost getLayoutHost();

  void restore();
}
