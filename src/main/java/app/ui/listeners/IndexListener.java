/*
 * Single callback receiving a new int index, with no source or old value.
 */
package app.ui.listeners;

public interface IndexListener {
  void onIndexChanged(final int newIndex);
}
