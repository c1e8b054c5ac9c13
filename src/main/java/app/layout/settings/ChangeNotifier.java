/*
 * Contract for registering layout change listeners and broadcasting change keys.
 */
package app.layout.settings;

public interface ChangeNotifier {
  public void addListener(LayoutChangeListener listener);

  public void fireChange(String key);
}
