/*
 * Creates and tracks the toggle and split buttons for the editor's drawing states, all joined to
 * one shared button group, and selects among them by draw state and shape type. Buttons are built
 * lazily on the first getButtons call, each looked up by command name in the owner's action
 * registry. Split buttons list alternative commands in a popup, and choosing one swaps the top
 * action through setSplitAction. Clicks on many of the buttons turn the selection tool's
 * double-click mode on or off.
 */
package app.ui.toolbar;

import app.commands.ActionRegistry;
import app.commands.CommandMap;
import app.startpage.AltaLix;
import com.jidesoft.swing.JideToggleButton;
import com.jidesoft.swing.JideToggleSplitButton;
import app.util.Logger;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DrawStateButtons {
   // ================================================================================
   // Variables
   // ================================================================================
   private final AltaLix owner;
   private final ActionRegistry actions;
   private final ButtonGroup group;
   /**
    * Buttons in display order; null until getButtons first builds them.
    */
   private ArrayList buttons;
   /**
    * Split button for the selector commands; it is the button selected when the set is first
    * built.
    */
   private JideToggleSplitButton selectorButton;

   // ================================================================================
   // Constructor
   // ================================================================================
   public DrawStateButtons(AltaLix owner, ButtonGroup group) {
      this.owner = owner;
      this.actions = owner.getToolbox();
      this.group = group;
   }

   // ================================================================================
   // Build buttons
   // ================================================================================
   private void buildButtons() {
      // Creation order here is display order. Toggle buttons enter the list inside
      // createToggleButton, but split buttons must be added with addButton because
      // createSplitButton only joins them to the group.
      buttons = new ArrayList();

      // One listener shared by every button that should set the selection tool's double-click mode
      // on each click.
      DrawStateButtonsClickListener adapter = new DrawStateButtonsClickListener(this);

      // The selector split button gets no click listener and is selected first, so a freshly built
      // set starts in the selector state.
      selectorButton = createSplitButton(selectorNames(), "Selector");
      addButton(selectorButton);
      selectorButton.setButtonSelected(true);

      createToggleButton("cmd.graph.drawPencil").addMouseListener(adapter);
      createToggleButton("cmd.graph.drawPen").addMouseListener(adapter);

      JideToggleButton button = createToggleButton("CMD_STATE_CALLIGRAPHIC");
      button.addMouseListener(adapter);
      new PopupMenuMouseHandler(button, new SizeAnglePopup(owner));

      createToggleButton("CMD_GRAPH_DRAW_CURVE_SHAPE_BY_LINE_WITH_CONNECTION").addMouseListener(adapter);

      String[] curveNames = curveNames();
      String[] rectNames = rectangleNames();
      String[] ellipseNames = ellipseNames();
      String[] polyNames = polygonNames();

      addButton(createSplitButton(curveNames, "Line", adapter));
      addButton(createSplitButton(rectNames, "Rectangle", adapter));
      addButton(createSplitButton(ellipseNames, "Ellipse", adapter));
      addButton(createSplitButton(polyNames, "Polygon", adapter));

      addButton(createSplitButton(arrowNames(), "Arrow", adapter));

      // These two buttons, and the fill, shear, shadow, resize, dropper, eraser and hand buttons
      // below, get no click listener, so clicking them leaves double-click mode unchanged.
      createToggleButton("CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE_SPEECH");
      createToggleButton("cmd_graph_draw_spiral");

      createToggleButton("cmd.graph.drawText").addMouseListener(adapter);

      createToggleButton("cmd.graph.draw.bezier.surface.text").addMouseListener(adapter);

      createToggleButton("CMD_GRAPH_CROP_IMAGE").addMouseListener(adapter);
      createToggleButton("CMD_GRAPH_CROP_SHAPE_IMAGE").addMouseListener(adapter);

      createToggleButton("cmd.graph.fillcolor");
      createToggleButton("cmd.graph.fillcolor.handler");

      createToggleButton("cmd.state.shear");

      createToggleButton("CMD_STATE_SHADOW");

      createToggleButton("CMD_STATE_CLICK_RESIZE");

      createToggleButton("CMD_STATE_DROPPER");

      button = createToggleButton("CMD_STATE_ERASER");
      new PopupMenuMouseHandler(button, new CornerStylePopup(owner));

      createToggleButton("cmd.state.hand.tool");
   }

   private JideToggleSplitButton createSplitButton(String[] commands, String text) {
      return createSplitButton(commands, text, null);
   }

   /**
    * Builds a split button whose popup holds one menu item per command, and the first command's
    * action becomes the top action. Each item gets its own listener bound to its action, so
    * choosing it replaces the top action and selects the button. The button joins the group but
    * not the buttons list. An empty command array leaves the button without an action.
    */
   private JideToggleSplitButton createSplitButton(String[] commands, String text, MouseAdapter adapter) {
      JideToggleSplitButton button = new JideToggleSplitButton();
      
      int count = commands.length;
      for (int i = 0; i < count; i++) {
         String command = commands[i];
         Action action = actions.getAction(command);
         if (i == 0) {
            button.setAction(action);
         }
         JMenuItem item = new JMenuItem(action);
         item.addActionListener(new SplitItemActionListener(this, action, button));
         button.add(item);
      }

      button.setToolTipText(text);
      // The button shows no text label; the tooltip carries the given name instead.
      button.setText(null);
      
      if (adapter != null)
         button.addMouseListener(adapter);

      group.add(button);
         
      return button;
   }

   /**
    * Setting an action copies the action's name into the button text, so the text is cleared again
    * after every swap to keep the button label-free.
    */
   void setSplitAction(Action action, JideToggleSplitButton button) {
      button.setAction(action);
      button.setText(null);
   }

   // ================================================================================
   // get buttons
   // ================================================================================
   public AbstractButton[] getButtons() {
      // The first call creates every button and later calls reuse them, so no button exists until
      // a view asks for them.
      if (buttons == null)
         buildButtons();

      return (AbstractButton[]) buttons.toArray(new AbstractButton[buttons.size()]);
   }

   private String[] selectorNames() {
      return new String[] {"cmd.state.selector", "CMD_STATE_SELECTOR_FREE_FORM"};
   }

   private String[] curveNames() {
      return new String[] {"cmd.graph.draw.generic.curve.shape.by.line", "cmd.graph.drawVPLabelLine"};
   }

   private String[] arrowNames() {
      return new String[] {"CMD_GRAPH_DRAW_SE_SINGLE_ARROW", "CMD_GRAPH_DRAW_SE_DOUBLE_ARROW"};
   }

   private String[] rectangleNames() {
      return new String[]{
         "cmd.graph.drawVPCurveRectangle", "cmd.graph.drawVPRectangle", "cmd.graph.drawVPRoundedRectangle",
         "CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE", "cmd.graph.drawVPDiamond", "cmd.graph.drawVPParallelogrm",
         "cmd.graph.drawVPRect_Trapezoid", "cmd.graph.drawVPRect_isocelesTrapezoid"
      };
   }

   private String[] ellipseNames() {
      return new String[]{
         "cmd.graph.drawVPCurveEllipse", "cmd.graph.drawVPEllipse", "cmd.graph.drawVPArc",
         "cmd.graph.drawVPChord", "cmd.graph.drawVPPie"
      };
   }

   private String[] polygonNames() {
      return new String[]{
         "CMD_GRAPH_DRAW_REGULAR_POLYGON", "cmd.graph.drawVPIsoscelesTriangle", "cmd.graph.drawVPHexagon"
      };
   }

   // ================================================================================
   // Export actions
   // ================================================================================
   public void setDoubleClickEnabled(boolean enabled) {
      // Forwards to the owner's selection tool. The click listener passes true for a double click
      // and false for a single click.
      owner.getSelectionTool().setDoubleClick(enabled);
   }

   private void addButton(AbstractButton button) {
      buttons.add(button);
   }

   /**
    * Creates a toggle button for the named action, hides its text, and puts it in both the buttons
    * list and the group, so callers need not add it again.
    */
   private JideToggleButton createToggleButton(String commandName) {
      Action action = actions.getAction(commandName);
      JideToggleButton button = new JideToggleButton(action);
      button.setText("");
      buttons.add(button);
      group.add(button);

      return button;
   }

   public void selectButton(AbstractButton button) {
      setButtonState(button, true);
   }

   /**
    * Split buttons are selected through setButtonSelected and other buttons through setSelected. A
    * null button is ignored.
    */
   private void setButtonState(AbstractButton button, boolean state) {
      if (button instanceof JideToggleSplitButton) {
         ((JideToggleSplitButton) button).setButtonSelected(state);
      } else if (button != null) {
         button.setSelected(state);
      }
   }

   public void selectByDrawState(int drawState, int shapetype) {
      // The pair 0, 0 is looked up as 100, 0, and any pair the command map does not know also
      // falls back to the command for 100, 0. For example, an unmapped pair selects whichever
      // button or item holds that fallback command.
      if (drawState == 0 && shapetype == 0) {
         drawState = 100;
         shapetype = 0;
      }

      CommandMap map = CommandMap.getInstance();
      String command = map.findCommandName(drawState, shapetype);
      if (command == null) {
         command = map.findCommandName(100, 0);
      }
      if (command != null) {
         // Walks the group in order. A button whose own action command matches is selected at
         // once; otherwise the popup items of a split button are checked, and a matching item
         // becomes that button's top action before the button is selected. The first match ends
         // the search, and no button is explicitly deselected here.
         Enumeration elements = group.getElements();
         while (elements.hasMoreElements()) {
            AbstractButton button = (AbstractButton) elements.nextElement();
            if (command.equals(button.getActionCommand())) {
               selectButton(button);

               return;
            } else if (button instanceof JideToggleSplitButton) {
               JideToggleSplitButton splitButton = (JideToggleSplitButton) button;
               JPopupMenu popup = splitButton.getPopupMenu();
               int count = popup.getComponentCount();
               for (int i = 0; i < count; i++) {
                  Component comp = popup.getComponent(i);
                  if (comp instanceof JMenuItem) {
                     JMenuItem item = (JMenuItem) comp;
                     if (item.getAction() != null) {
                        if (command.equals(item.getActionCommand())) {
                           setSplitAction(item.getAction(), splitButton);
                           splitButton.setButtonSelected(true);

                           return;
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when no command was found or no button or item carries it; the selection is
      // left as it was.
      Logger.error("selectButtonByDrawState , not found drawstate : " + drawState + ", shapetype " + shapetype);
   }

   /**
    * Moves every button of another group into this one. Removing each button first keeps it from
    * being listed twice if it is already in this group. A null or empty group is ignored.
    */
   public void addButtons(ButtonGroup g) {
      if (g == null || g.getButtonCount() <= 0)
         return;

      Enumeration elements = g.getElements();
      while (elements.hasMoreElements()) {
         AbstractButton button = (AbstractButton) elements.nextElement();
         group.remove(button);
         group.add(button);
      }
   }
}
