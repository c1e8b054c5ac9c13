package app.ui.listeners;

import javax.swing.Icon;

import app.dock.ItemModel;

/**
 * onIconsChanged is the only icon callback that implementations must provide.
 */
public interface LabelListener {
  void onIconsChanged(final ItemModel source, final Icon leftIcon, final Icon rightIcon);

  void onLabelChanged(final ItemModel source, final String oldLabel, final String newLabel);

  void onLabelEdited(final ItemModel source, final String oldLabel, final String newLabel);
}
