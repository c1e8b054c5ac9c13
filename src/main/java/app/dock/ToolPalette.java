/*
 * Builds a strip of tool buttons for a CategoryPane owner and turns each button's action into one
 * ButtonListener callback for each registered non-null handler. The constructor only creates the
 * buttons and their PopupSubmenu group. initialize sizes them, wires one small listener per button
 * back to the matching notify method, and lays the strip out by the owner's classic or sleek mode.
 * In sleek mode updateButtonMode moves the seven tool buttons between the strip and the group.
 * Icons come from the owner's theme by key, and setSize with doLayout keep the separator's
 * orientation and the strip's size tied to its width.
 */
package app.dock;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.border.EmptyBorder;

public class ToolPalette
extends app.ui.laf.ThemedComponent {

  /**
   * Every button and the separator use buttonSize as a square side, scaled by UiScale from 22;
   * padding only widens the width cutoff in updateOrientation.
   */
  private final int
    buttonSize = app.util.UiScale
                 .getInstance()
                 .scale(22),
    padding = 4
  ;
  /**
   * Applied in initialize through the overridden setBackground, which pushes it onto each button,
   * the separator and the group as well.
   */
  private final Color backgroundColor = new Color(0xef, 0xec, 0xde);
  /**
   * Installed only in classic mode; the sleek branch of initialize builds its own ModeLayout(3, 0)
   * in a local variable with the same name.
   */
  private final ui.layout.ModeLayout layout =
                 new ui.layout.ModeLayout(0, 0);
  private CategoryPane owner;
  /**
   * True while setSize runs its orientation and layout pass, so the setSize that doLayout issues
   * in classic mode only applies the size.
   */
  private boolean resizing = false;
  /**
   * Notified in insertion order by the notify methods; addHandler keeps entries distinct by
   * equals, and null entries are skipped. A handler must not add or remove handlers from inside a
   * callback, because the Vector's iterator is fail-fast and would throw
   * ConcurrentModificationException.
   */
  private Vector<app.ui.listeners.ButtonListener> handlers = new Vector<>();
  /**
   * Declared as DelegatingMenuItem but handed out as AbstractButton by their getters.
   */
  private app.ui.laf.DelegatingMenuItem
    cursorButton,
    lockButton,
    handButton,
    specialResourceButton
  ;
  /**
   * Holds a SubmenuButton from the constructor, which the field type requires to be a ToggleButton
   * subtype.
   */
  private app.ui.laf.ToggleButton qualityCheckerButton;
  private app.ui.laf.DelegatingMenuItem
    eraserButton,
    sweeperButton,
    magnetButton,
    gestureButton,
    smartEditButton
  ;
  /**
   * Unlike the other buttons it is built at field initialization without the owner, and it takes a
   * mouse listener instead of an action listener.
   */
  private app.ui.laf.ToggleButton
    popupButton = new app.ui.laf.ToggleButton()
  ;
  /**
   * Separator sized by buttonSize; its orientation is rewritten by updateOrientation on each size
   * or layout pass.
   */
  private app.ui.laf.Separator2 orientationLayout = new app.ui.laf.Separator2(buttonSize);
  /**
   * Holds the seven tool items in sleek mode and stands in for them in the strip while the owner's
   * tool view is closed.
   */
  private app.ui.laf.PopupSubmenu buttonGroup;

  /**
   * Only creates objects; sizes, listeners, text and layout come from initialize. The owner is
   * stored first and every button and the group receive it.
   */
  protected ToolPalette(CategoryPane owner) {
    this.owner = owner;
    // Cursor, hand, eraser, sweeper, magnet, gesture and smart-edit are RepaintAwareButton
    // instances whose repaint also repaints the button group; lock and special-resource are plain
    // DelegatingMenuItem objects.
    cursorButton = new RepaintAwareButton(this, owner);
    lockButton = new app.ui.laf.DelegatingMenuItem(owner);
    handButton = new RepaintAwareButton(this, owner);
    specialResourceButton = new app.ui.laf.DelegatingMenuItem(owner);
    qualityCheckerButton = new app.ui.laf.SubmenuButton(owner);
    eraserButton = new RepaintAwareButton(this, owner);
    sweeperButton = new RepaintAwareButton(this, owner);
    magnetButton = new RepaintAwareButton(this, owner);
    gestureButton = new RepaintAwareButton(this, owner);
    smartEditButton = new RepaintAwareButton(this, owner);
    buttonGroup = new app.ui.laf.PopupSubmenu(owner);
  }

  protected void initialize() {
    // The overridden setBackground below also sets opacity from whether the color is null, so the
    // non-null background keeps the palette and its buttons opaque.
    setOpaque(true);
    setBackground(backgroundColor);

      // Each button gets a buttonSize square as both size and preferred size, so the layout sees
      // fixed squares, plus its own listener that routes back to the matching notify method.
      getCursorButton().setSize(buttonSize, buttonSize);
      getCursorButton().setPreferredSize(getCursorButton().getSize());
      getCursorButton().addActionListener(new CursorClickListener(this));

          getLockButton().setSize(buttonSize, buttonSize);
          getLockButton().setPreferredSize(getLockButton().getSize());
          getLockButton().addActionListener(new LockClickListener(this));

      getHandButton().setSize(buttonSize, buttonSize);
      getHandButton().setPreferredSize(getHandButton().getSize());
      getHandButton().addActionListener(new HandClickListener(this));

          getSpecialResourceButton().setSize(buttonSize, buttonSize);
          getSpecialResourceButton().setPreferredSize(getSpecialResourceButton().getSize());
          getSpecialResourceButton().addActionListener(new SpecialResourceClickListener(this));

          final AbstractButton qualityChecker = getQualityCheckerButton();
          qualityChecker.setSize(buttonSize, buttonSize);
          qualityChecker.setPreferredSize(qualityChecker.getSize());
          qualityChecker.addActionListener(new QualityCheckerClickListener(this));

      final AbstractButton eraser = getEraserButton();
      eraser.setSize(buttonSize, buttonSize);
      eraser.setPreferredSize(eraser.getSize());
      eraser.addActionListener(new EraserClickListener(this));

      final AbstractButton sweeper = getSweeperButton();
      sweeper.setSize(buttonSize, buttonSize);
      sweeper.setPreferredSize(sweeper.getSize());
      sweeper.addActionListener(new SweeperClickListener(this));

      final AbstractButton magnet = getMagnetButton();
      magnet.setSize(buttonSize, buttonSize);
      magnet.setPreferredSize(magnet.getSize());
      magnet.addActionListener(new MagnetClickListener(this));

      final AbstractButton gesture = getGestureButton();
      gesture.setSize(buttonSize, buttonSize);
      gesture.setPreferredSize(gesture.getSize());
      gesture.addActionListener(new GestureClickListener(this));

      final AbstractButton smartEdit = getSmartEditButton();
      smartEdit.setSize(buttonSize, buttonSize);
      smartEdit.setPreferredSize(smartEdit.getSize());
      smartEdit.addActionListener(new SmartEditClickListener(this));

          // The popup button reacts to mouse presses, so the menu opens on press rather than on a
          // completed click.
          getPopupButton().setSize(buttonSize, buttonSize);
          getPopupButton().setPreferredSize(getPopupButton().getSize());
          getPopupButton().addMouseListener(new PopupMouseListener(this));

      // Starting value only; updateOrientation replaces it from the width on the next setSize or
      // doLayout.
      getOrientationLayout().setOrientation(
        "VERTICAL"
      );

    // Classic mode installs the layout field unchanged.
    if (getOwner().isClassic()) {
      setLayout(layout);
    }
    else {
      // Sleek mode pulls the content up by 3 pixels through a negative top inset and installs a
      // local ModeLayout(3, 0) in SLEEK_LAYOUT mode, so the layout field is never used here.
      // updateLayoutStyle later casts getLayout() to ModeLayout, which holds because both branches
      // install one.
      setBorder(new EmptyBorder(-3, 0, 0, 0));
        final ui.layout.ModeLayout layout =
          new ui.layout.ModeLayout(3, 0);
        layout.setLayoutMode("SLEEK_LAYOUT");
        setLayout(layout);
    }
    // Classic mode adds seven components in this order: cursor, lock, hand, special-resource,
    // quality checker, separator, popup. Eraser, sweeper, magnet, gesture and smart-edit get sizes
    // and listeners above but are not added.
    if (getOwner().isClassic()) {
      add(getCursorButton());
      add(getLockButton());
      add(getHandButton());
      add(getSpecialResourceButton());
      add(getQualityCheckerButton());
      add(getOrientationLayout());
      add(getPopupButton());
        // Only the cursor button is announced to the owner in classic mode.
        getOwner().addButtonComponent(getCursorButton(), null);
    }
    else {
      // Sleek mode shows translated text on the seven tool buttons; lock, special-resource,
      // quality checker, separator and popup are not added to the strip in this branch.
      getCursorButton().setText(app.text.Localizer.getInstance().translate("Cursor"));
      getHandButton().setText(app.text.Localizer.getInstance().translate("Hand"));
      getEraserButton().setText(app.text.Localizer.getInstance().translate("Point Eraser"));
      getSweeperButton().setText(app.text.Localizer.getInstance().translate("Sweeper"));
      getMagnetButton().setText(app.text.Localizer.getInstance().translate("Magnet"));
      getGestureButton().setText(app.text.Localizer.getInstance().translate("Gesture Pen"));
      getSmartEditButton().setText(app.text.Localizer.getInstance().translate("Smart Edit"));
      // All seven tool items go into the group; the casts hold because the constructor built each
      // of them as a DelegatingMenuItem subtype.
      getButtonGroup().addItem((app.ui.laf.DelegatingMenuItem)getCursorButton());
      getButtonGroup().addItem((app.ui.laf.DelegatingMenuItem)getHandButton());
      getButtonGroup().addItem((app.ui.laf.DelegatingMenuItem)getEraserButton());
      getButtonGroup().addItem((app.ui.laf.DelegatingMenuItem)getSweeperButton());
      getButtonGroup().addItem((app.ui.laf.DelegatingMenuItem)getMagnetButton());
      getButtonGroup().addItem((app.ui.laf.DelegatingMenuItem)getGestureButton());
      getButtonGroup().addItem((app.ui.laf.DelegatingMenuItem)getSmartEditButton());
        getOwner().addButtonComponent(getCursorButton(), null);
        getOwner().addButtonComponent(getEraserButton(), null);
        getOwner().addButtonComponent(getSweeperButton(), null);
        getOwner().addButtonComponent(getMagnetButton(), null);
        getOwner().addButtonComponent(getGestureButton(), null);
        getOwner().addButtonComponent(getSmartEditButton(), null);
      // Layout mode comes first, then updateButtonMode decides whether the seven buttons or the
      // group sit in the strip; both only act when owner.isSleek() is true.
      updateLayoutStyle();
      updateButtonMode();
    }
  }

  /**
   * The getters return the wider AbstractButton type, but initialize and updateButtonMode cast the
   * tool buttons back to DelegatingMenuItem, so an override must keep returning that type.
   */
  protected AbstractButton getCursorButton() {
    return cursorButton;
  }

  protected AbstractButton getLockButton() {
    return lockButton;
  }

  public AbstractButton getHandButton() {
    return handButton;
  }

  protected AbstractButton getSpecialResourceButton() {
    return specialResourceButton;
  }

  public app.ui.laf.ToggleButton getQualityCheckerButton() {
    return qualityCheckerButton;
  }

  protected AbstractButton getEraserButton() {
    return eraserButton;
  }

  protected AbstractButton getSweeperButton() {
    return sweeperButton;
  }

  protected AbstractButton getMagnetButton() {
    return magnetButton;
  }

  protected AbstractButton getGestureButton() {
    return gestureButton;
  }

  protected AbstractButton getSmartEditButton() {
    return smartEditButton;
  }

  protected app.ui.laf.Separator2 getOrientationLayout() {
    return orientationLayout;
  }

  protected app.ui.laf.ToggleButton getPopupButton() {
    return popupButton;
  }

  protected app.ui.laf.PopupSubmenu getButtonGroup() {
    return buttonGroup;
  }

  /**
   * A null color makes the palette, each button, the separator and the group transparent; any
   * other color makes them opaque and paints them with it. Each getter must already return its
   * component when this runs.
   */
  public void setBackground(Color color) {
    setOpaque(color != null);
    super.setBackground(color);

      getCursorButton().setOpaque(color != null);
      getCursorButton().setBackground(color);

          getLockButton().setOpaque(color != null);
          getLockButton().setBackground(color);

      getHandButton().setOpaque(color != null);
      getHandButton().setBackground(color);

          getSpecialResourceButton().setOpaque(color != null);
          getSpecialResourceButton().setBackground(color);

          getQualityCheckerButton().setOpaque(color != null);
          getQualityCheckerButton().setBackground(color);

      getEraserButton().setOpaque(color != null);
      getEraserButton().setBackground(color);

      getSweeperButton().setOpaque(color != null);
      getSweeperButton().setBackground(color);

      getMagnetButton().setOpaque(color != null);
      getMagnetButton().setBackground(color);

      getGestureButton().setOpaque(color != null);
      getGestureButton().setBackground(color);

      getSmartEditButton().setOpaque(color != null);
      getSmartEditButton().setBackground(color);

      getOrientationLayout().setOpaque(color != null);
      getOrientationLayout().setBackground(color);

      getPopupButton().setOpaque(color != null);
      getPopupButton().setBackground(color);

      getButtonGroup().setOpaque(color != null);
      getButtonGroup().setBackground(color);
  }

  /**
   * Applies the requested size, then re-derives the separator orientation from the new width, lays
   * out and snaps to the preferred size, so the final size can differ from the request. With
   * buttonSize 22, setSize(20, 300) picks HORIZONTAL because 20 <= 26, and the strip ends at its
   * preferred size rather than 20 by 300.
   */
  public void setSize(int width, int height) {
    super.setSize(width, height);
    // guard against re-entry from the nested layout pass
    if( ! resizing) {
      // Set before doLayout, whose classic branch calls setSize again; that inner call sees the
      // flag and only applies the size, which stops the recursion.
      resizing = true;
      updateOrientation();
      doLayout();
      // Uses the preferred size that doLayout has just recomputed in classic mode.
      super.setSize(getPreferredSize());
      resizing = false;
    }
  }

  /**
   * Orientation is updated before the layout runs so the separator is measured in its new
   * direction.
   */
  public void doLayout() {
    updateOrientation();
    super.doLayout();
    // In classic mode the palette resizes to fit its contents after every layout. When Swing calls
    // doLayout directly, the setSize here enters the guarded branch and runs one nested doLayout,
    // whose own setSize then only applies the size.
    if (getOwner().isClassic()) {
      setPreferredSize(getLayout().preferredLayoutSize(this));
      setSize(getPreferredSize());
    }
  }

    /**
     * Loads every icon by key from the owner's theme; with no owner nothing changes. The keys
     * match those in onResourceChanged, so a new button needs an entry in both places.
     */
    public void updateIcons() {
        final CategoryPane pane = getOwner();
        if(pane != null) {
          final IconRegistry theme = pane.getTheme();
          getCursorButton().setIcon(theme.getIcon("CURSOR_ICON"));
          getLockButton().setIcon(theme.getIcon("LOCK_ICON"));
          getHandButton().setIcon(theme.getIcon("HAND_ICON"));
          getSpecialResourceButton().setIcon(theme.getIcon("SPECIAL_RESOURCE_ICON"));
          getQualityCheckerButton().setIcon(theme.getIcon("QUALITY_CHECKER_ICON"));
          getEraserButton().setIcon(theme.getIcon("ERASER_ICON"));
          getSweeperButton().setIcon(theme.getIcon("SWEEPER_ICON"));
          getMagnetButton().setIcon(theme.getIcon("MAGNET_ICON"));
          getGestureButton().setIcon(theme.getIcon("GESTURE_ICON"));
          getSmartEditButton().setIcon(theme.getIcon("WFD_SMART_SELECTION_ICON"));
          getPopupButton().setIcon(theme.getIcon("SHOW_POPUP_ICON"));
        }
    }

  public void refresh() {
  }

  /**
   * A palette no wider than one button plus padding gets a HORIZONTAL separator, anything wider a
   * VERTICAL one. With buttonSize 22 the cutoff is 26: width 26 gives HORIZONTAL, width 27 gives
   * VERTICAL. The current width is read, which is why setSize calls this only after super.setSize.
   */
  protected void updateOrientation() {
    if( getWidth() <= buttonSize + padding) {
      orientationLayout.setOrientation(
        "HORIZONTAL"
      );
    }
    else {
      orientationLayout.setOrientation(
        "VERTICAL"
      );
    }
  }

  public CategoryPane getOwner() {
    return owner;
  }

  /**
   * Anchors the popup to the popup button through the owner's scroll pane and its panel; each link
   * in that chain has to be non-null when the button is pressed.
   */
  protected void showPopupMenu() {
    getOwner()
      .getScrollPane()
      .getPanel()
      .showPopupFor(getPopupButton());
  }

  /**
   * contains compares with equals, so a handler equal to one already present is ignored; a single
   * null entry can also be stored and is skipped at notification.
   */
  protected void addHandler(app.ui.listeners.ButtonListener handler) {
    if( ! handlers.contains(handler)) {
      handlers.add(handler);
    }
  }

  /**
   * Removes the first equal entry and reports whether one was found; because addHandler keeps
   * entries distinct, one call removes the handler completely.
   */
  protected boolean removeHandler(app.ui.listeners.ButtonListener handler) {
    return handlers.remove(handler);
  }


  /**
   * Runs only when the event came from the cursor button, so a listener attached to another source
   * does nothing. Each tool maps to its own ButtonListener callback, here onArm, and handlers tell
   * tools apart by which callback fires.
   */
  protected void notifyCursorClicked(ActionEvent event) {
    if(event.getSource() == getCursorButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onArm(
            getCursorButton()
            , event
          );
        }
      }
    }
  }

  /**
   * Lock clicks reach handlers through onDisarm; the cast cannot fail because the source was just
   * matched against the lock button.
   */
  protected void notifyLockClicked(ActionEvent event) {
    if(event.getSource() == getLockButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onDisarm(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

  /**
   * Hand clicks reach handlers through onPress.
   */
  protected void notifyHandClicked(ActionEvent event) {
    if(event.getSource() == getHandButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onPress(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

  /**
   * Special-resource clicks reach handlers through onRelease.
   */
  protected void notifySpecialResourceClicked(ActionEvent event) {
    if(event.getSource() == getSpecialResourceButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onRelease(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

    /**
     * Quality-checker clicks reach handlers through onClick.
     */
    protected void notifyQualityCheckerClicked(ActionEvent event) {
        if(event.getSource() == getQualityCheckerButton() ) {
          for(app.ui.listeners.ButtonListener l : handlers) {
            if(l != null) {
              l.onClick(
                (AbstractButton)event.getSource(),
                event
              );
            }
          }
        }
      }

  /**
   * Eraser clicks reach handlers through onRollover, not through a click callback.
   */
  protected void notifyEraserClicked(ActionEvent event) {
    if(event.getSource() == getEraserButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onRollover(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

  /**
   * Sweeper clicks reach handlers through onRolloverExit.
   */
  protected void notifySweeperClicked(ActionEvent event) {
    if(event.getSource() == getSweeperButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onRolloverExit(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

  /**
   * Magnet clicks reach handlers through onSelect.
   */
  protected void notifyMagnetClicked(ActionEvent event) {
    if(event.getSource() == getMagnetButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onSelect(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

  /**
   * Gesture clicks reach handlers through onDeselect.
   */
  protected void notifyGestureClicked(ActionEvent event) {
    if(event.getSource() == getGestureButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onDeselect(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

  /**
   * Smart-edit clicks reach handlers through onToggle.
   */
  protected void notifySmartEditClicked(ActionEvent event) {
    if(event.getSource() == getSmartEditButton() ) {
      for(app.ui.listeners.ButtonListener l : handlers) {
        if(l != null) {
          l.onToggle(
            (AbstractButton)event.getSource(),
            event
          );
        }
      }
    }
  }

  /**
   * Applies one changed theme entry to the button that shows it, chosen by key; keys not listed
   * are ignored. current must be an Icon or null, since it is cast to Icon, and null clears the
   * button's icon.
   */
  protected void onResourceChanged(
    IconRegistry theme,
    String key,
    Object previous,
    Object current
  ) {
    if("CURSOR_ICON".equals(key)) {
      getCursorButton().setIcon(
        (javax.swing.Icon)current
      );
    }
    else if("LOCK_ICON".equals(key)) {
      getLockButton().setIcon(
        (javax.swing.Icon)current
      );
    }
    else if("HAND_ICON".equals(key)) {
      getHandButton().setIcon(
        (javax.swing.Icon)current
      );
    }
    else if("SPECIAL_RESOURCE_ICON".equals(key)) {
      getSpecialResourceButton().setIcon(
          (javax.swing.Icon)current
      );
    }
    else if("QUALITY_CHECKER_ICON".equals(key)) {
        getQualityCheckerButton().setIcon(
            (javax.swing.Icon)current
        );
      }
    else if("SHOW_POPUP_ICON".equals(key)) {
        getPopupButton().setIcon(
            (javax.swing.Icon)current
        );
    }
    else if("ERASER_ICON".equals(key)) {
      getEraserButton().setIcon(
          (javax.swing.Icon)current
      );
    }
    else if("SWEEPER_ICON".equals(key)) {
      getSweeperButton().setIcon(
          (javax.swing.Icon)current
      );
    }
    else if("MAGNET_ICON".equals(key)) {
      getMagnetButton().setIcon(
          (javax.swing.Icon)current
      );
    }
    else if("GESTURE_ICON".equals(key)) {
      getGestureButton().setIcon(
          (javax.swing.Icon)current
      );
    }
    else if("WFD_SMART_SELECTION_ICON".equals(key)) {
      getSmartEditButton().setIcon(
          (javax.swing.Icon)current
      );
    }
  }

  /**
   * Switches between LIST_LAYOUT and SLEEK_LAYOUT from the owner's list-view flag; outside sleek
   * mode the layout is left alone. The cast relies on initialize having installed a ModeLayout.
   */
  public void updateLayoutStyle() {
    if( getOwner().isSleek() ) {
      final ui.layout.ModeLayout layout =
        (ui.layout.ModeLayout)getLayout();
      if(getOwner().isListView()) {
        layout.setLayoutMode("LIST_LAYOUT");
      }
      else {
        layout.setLayoutMode("SLEEK_LAYOUT");
      }
    }
  }

  /**
   * When the owner's tool view is open the seven tool buttons sit directly in the strip and the
   * group is removed; when closed they are removed and the group shows one of them instead. Does
   * nothing outside sleek mode.
   */
  public void updateButtonMode() {
    if (getOwner().isSleek()) {
      final boolean hasExpandedView = getOwner().isToolOpen();
      if(hasExpandedView) {
        // Removing a component that is not a child does nothing, and add moves an existing child
        // to the end, so this branch can run repeatedly and leaves the seven buttons in this
        // order.
        remove(getButtonGroup());
        add(getCursorButton());
        add(getHandButton());
        add(getEraserButton());
        add(getSweeperButton());
        add(getMagnetButton());
        add(getGestureButton());
        add(getSmartEditButton());
        // The group is out of the strip, so its hover handling is switched off.
        getButtonGroup().hoverWatcher.setEnabled(false);
      }
      else {
        remove(getCursorButton());
        remove(getHandButton());
        remove(getEraserButton());
        remove(getSweeperButton());
        remove(getMagnetButton());
        remove(getGestureButton());
        remove(getSmartEditButton());
        // The group's selection is the first selected button in the order cursor, hand, eraser,
        // sweeper, magnet, gesture, smart-edit; with none selected it keeps the group's current
        // item, or falls back to the cursor button when the group has none. Example: eraser and
        // magnet both selected gives eraser; nothing selected and no group selection gives cursor.
        final app.ui.laf.DelegatingMenuItem selection;
          if (getCursorButton().isSelected()) {
          selection = (app.ui.laf.DelegatingMenuItem) getCursorButton();
        }
          else if (getHandButton().isSelected()) {
            selection = (app.ui.laf.DelegatingMenuItem) getHandButton();
          }
          else if (getEraserButton().isSelected()) {
            selection = (app.ui.laf.DelegatingMenuItem) getEraserButton();
          }
          else if (getSweeperButton().isSelected()) {
            selection = (app.ui.laf.DelegatingMenuItem) getSweeperButton();
          }
          else if (getMagnetButton().isSelected()) {
            selection = (app.ui.laf.DelegatingMenuItem) getMagnetButton();
          }
          else if (getGestureButton().isSelected()) {
            selection = (app.ui.laf.DelegatingMenuItem) getGestureButton();
          }
          else if (getSmartEditButton().isSelected()) {
            selection = (app.ui.laf.DelegatingMenuItem) getSmartEditButton();
          }
        else if (getButtonGroup().getSelectedItem() == null) {
          selection = (app.ui.laf.DelegatingMenuItem) getCursorButton();
        }
        else {
          selection = getButtonGroup().getSelectedItem();
        }
        getButtonGroup().selectItem(
            selection
        );
        add(getButtonGroup());
        // Hover handling is on only while the group is in the strip.
        getButtonGroup().hoverWatcher.setEnabled(true);
      }
      // Revalidates after the children change so the new set is laid out.
      validate();
    }
  }


}
