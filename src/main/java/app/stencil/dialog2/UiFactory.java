package app.stencil.dialog2;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.config.AppSettings;
import app.config2.ProductEnvironment;
import app.dialog2.BaseOptionsPanel;
import app.format.panel.ButtonBar;
import app.icons.IconButton;

/**
 * Single shared factory of Swing widgets. It holds no state beyond the three modifier names and
 * the instance, so one object serves every caller.
 */
public class UiFactory {

   /*
    * Control and Shift Keys
    */
   private static final String MODIFIER_CTRL_SHIFT = "ctrl+shift";

   /*
    * Alt Key
    */
   private static final String MODIFIER_ALT = "alt";

   /*
    * Control Key
    */
   private static final String MODIFIER_CTRL = "ctrl";

   /**
    * Created eagerly when the class loads; getInstance always returns this same object.
    */
   private static UiFactory INSTANCE = new UiFactory();

   /**
    * Create a button
    * 
    * @param caption tooltip text
    * @param icon image resource name
    * @param action
    * @return JButton
    * 
    */
   public JButton createButton(String caption, String icon, ActionListener action) {
      return (JButton)configureButton(caption, icon, action, new JButton());

   }// end createButton()

   /**
    * Configure a button
    * 
    * @param caption
    * @param icon
    * @param action
    * @param button
    * @return AbstractButton
    */
   public AbstractButton configureButton(String caption, String icon, ActionListener action, AbstractButton button) {

      // The icon is loaded even for an empty resource name, unlike configureMenuItem, which skips
      // blank paths.
      button.setIcon(UiResources.loadIcon(icon));
      button.setToolTipText(caption);
      button.addActionListener(action);
      return button;
   }

   /**
    * Create a descripted menu item
    * 
    * @param label
    * @param descriptor
    * @param resource
    * @param command
    * @return JMenuItem
    */
   public JMenuItem createMenuItem(final String label, final String descriptor, final String resource, final ActionListener command) {
      // Zero for mnemonic and accelerator means "none", and a null modifier sets no accelerator.
      // The label goes in as both the action command and the visible text.
      return createMenuItemWithAccelerator(label, label, descriptor, (char)0x0, (char)0x0, null, resource, command);
   }// end createMenuItem()

   /**
    * Creates a menu item with a specified accelerator key.
    * 
    * @param actionCommand the name of the action to be performed
    * @param text the label of the action
    * @param descriptor the description of the action
    * @param mnemonic the mnemonic character for the action
    * @param accelKey the accelerator key for the action
    * @param accelKeyModifier the modifier of the accelerator key
    * @param resourcePath the image resource file for hte action
    * @param command receives the action to be performed.
    */
   public JMenuItem createMenuItemWithAccelerator(final String actionCommand, final String text, final String descriptor, final char mnemonic, final char accelKey, final String accelKeyModifier, final String resourcePath, final ActionListener command) {

      // The caller gets back the same new JMenuItem that was passed in, now configured.
      JMenuItem item = configureMenuItem(actionCommand, text, descriptor, mnemonic, accelKey, accelKeyModifier, resourcePath, command, new JMenuItem());

      return item;
   }// end createMenuItemWithAccelerator()

   /**
    * Configure a menu item.
    * 
    * @param actionCommand the name of the action to be performed
    * @param text the label of the action
    * @param descriptor the description of the action
    * @param mnemonic the mnemonic character for the action
    * @param accelKey the accelerator key for the action
    * @param accelKeyModifier the modifier of the accelerator key
    * @param resourcePath the image resource file for hte action
    * @param command receives the action to be performed.
    * @param item the menu item to configure
    * @return configured menu item
    */
   public JMenuItem configureMenuItem(final String actionCommand, final String text, final String descriptor, final char mnemonic, final char accelKey, final String accelKeyModifier, final String resourcePath, final ActionListener command, JMenuItem item) {

      // set the icon
      if (resourcePath != null && resourcePath.trim().length() > 0) {
         // A blank or null path leaves the item without an icon. A failed load does too, and no
         // error is raised.
         ImageIcon icon = UiResources.loadIcon(resourcePath);
         if (icon != null) {
            item.setIcon(icon);
         }
      }

      // set the action
      item.addActionListener(command);

      // set the label
      if (text != null) {
         // An empty string still replaces the text. Only null leaves the existing label as it is.
         item.setText(text);
      }

      // set the action command
      if (actionCommand != null && !actionCommand.trim().equals("")) {
         // A blank action command is skipped, so Swing falls back to the item's text as the
         // command.
         item.setActionCommand(actionCommand);
      }

      // set the mnemonic
      if (mnemonic != (char)0x0) {
         // The char zero is the "no mnemonic" sentinel shared with createMenuItem.
         item.setMnemonic(mnemonic);
      }

      // set the accelerator key
      if (accelKey != (char)0x0) {
         // Only the exact strings "alt", "ctrl" and "ctrl+shift" are recognised. Any other
         // modifier, null included, silently leaves the item with no accelerator even though
         // accelKey is set.
         if (UiFactory.MODIFIER_ALT.equals(accelKeyModifier)) {
            item.setAccelerator(KeyStroke.getKeyStroke(accelKey, Event.ALT_MASK));
         } else if (UiFactory.MODIFIER_CTRL.equals(accelKeyModifier)) {
            item.setAccelerator(KeyStroke.getKeyStroke(accelKey, Event.CTRL_MASK));
         } else if (UiFactory.MODIFIER_CTRL_SHIFT.equals(accelKeyModifier)) {
            item.setAccelerator(KeyStroke.getKeyStroke(accelKey, Event.CTRL_MASK | Event.SHIFT_MASK));
         }
      }
      return item;
   }// end configureMenuItem()

   /**
    * Create a radio menu item
    */
   public JRadioButtonMenuItem createRadioMenuItem(String actionCommand, String label, String descriptor, char mnemonic, char accelKey, String accelKeyModifier, String resourcePath, ActionListener command) {
      // The icon path is always replaced by null here, so radio items never show an icon.
      return (JRadioButtonMenuItem)configureMenuItem(actionCommand, label, descriptor, mnemonic, accelKey, accelKeyModifier, null, command, new JRadioButtonMenuItem());
   }// end createRadioMenuItem()

   public JMenu createMenu(String text, char mnemonic) {
      return configureMenu(text, mnemonic, new JMenu());
   }

   public JMenu configureMenu(String text, char mnemonic, JMenu topMenu) {
      topMenu.setText(text);
      // Zero means no mnemonic, matching the menu item convention.
      if (mnemonic != 0) {
         topMenu.setMnemonic(mnemonic);
      }
      return topMenu;
   }

   public static UiFactory getInstance() {
      return INSTANCE;
   }

   /**
    * Create the panel containing the OK, Cancel, and Apply buttons.
    */
   public JComponent createOkCancelApplyButtons(ActionListener applyActionListener, ActionListener okActionListener, ActionListener cancelActionListener) {
      return createOkCancelApplyPanel(null, applyActionListener, okActionListener, cancelActionListener);
   }

   /**
    * Create the panel containing the OK, Cancel, and Apply buttons.
    * 
    * @param optionsPanel the options panel that the panel is managing.
    */
   public JComponent createOkCancelApplyPanel(BaseOptionsPanel optionsPanel, ActionListener applyActionListener, ActionListener okActionListener, ActionListener cancelActionListener) {

      // Apply uses 'y' because 'A' is not taken by OK or Cancel and 'y' appears in "Apply".
      JButton applyButton = new JButton("Apply");
      applyButton.setMnemonic('y');
      applyButton.addActionListener(applyActionListener);

      JButton okButton = new JButton("OK");
      okButton.setMnemonic('O');
      okButton.addActionListener(okActionListener);

      JButton cancelButton = new JButton("Cancel");
      cancelButton.setMnemonic('C');
      cancelButton.addActionListener(cancelActionListener);

      // Buttons are added as OK, Cancel, Apply, right-aligned. This order differs from the array
      // passed to sizeComponents, which does not affect layout order.
      JPanel okCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      okCancelPanel.add(okButton);
      okCancelPanel.add(cancelButton);
      okCancelPanel.add(applyButton);

      // Gives all three buttons a common width of at least 70 pixels.
      sizeComponents(new JComponent[] { applyButton, okButton, cancelButton }, 70);

      // Null is allowed; the options panel then gets no handle to the buttons.
      if (optionsPanel != null) {
         optionsPanel.setOkButton(okButton);
         optionsPanel.setCancelButton(cancelButton);
      }
      return okCancelPanel;
   }

   /*
    * setPreferredSize to be minimun size of the components in width.
    */
   public void sizeComponents(JComponent[] components, int minWidth) {
      // The ButtonBar is thrown away after use, so only its effect on the passed components
      // matters.
      ButtonBar buttonBar = new ButtonBar();
      buttonBar.setComponents(components);
      buttonBar.setMinimumWidth(minWidth);
   }

   /**
    * Create the panel containing the OK and Cancel buttons.
    * 
    * @return the OK/Cancel panel.
    */
   public Component createOkCancelPanel(ActionListener okActionListener, ActionListener cancelActionListener) {
      return createOkCancelPanelWithBinder(null, okActionListener, cancelActionListener);
   }

   /**
    * Create the panel containing the OK and Cancel buttons.
    * 
    * @return the OK/Cancel panel.
    */
   public JComponent createOkCancelPanelWithBinder(BaseOptionsPanel configPanel, ActionListener okActionListener, ActionListener cancelActionListener) {
      JPanel okCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

      JButton okButton = new JButton("OK");
      okButton.setMnemonic('O');
      okButton.addActionListener(okActionListener);
      okCancelPanel.add(okButton);

      JButton cancelButton = new JButton("Cancel");
      cancelButton.setMnemonic('C');
      cancelButton.addActionListener(cancelActionListener);
      okCancelPanel.add(cancelButton);

      // Same 70-pixel minimum as the three-button panel, so both dialog styles line up.
      sizeComponents(new JComponent[] { okButton, cancelButton }, 70);

      if (configPanel != null) {
         configPanel.setOkButton(okButton);
         configPanel.setCancelButton(cancelButton);
      }
      return okCancelPanel;
   }

   public ListCellRenderer createListCellRenderer(Integer[] intValues, String[] intStrings) {
      return new IntegerListCellRenderer(this, intValues, intStrings);
   }

   public JPanel createPaddedPanel(int i, JComponent component) {
      // The same padding is applied to all four sides; for example 5 gives a 5-pixel strut on each
      // side.
      return createMarginPanel(i, i, i, i, component);
   }

   public JPanel createMarginPanel(int top, int left, int bottom, int right, JComponent component) {
      JPanel margin = new JPanel(new BorderLayout());
      // Struts give fixed gaps in the BorderLayout edges, while the component fills the centre.
      margin.add(Box.createHorizontalStrut(right), BorderLayout.EAST);
      margin.add(Box.createHorizontalStrut(left), BorderLayout.WEST);
      margin.add(Box.createVerticalStrut(top), BorderLayout.NORTH);
      margin.add(Box.createVerticalStrut(bottom), BorderLayout.SOUTH);
      margin.add(component, BorderLayout.CENTER);
      return margin;
   }

   public JLabel createListCellLabel(JList list, boolean isSelected) {
      JLabel label = new JLabel();
      // The label must be opaque, or the background colours set below are not painted.
      label.setOpaque(true);
      if (isSelected) {
         label.setBackground(list.getSelectionBackground());
         label.setForeground(list.getSelectionForeground());
      } else {
         label.setBackground(list.getBackground());
         label.setForeground(list.getForeground());
      }
      return label;
   }

   public JLabel createTreeCellLabel(JTree tree, boolean isSelected) {
      final JLabel label = new JLabel();
      label.setOpaque(true);
      if (isSelected) {
         // The look-and-feel colours are used here, not the tree's own. If a key is missing the
         // label keeps its default colour instead of being set to null.
         Color color1 = (Color)UIManager.get("Tree.selectionBackground");
         Color color2 = (Color)UIManager.get("Tree.selectionForeground");
         if (color1 != null) {
            label.setBackground(color1);
         }
         if (color2 != null) {
            label.setForeground(color2);
         }
      } else {
         label.setBackground(tree.getBackground());
         label.setForeground(tree.getForeground());
      }
      return label;
   }

   /**
    * Create a panel with a component and it's label title, aligned in a row with a minimum width.
    */
   public JPanel createLabeledField(String title, JComponent component, int minimumWidth) {
      JLabel label = new JLabel(title);
      Dimension initialSize = label.getPreferredSize();
      // The label is widened but never narrowed. For example, text 40 wide with a minimum of 100
      // gives 100, and text 120 wide keeps 120.
      int prefWidth = Math.max(initialSize.width, minimumWidth);
      label.setPreferredSize(new Dimension(prefWidth, initialSize.height));

      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.add(label, BorderLayout.WEST);
      panel.add(component, BorderLayout.CENTER);
      return panel;
   }

   /**
    * The preferred height is kept; only the width is raised to at least the given value.
    */
   public void setMinimumWidth(JComponent component, int width) {
      Dimension pref = component.getPreferredSize();
      int prefWidth = Math.max(width, pref.width);
      component.setPreferredSize(new Dimension(prefWidth, pref.height));
   }

   /**
    * Force each of the components in the array to have the same width.
    */
   public void equalizeWidths(JComponent[] components, int minimumWidth) {
      // Starting from the minimum makes the common width at least that value even when every
      // component is narrower. An empty array does nothing.
      int maxWidth = minimumWidth;

      int length = components.length;
      for (int i = 0; i < length; i++) {
         maxWidth = Math.max(maxWidth, components[i].getPreferredSize().width);
      }
      // The second pass is needed because the maximum is only known after every width has been
      // read.
      for (int i = 0; i < length; i++) {
         JComponent component = components[i];
         component.setPreferredSize(new Dimension(maxWidth, component.getPreferredSize().height));
      }
   }

   /**
    * Create a panel with a component and it's label title, aligned in a row with a minimum width. The title will have a mnemonic assigned.
    */
   public JPanel createMnemonicLabeledField(String title, char mnemonic, int minimumWidth, JComponent component) {
      JLabel label = new JLabel(title);
      // This only underlines the character; no focus target is set with setLabelFor.
      label.setDisplayedMnemonic(mnemonic);
      setMinimumWidth(label, minimumWidth);

      JPanel panel = new JPanel(new BorderLayout());
      panel.add(label, BorderLayout.WEST);
      panel.add(component, BorderLayout.CENTER);
      return panel;
   }

   public Container createToolBar() {
      Container toolBar = null;

      // The toolbar type depends on the active mode. Callers get a Container because a JToolBar
      // and a CommandBar share no narrower type here.
      if (AppSettings.getInstance().isVpActive()) {
         JToolBar vpToolBar = new JToolBar();
         vpToolBar.setFloatable(false);
         if ((ProductEnvironment.editionChar == 'e')
               || ((ProductEnvironment.editionChar == 'a') && AppSettings.getInstance().isSdeMode())) {
            // Glue in this JToolBar pushes later buttons toward the far end, but only for these
            // edition and mode combinations.
            vpToolBar.add(Box.createGlue());
         }
         toolBar = vpToolBar;
      } else {
         CommandBar jideToolBar = new CommandBar();
         jideToolBar.setFloatable(false);
         jideToolBar.setHidable(false);
         toolBar = jideToolBar;
      }
      return toolBar;
   }

   public JButton createToolBarButton() {
      return createToolBarButton(null);
   }

   public JButton createToolBarButton(ImageIcon image) {
      JButton toolBarButton = null;

      if (AppSettings.getInstance().isVpActive()) {
         toolBarButton = new IconButton(image);
         // Fixing min and max to the preferred size stops the toolbar layout from stretching the
         // icon button.
         toolBarButton.setMaximumSize(toolBarButton.getPreferredSize());
         toolBarButton.setMinimumSize(toolBarButton.getPreferredSize());
         // Toolbar buttons do not take focus, so clicking one leaves focus on the editor.
         toolBarButton.setFocusable(false);
         toolBarButton.setOpaque(false);
         toolBarButton.setRequestFocusEnabled(false);
      } else {
         toolBarButton = new JideButton();
         toolBarButton.setIcon(image);
         toolBarButton.setFocusable(false);
         toolBarButton.setOpaque(false);
         toolBarButton.setRequestFocusEnabled(false);
      }
      return toolBarButton;
   }
}// end class
