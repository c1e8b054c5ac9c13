/*
 * Callback that receives the key string of a layout change.
 */
package app.layout.settings;

public interface LayoutChangeListener {
  public void onChange(String key);
}
