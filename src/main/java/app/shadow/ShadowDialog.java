/*
 * Shows a before and after preview of a shape while its shadow is edited, and returns the edited
 * shadow on OK or null on Cancel. The constructor clones the source into original and clones that
 * into working. It then builds a ShadowControls panel whose ShadowDialogSettings target writes
 * each edit into working's shadow and calls onChange to repaint the After preview. The Before
 * preview draws original. accept and reject store the result and close the dialog, and show
 * returns that result.
 */
package app.shadow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.effect.EffectHolder;
import app.shape.Shape2;
import app.stencil.dialog2.UiFactory;
import app.util.Logger;
import app.util.UiScale;

public class ShadowDialog extends BaseOptionsPanel
{
/**
 * Package-visible so ShadowDialogSettings can reach both shapes.
 */
Shape2 original,working;
private EffectHolder result;
private ShadowPanel afterPanel;
private ShadowControls editorPanel;

////////////////////////////////////////////////////////////////////////
// This is used to edit an existing shadow.
////////////////////////////////////////////////////////////////////////

public static EffectHolder show(
    JFrame parent,Shape2 stencil)
    {
    ShadowDialog settings = new ShadowDialog(stencil);
    RotateDialog dialog = new RotateDialog(
        parent,"Edit Shadow",true,settings);
    dialog.setSize(scaledSize(600, 385));
    dialog.layoutDialog();
    dialog.setVisible(true);
    return settings.getResult();
    }

private static Dimension scaledSize(int width, int height)
    {
    return UiScale.getInstance().dimension(width, height);
    }

public ShadowDialog(Shape2 source)
    {
    // Clone.
    original = source;
    // If a clone fails, the error is logged and the field keeps its earlier value, so original
    // stays the caller's shape.
    try
	    {
	    original = (Shape2)source.clone();
	    }
	catch (CloneNotSupportedException exception)
		{
		Logger.error(exception);
		}
    try
	    {
	    working = (Shape2)original.clone();
	    }
	catch (CloneNotSupportedException exception)
		{
		Logger.error(exception);
	    }
    // No result yet.
    result = null;
    // Layout.
    buildLayout();
    // Update.
    editorPanel.refreshControls();
    }

/**
 * Runs after every edit made through ShadowDialogSettings. afterPanel must already exist, and it
 * does, because the controls only call the target on user edits after construction.
 */
protected void onChange()
    {
    // Reapply the edited shadow.
    working.setShadow(working.getShadow());
    afterPanel.repaint();
    }

// Build the layout.
private void buildLayout()
    {
    // Build.
    editorPanel = new ShadowControls(new ShadowDialogSettings(this));
    // Panel.
    JPanel panel = new JPanel();
    panel.add(editorPanel);
    // Build.
    setLayout(new BorderLayout());
    // The editor panel is created before the preview panel, yet loading its values fires no target
    // call, so onChange is not reached before afterPanel is set.
    add(createPreviewPanel(),BorderLayout.NORTH);
    add(panel,BorderLayout.CENTER);
    add(createButtonBar(),BorderLayout.SOUTH);
    }

// Create the button bar.
private Component createButtonBar()
	{
	return UiFactory.getInstance().createOkCancelPanelWithBinder(this,new ShadowOkListener(this),new ShadowCancelListener(this));
	}

// Create the preview panel.
private JPanel createPreviewPanel()
    {
    // Before.
    ShadowPanel beforePanel = new ShadowPanel(original,"Before");
    beforePanel.setPreferredSize(scaledSize(200, 200));
    
    // After.
    afterPanel = new ShadowPanel(working,"After");
    afterPanel.setPreferredSize(scaledSize(200, 200));

    // Create.
    JPanel previewPanel = new JPanel();
    previewPanel.setLayout(new BoxLayout(
						previewPanel,BoxLayout.X_AXIS));
    previewPanel.add(beforePanel);
    previewPanel.add(afterPanel);

    return previewPanel;
    }

// Return the result.
private EffectHolder getResult()
    {
    return result;
    }

// Accept the edited shadow.
public void accept()
    {
    // Takes the shadow held by the working clone, to which every edit was applied.
    result = working.getShadow();
    closeDialog();
    }

// Discard the edits.
public void reject()
    {
    result = null;
    closeDialog();
    }
}
