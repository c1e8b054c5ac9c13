/*
 * Edits a shadow effect through a type combo, vertical and horizontal offset spinners, a color
 * panel and a transparency spinner, and sends each user edit straight to a ShadowSettings target.
 * The constructor builds the controls, loads them from target.getShadow(), and only then attaches
 * listeners, so loading sends nothing back. Each listener returns early while the updating flag is
 * set, and setShadow holds that flag while it writes to the controls. The four dependent controls
 * are enabled according to both the panel's own enabled state and whether the type is 0.
 * buildShadow assembles a fresh EffectHolder from the current values.
 */
package app.shadow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.effect.EffectHolder;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.shape.PaintedShape;
import app.stencil.dialog2.UiFactory;
import app.ui.colorpicker.ColorPanel;
import app.util.UiScale;

public class ShadowControls extends JPanel
{
/**
 * Package-visible, like the models, colorButton and target, so the listener classes in this
 * package can read them directly.
 */
ShadowTypeCombo typeCombo;
SpinnerNumberModel verticalModel;
SpinnerNumberModel horizontalModel;
private JSpinner verticalSpinner;
private JSpinner horizontalSpinner;
ColorPanel colorButton;
SpinnerNumberModel transparencyModel;
private JSpinner transparencySpinner;
final ShadowSettings target;
/**
 * True only inside setShadow; the listeners test it so that values written by code are not sent
 * back to the target as edits.
 */
boolean updating = false;

////////////////////////////////////////////////////////////////////////
// This panel is used to control the appearance of a shadow.
////////////////////////////////////////////////////////////////////////

// Constructor.
public ShadowControls(ShadowSettings target)
    {
    super();
    // Data.
    this.target = target;
    // Layout.
    buildLayout();
    // Initialize.
    init();
    // Listeners.
    addListeners();
    }

// Build the layout.
private void buildLayout()
    {
    // Inner panel.
    setLayout(new BorderLayout());

    // Controls.
    // The accompanying labels are stashed in the labels list so they can be 
    // aligned to be the same width during layout.
    add(createControls(),BorderLayout.CENTER);
    }

// Create the controls.
private JPanel createControls()
    {
    // Panel.
    JPanel controlPanel = new JPanel();
    controlPanel.setLayout(new BoxLayout(controlPanel,BoxLayout.Y_AXIS));
    // Raw list of the five labels, used below to give them one common width with a scaled minimum
    // of 85.
    ArrayList labels = new ArrayList();
    
    // Type.
    typeCombo = new ShadowTypeCombo();
    JLabel typeLabel = new JLabel("Type:");
    controlPanel.add(labeledRow(typeLabel,'T',typeCombo));
    labels.add(typeLabel);
    addSpacer(controlPanel);
    
    // Vertical.
    String format = "####";
    // Offsets range from -1000 to 1000 in steps of 1. The 0.0d start value makes the model hold
    // Doubles, which the listeners convert with intValue.
    verticalModel = new SpinnerNumberModel(0.0d,-1000,1000,1);
    verticalSpinner = new JSpinner(verticalModel);
    // The #### pattern shows whole numbers with no grouping separator.
    verticalSpinner.setEditor(new JSpinner.NumberEditor(verticalSpinner,format));
    JLabel verticalLabel = new JLabel("Vertical:");
    controlPanel.add(labeledRow(verticalLabel,'V',verticalSpinner));
    labels.add(verticalLabel);
    addSpacer(controlPanel);
    
    // Horizontal.
    horizontalModel =
        new SpinnerNumberModel(0.0d,-1000,1000,1);
    horizontalSpinner = new JSpinner(horizontalModel);
    horizontalSpinner.setEditor(new JSpinner.NumberEditor(horizontalSpinner,format));
    JLabel horizontalLabel = new JLabel("Horizontal:");
    controlPanel.add(labeledRow(horizontalLabel,'H',horizontalSpinner));
    labels.add(horizontalLabel);
    addSpacer(controlPanel);
    
    // Color.
    colorButton = new ColorPanel();
    Dimension dimension = scaledSize(100, 20);
    colorButton.setPreferredSize(dimension);
    JLabel colorLabel = new JLabel("Color:");
    controlPanel.add(labeledRow(colorLabel,'l',colorButton));
    labels.add(colorLabel);
    addSpacer(controlPanel);
    
    // Transparency.
    transparencyModel =
        new SpinnerNumberModel(0,0,100,1);
    // Transparency uses an Integer model from 0 to 100 in steps of 1, unlike the Double offset
    // models.
    transparencySpinner = new JSpinner(transparencyModel);
    transparencySpinner.setEditor(new JSpinner.NumberEditor(
                                transparencySpinner,"###"));
    // Transparency.
    JLabel transparencyLabel = new JLabel("Transparency:");
    // This label uses the mnemonic r, distinct from the other labels.
    controlPanel.add(labeledRow(transparencyLabel,'r',transparencySpinner));
    labels.add(transparencyLabel);
    addSpacer(controlPanel);

    // Align.
    UiFactory.getInstance().equalizeWidths((JComponent[])labels.toArray(new JComponent[labels.size()]),scale(85));
    // Wrapper panel.
    JPanel wrapPanel = new JPanel();
    wrapPanel.setLayout(new BorderLayout());
    wrapPanel.add(controlPanel,BorderLayout.NORTH);
    wrapPanel.add(Box.createGlue(),BorderLayout.CENTER);
    return wrapPanel;
    }

private static int scale(int value)
    {
    return UiScale.getInstance().scale(value);
    }

// Create a component row.
private Component labeledRow(JLabel label,char c,JComponent component)
	{
	// Every row component gets a scaled minimum width of 100; label widths are set separately when
	// the labels are equalized.
	UiFactory.getInstance().setMinimumWidth(component, scale(100));
	label.setDisplayedMnemonic(c);
	label.setLabelFor(component);
	// Left aligned with zero gaps, so the space between rows comes only from addSpacer.
	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
	panel.add(label);
	panel.add(component);
	return panel;
	}

// Add a small vertical gap.
private void addSpacer(JPanel controlPanel)
    {
    Dimension dimension = scaledSize(0, 3);
    // A gap 3 units tall before scaling, added after every row.
    controlPanel.add(Box.createRigidArea(dimension));
    }

private static Dimension scaledSize(int width, int height)
    {
    return UiScale.getInstance().dimension(width, height);
    }

// Refresh the controls.
public void refreshControls()
    {
    // Check enabled status.
    if (!super.isEnabled())
        {
        // A disabled panel disables the offsets, color and transparency, but leaves the type
        // combo's state as it was.
        setControlsEnabled(false);
        }
    else
        {
        // NONE?
        boolean hasShadow = (typeCombo.getType()!=0);
        // With the panel enabled, the type combo is always enabled and the others only for a
        // nonzero type. getType returns -1 when nothing is selected, and that also counts as
        // having a shadow.
        typeCombo.setEnabled(true);
        setControlsEnabled(hasShadow);
        }
    }

// Set the controls enabled.
protected void setControlsEnabled(boolean enabled)
    {
    colorButton.setEnabled(enabled);
    verticalSpinner.setEnabled(enabled);
    horizontalSpinner.setEnabled(enabled);
    transparencySpinner.setEnabled(enabled);
    }
    
// Initialize.
private void init()
    {
    // Select this shadow.
    setShadow(target.getShadow());
    }
    
// Show the given shadow in the controls.
public void setShadow(EffectHolder shadow)
    {
    // Prevent update.
    updating = true;
    // Every model write here fires its listeners, which return early because updating is true.
    typeCombo.setType(shadow.getType());
    verticalModel.setValue(new Double(shadow.getVertical()));
    horizontalModel.setValue(new Double(shadow.getHorizontal()));
    transparencyModel.setValue(new Integer(shadow.getTransparency()));
    // Show the shadow color.
    Paint2 paint = shadow.getPaintedShape().getPaint();
    // Only a PaintStyle paint supplies a color here; with any other paint the button keeps
    // whatever color it showed before.
    if (paint instanceof PaintStyle)
        {
        colorButton.setColor(((PaintStyle)paint).getColor());
        }
    // Allow update.
    updating = false;
    }

// Add the listeners.
private void addListeners()
    {
    // Runs last in the constructor, after init has loaded the values.
    typeCombo.addItemListener(new ShadowTypeListener(this));
    verticalModel.addChangeListener(new ShadowVerticalListener(this));
    horizontalModel.addChangeListener(new ShadowHorizontalListener(this));
    transparencyModel.addChangeListener(new ShadowTransparencyListener(this));
    colorButton.addColorListener(new ShadowColorListener(this));
    }
    
// Set the enabled status.
@Override
public void setEnabled(boolean state)
    {
    // refreshControls reads the new state through super.isEnabled, so it must run after
    // super.setEnabled.
    super.setEnabled(state);
    // Dependent controls follow the enabled status and the shadow type.
    refreshControls();
    }

// Build a shadow.
public EffectHolder buildShadow()
    {
    EffectHolder shadow = new EffectHolder();
    shadow.setType(typeCombo.getType());
    // The offset models hold Doubles and intValue truncates toward zero, so a value of 2.7 becomes
    // 2.
    shadow.setVertical(verticalModel.getNumber().intValue());
    shadow.setHorizontal(horizontalModel.getNumber().intValue());
    shadow.setTransparency(transparencyModel.getNumber().intValue());
    PaintedShape object = new PaintedShape();
    // The color is wrapped in a new PaintStyle on a new PaintedShape, the same form from which
    // setShadow reads a color back.
    object.setPaint(new PaintStyle(colorButton.getColor()));
    shadow.setPaintedShape(object);
    return shadow;
    }
}
