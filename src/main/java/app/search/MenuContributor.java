package app.search;

/**
 * A model item that adds several entries of its own when the menu is built.
 */
public interface MenuContributor {
  boolean hasEnabledItem();
  boolean hasItem();
  /**
   *  Adds this contributor's entries to the given menu.
   */
  public void populate(MenuSink menu);
}
