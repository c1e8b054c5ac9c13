/*
 * A labelled color button that edits one numeric color attribute of a model element. The
 * constructor builds the layout, seeds the button with the descriptor's initial value and then
 * lets updateFromModel replace that value when the property exists. updateFromModel prefers a
 * value resolved by the registry's ValueHandler and falls back to the property's own number.
 * isModified and applyChanges both compare the button's RGB with the stored number.
 */
package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.SwingUtilities;

import app.colors.ColorDefaults;
import app.dependents.Context;
import app.dependents.EditorState;
import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.AttributeModel;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.ui.colorpicker.ColorButton;

public class ColorPropertyEditor extends BaseTextEditor {

  /**
   * The snapshot must itself be a ColorPropertyEditor; only the chosen color is copied.
   */
  @Override
  public void copyStateTo(EditorState snapshot)   {
    ColorPropertyEditor cpeStatus = (ColorPropertyEditor)snapshot;
    cpeStatus.colorChooser.setColor(this.colorChooser.getColor());
  }

  @Override
  public void setEnabled(boolean flag) {
    super.setEnabled(flag);
    label.setEnabled(flag);
    colorChooser.setEnabled(flag);
  }

  /**
   * buildLayout must run before setRgb, because it creates the color button that setRgb writes to.
   * If the named property is absent, colorProperty stays null and the descriptor's initial value
   * remains shown.
   */
  public ColorPropertyEditor(PropertyEditor data, ModelRepository2 mgr, ModelElement3 modelElement) {
    super(data, mgr, modelElement);
    this.colorProperty = (AttributeModel)modelElement.getModelPropertyByName(data.getPropertyName());

    // layout
    this.buildLayout();
    setRgb(data.getInitialValue());
    applyDisplayHint(data.getDisplayHint());

    // adjust UI
    updateFromModel();
  }

  // UI components
  protected ColorButton colorChooser;

  // model properties
  private AttributeModel colorProperty;

  private void buildLayout() {
    // layout UI components
    setLayout(new BorderLayout());
    add("West", getLabelComponent());
    add("Center", createColorChooser());
  }

  private java.awt.Component createColorChooser() {
    colorChooser = new ColorButton(ColorDefaults.getPalette());
    colorChooser.setPreferredSize(new Dimension(10, 20));
    label.setLabelFor(colorChooser);
    return colorChooser;
  }

  private java.awt.Component getLabelComponent() {
    return label;
  }

  @Override
  public void focusFirstComponent()   {
    // schedule an event on event dispatching thread which will set
    // focus to the top component.
    SwingUtilities.invokeLater(new FocusRequest(this));
  }

  /**
   * The local color starts as white, but every path overwrites it before use: either the handler
   * accepts the property and its result, which must be an Integer, is used, or getPropertyRgb
   * supplies the value.
   */
  @Override
  public void updateFromModel() {

    // check handler value
    if (this.colorProperty != null)   {
      int color = Color.WHITE.getRGB();
      ValueHandler colorHandler = ValueHandlerRegistry.getInstance().getHandler();
      boolean pcFoundTokenValue = false;
      if (colorHandler != null)   {
        String propName = colorProperty.getName();
        if (colorHandler.isAcceptable(propName, this.modelElement))   {
          Object colorObj = colorHandler.resolve(propName, this.modelElement);
          color = ((Integer)colorObj).intValue();
          pcFoundTokenValue = true;
        }
      }
      
      if (!pcFoundTokenValue)   {
        color = getPropertyRgb();
      }
      
      this.colorChooser.setColor(new Color(color));
    }
  }
  
  protected int getPropertyRgb()   {
    return this.colorProperty.getNumber();
  }

  @Override
  public boolean canApply(Context session)   {
    return true;
  }

  /**
   * A null property makes this a no-op. The property is forwarded and written only when the
   * button's RGB differs from the stored number.
   */
  @Override
  public void applyChanges(ForwardingNotifier notifier) {
    if (this.colorProperty != null)   {
      // Color.getRGB() on a color built from an int carries alpha 0xFF in the top byte; for
      // example, red reads as 0xFFFF0000.
      int newcolor = this.colorChooser.getColor().getRGB();
      if (newcolor != this.colorProperty.getNumber())   {
        notifier.forward(this.colorProperty);
        this.colorProperty.setValue(newcolor);
      }
    }
  }

  /**
   * Returns false when there is no property; otherwise it uses the same RGB comparison as
   * applyChanges.
   */
  @Override
  public boolean isModified() {
    if (this.colorProperty != null)   {
      int newcolor = this.colorChooser.getColor().getRGB();
      if (newcolor != this.colorProperty.getNumber())
        return true;
    }
    return false;
  }

  public void setRgb(int colorValue)   {
    this.colorChooser.setColor(new Color(colorValue));
  }


  public int getSelectedRgb()   {
    return this.colorChooser.getColor().getRGB();
  }

  public ColorButton getColorChooser()   {
    return this.colorChooser;
  }

}
