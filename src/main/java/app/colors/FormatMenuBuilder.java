/*
 * Builds the Formatting submenu of a diagram popup and applies the foreground or background
 * colours chosen from it. buildMenu first checks that the selection can be formatted. It then
 * gathers the distinct colours already set on the selection's colour targets and adds clear items,
 * per-colour items, custom colour choosers and a configure item. The handlers and listeners it
 * creates keep the selection and targets and call back into applyForeground or applyBackground.
 * Those methods refuse the whole change if any target element cannot be modified. Otherwise they
 * record undo mementos when possible and update the colour models inside one compound edit.
 */
package app.colors;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JMenu;

import app.access.AccessControl;
import app.colorchooser.ColorChooserItem;
import app.colorchooser.ColorPalette;
import app.colorchooser.NamedColor;
import app.colorchooser.NamedColors;
import app.command.CreateCommand;
import app.dependents.ElementValidator;
import app.undo.CompoundEdit;
import app.model.ModelElement3;
import app.format.ColorModel;
import app.diagram.DiagramElement;
import app.history.ColorModelMemento;
import app.i18n.LanguageManager;
import app.ui.menu.ApplicationContext;
import app.model.ColorModelOwner;
import app.altalix.Icons;
import app.undo4.UndoManager2;

public class FormatMenuBuilder {

  /**
   * The clicked element: its diagram supplies the selection, and when a shape is present its own
   * colour model seeds the chooser colours.
   */
  private DiagramElement element;
  /**
   * Model element from the context; when null, buildMenu checks the whole selection and the
   * choosers start at black and white.
   */
  private ModelElement3 shape;
  /**
   * Popup that receives the menus and items; the colour listeners and handlers hide it before
   * applying a colour.
   */
  private ElementValidator popup;

  public FormatMenuBuilder(DiagramElement element, ModelElement3 shape, ElementValidator popup) {
    initialize(element, shape, popup);
  }

  /** The Formatting submenu of a menu opened in context on element, for the context's model element. */
  public FormatMenuBuilder(ApplicationContext context, DiagramElement element, ElementValidator popup) {
    initialize(element, context.getCurrentModelElement(), popup);
  }

  private void initialize(DiagramElement element, ModelElement3 shape, ElementValidator popup) {
    setElement(element);
    setShape(shape);
    setPopup(popup);
  }

  private void setElement(DiagramElement element) {
    this.element = element;
  }

  private DiagramElement getElement() {
    return this.element;
  }

  private void setShape(ModelElement3 shape) {
    this.shape = shape;
  }

  private ModelElement3 getShape() {
    return this.shape;
  }

  private void setPopup(ElementValidator popup) {
    this.popup = popup;
  }

  private ElementValidator getPopup() {
    return this.popup;
  }

  public void buildMenu() {
    DiagramElement element = getElement();
    ModelElement3 shape = getShape();
    ElementValidator popup = getPopup();

    LanguageManager lm = LanguageManager.getInstance();

    // The menu acts on the whole current selection of the element's diagram, not just on the
    // clicked element.
    DiagramElement[] selElements = element.getDiagram().getSelectedElements();
    boolean acceptable;
    // With a shape, only that element and shape are checked; without one, the check covers the
    // selected elements.
    if (shape != null) {
      acceptable = MemberColors.canFormat(element, shape);
    } else {
      acceptable = MemberColors.canFormatAll(selElements);
    }
    // If the check fails, nothing is added to the popup.
    if (acceptable) {
      Vector fgColors = new Vector();
      Vector bgColors = new Vector();

      // Each target pairs an owner with the colour model names whose colours are collected below;
      // owners with null names contribute nothing.
      ColorTarget[] targets = MemberColors.toColorTargets(MemberColors.findMembers(selElements));
      for (int i = 0; i < targets.length; i++) {
        ColorModelOwner element2 = targets[i].getElement();
        String[] names = targets[i].getNames();
        if (names != null) {
          for (int j = 0; j < names.length; j++) {
            ColorModel colorModel = element2.getColorModel(names[j], false);
            if (colorModel != null) {
              Color fgColor = colorModel.getForeground();
              Color bgColor = colorModel.getBackground();
              // The vectors act as ordered sets: each colour is added once, in the order first
              // seen. For example, foregrounds red, red, blue give [red, blue], and that count of
              // two picks the multi-colour layout.
              if ((fgColor != null) && !fgColors.contains(fgColor)) {
                fgColors.add(fgColor);
              }
              if ((bgColor != null) && !bgColors.contains(bgColor)) {
                bgColors.add(bgColor);
              }
            }
          }
        }
      }

      Color fgColor = null;
      Color bgColor = null;
      // The starting colours come from the clicked element's model for the shape's id, with the
      // element cast to ColorModelOwner, rather than from the collected colours. Black and white
      // fill in whatever is missing.
      ColorModel colorModel = (shape != null) ? ((ColorModelOwner) element).getColorModel(shape.getId(), false) : null;
      if (colorModel != null) {
        fgColor = colorModel.getForeground();
        bgColor = colorModel.getBackground();
      }
      if (fgColor == null) {
        fgColor = Color.BLACK;
      }
      if (bgColor == null) {
        bgColor = Color.WHITE;
      }

      // The ids given to createMenu and createMenuItem are the keys that popup.getItem uses below
      // to attach handlers.
      JMenu formatMenu = popup.createMenu("formatting", null, lm.translate("Formatting"));
      formatMenu.setIcon(Icons.BLANK);
      popup.add(formatMenu);

      JMenu fgMenu = popup.createMenu("foreground", "formatting", lm.translate("Foreground"));
      fgMenu.setIcon(Icons.BLANK);
      formatMenu.add(fgMenu);

      JMenu bgMenu = popup.createMenu("background", "formatting", lm.translate("Background"));
      bgMenu.setIcon(Icons.BLANK);
      formatMenu.add(bgMenu);

      // Each submenu always ends with its custom chooser, seeded with the starting colours worked
      // out above.
      ColorChooserItem fgCustomColor = new ColorChooserItem(ColorPalette.getDefault(), fgColor);
      fgCustomColor.setCustomColorAllowed(true);
      fgCustomColor.setColorListener(new ForegroundColorListener(this, popup, selElements, targets));
      ColorChooserItem bgCustomColor = new ColorChooserItem(ColorPalette.getDefault(), bgColor);
      bgCustomColor.setCustomColorAllowed(true);
      bgCustomColor.setColorListener(new BackgroundColorListener(this, popup, selElements, targets));

      // Three layouts: no colour set gives only the chooser; exactly one colour adds an
      // '<Unspecified>' clear item; two or more add the clear item, a separator and colour items.
      if (fgColors.isEmpty()) {
        fgMenu.add(fgCustomColor);
      } else if (fgColors.size() == 1) {
        fgMenu.add(popup.createMenuItem("useForeground", "foreground", lm.translate("<Unspecified>"), new ColorIcon(this)));
        fgMenu.add(fgCustomColor);
        popup.getItem("useForeground")
            .setHandler(new ClearForegroundAction(this, popup, selElements, targets));
      } else {
        fgMenu.add(popup.createMenuItem("useForeground", "foreground", lm.translate("<Unspecified>"), new ColorIcon(this)));
        fgMenu.addSeparator();
        popup.getItem("useForeground")
            .setHandler(new ClearForegroundsAction(this, popup, selElements, targets));
        // Only the first five collected colours get an item; seven distinct foregrounds show five.
        for (int i = 0; i < Math.min(fgColors.size(), 5); i++) {
          fgColor = (Color) fgColors.get(i);
          // The key embeds the colour's packed ARGB int, so each distinct colour gets its own item
          // id, and the handler captures that colour.
          String key = "useForeground_" + fgColor.getRGB();
          ColorIcon colorIcon = new ColorIcon(this, fgColor);
          fgMenu.add(popup.createMenuItem(key, "foreground", colorLabel(fgColor), colorIcon));
          popup.getItem(key)
              .setHandler(new ApplyForegroundAction(this, popup, selElements, targets, fgColor));
        }
        fgMenu.add(fgCustomColor);
      }

      // The background submenu repeats the foreground layout, using background handlers.
      if (bgColors.isEmpty()) {
        bgMenu.add(bgCustomColor);
      } else if (bgColors.size() == 1) {
        bgMenu.add(popup.createMenuItem("useBackground", "background", lm.translate("<Unspecified>"), new ColorIcon(this)));
        bgMenu.add(bgCustomColor);
        popup.getItem("useBackground")
            .setHandler(new ClearBackgroundAction(this, popup, selElements, targets));
      } else {
        bgMenu.add(popup.createMenuItem("useBackground", "background", lm.translate("<Unspecified>"), new ColorIcon(this)));
        bgMenu.addSeparator();
        popup.getItem("useBackground")
            .setHandler(new ClearBackgroundsAction(this, popup, selElements, targets));
        for (int i = 0; i < Math.min(bgColors.size(), 5); i++) {
          bgColor = (Color) bgColors.get(i);
          String key = "useBackground_" + bgColor.getRGB();
          ColorIcon colorIcon = new ColorIcon(this, bgColor);
          bgMenu.add(popup.createMenuItem(key, "background", colorLabel(bgColor), colorIcon));
          popup.getItem(key)
              .setHandler(new ApplyBackgroundAction(this, popup, selElements, targets, bgColor));
        }
        bgMenu.add(bgCustomColor);
      }

      formatMenu.addSeparator();
      // The configure item follows a separator and is added whenever the format check passed.
      formatMenu.add(popup.createMenuItem("configCompartmentColorModel", null, lm.translate("Configure Format..."), Icons.BLANK));
      popup.getItem("configCompartmentColorModel")
          .setHandler(new ConfigureColorAction(this, selElements, popup));
    }
  }

  /**
   * Uses the colour's name when NamedColors has one; otherwise an RGB triple such as (255, 128,
   * 0), with alpha left out.
   */
  private String colorLabel(Color color) {
    NamedColor namedColor = NamedColors.find(color);
    if (namedColor != null) {
      return namedColor.getName();
    } else {
      return "(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")";
    }
  }

  /**
   * Sets the foreground, or clears it when color is null, in each named colour model of every
   * target.
   */
  final void applyForeground(DiagramElement[] selElements, ColorTarget[] targets, Color color) {
    // Any target that is a DiagramElement the user may not modify ends the call before anything
    // changes, so no target is half-updated.
    for (int i = 0; i < targets.length; i++) {
      ColorModelOwner element = targets[i].getElement();
      if ((element instanceof DiagramElement) && !AccessControl.canModify((DiagramElement) element)) {
        return;
      }
    }

    // Mementos are recorded only when an undo manager exists, is enabled and is not running.
    boolean canEdit = false;
    UndoManager2 um = UndoManager2.getCurrent();
    if ((um != null) && um.isEnabled() && !um.isRunning()) {
      canEdit = true;
    }

    // The compound edit is begun before the first change and committed after the last, grouping
    // them as one 'Configure Member Color' command over the selection.
    CompoundEdit uea = new CompoundEdit();
    uea.setCommand(new CreateCommand(selElements, "Configure Member Color", 0));
    uea.begin(0);
    // Every target owner's colour models are captured before any of them change.
    if (canEdit) {
      for (int i = 0; i < targets.length; i++) {
        ColorModelOwner element = targets[i].getElement();
        um.remember(new ColorModelMemento(element));
      }
    }
    for (int i = 0; i < targets.length; i++) {
      ColorModelOwner element = targets[i].getElement();
      String[] names = targets[i].getNames();
      if (names != null) {
        for (int j = 0; j < names.length; j++) {
          ColorModel colorModel;
          // A colour creates the model for a missing name (second argument true) before setting
          // it.
          if (color != null) {
            colorModel = element.getColorModel(names[j], true);
            colorModel.setForeground(color);
          } else {
            colorModel = element.getColorModel(names[j], false);
            if (colorModel != null) {
              colorModel.setForeground(color);
              // drop the model once neither colour is set
              if (colorModel.getBackground() == null) {
                element.removeColorModel(colorModel);
              }
            }
          }
        }
      }
    }
    uea.commit();
  }

  /**
   * Same as applyForeground with background and foreground swapped: the same all-or-nothing access
   * check, undo recording and single compound edit.
   */
  final void applyBackground(DiagramElement[] selElements, ColorTarget[] targets, Color color) {
    for (int i = 0; i < targets.length; i++) {
      ColorModelOwner element = targets[i].getElement();
      if ((element instanceof DiagramElement) && !AccessControl.canModify((DiagramElement) element)) {
        return;
      }
    }

    boolean canEdit = false;
    UndoManager2 um = UndoManager2.getCurrent();
    if ((um != null) && um.isEnabled() && !um.isRunning()) {
      canEdit = true;
    }

    CompoundEdit uea = new CompoundEdit();
    uea.setCommand(new CreateCommand(selElements, "Configure Member Color", 0));
    uea.begin(0);
    if (canEdit) {
      for (int i = 0; i < targets.length; i++) {
        ColorModelOwner element = targets[i].getElement();
        um.remember(new ColorModelMemento(element));
      }
    }
    for (int i = 0; i < targets.length; i++) {
      ColorModelOwner element = targets[i].getElement();
      String[] names = targets[i].getNames();
      if (names != null) {
        for (int j = 0; j < names.length; j++) {
          ColorModel colorModel;
          if (color != null) {
            colorModel = element.getColorModel(names[j], true);
            colorModel.setBackground(color);
          } else {
            colorModel = element.getColorModel(names[j], false);
            if (colorModel != null) {
              colorModel.setBackground(color);
              // drop the model once neither colour is set
              if (colorModel.getForeground() == null) {
                element.removeColorModel(colorModel);
              }
            }
          }
        }
      }
    }
    uea.commit();
  }

}
