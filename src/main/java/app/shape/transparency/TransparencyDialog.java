/*
 * Dialog content that lets the user pick a transparency percentage for a list of shapes and
 * returns it. showDialog builds the content, wraps it in a RotateDialog, shows it and reads the
 * result once setVisible returns. The result is -1 for an empty list or when OK was not pressed;
 * otherwise it is the panel's last applied value. The slider and spinner panel sits at the top,
 * the preview in the centre, and the OK and Cancel buttons at the bottom, wired to onOk and
 * onCancel.
 */
package app.shape.transparency;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JFrame;

import app.stencil.dialog2.UiFactory;
import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.shapes.ShapeList;
import app.util.Logger;
import app.util.UiScale;

public class TransparencyDialog extends BaseOptionsPanel {
	private final ShapeList shapes;
	private TransparencyPanel transparencyPanel;
	private boolean cancelled;
	public static int showDialog(JFrame owner, ShapeList shapeList) {
		if(shapeList.size() <= 0) {
			Logger.error(new IllegalArgumentException("shapeList.size() <= 0"));
			return -1;
		}
		TransparencyDialog dialogContent = new TransparencyDialog(shapeList);
		RotateDialog dialog = new RotateDialog(owner, "Shape Transpanency", true, dialogContent);

		dialog.pack();
		dialog.center();
		dialog.setVisible(true);
		return dialogContent.getResult();
	}

	public TransparencyDialog(ShapeList shapeList) {
		shapes = shapeList;
		// Starts as cancelled, so any way of closing other than onOk yields -1.
		cancelled = true;
		layoutComponents();
	}

	private void layoutComponents() {
		PreviewPanel preview = new PreviewPanel(this, shapes);

		// The preview and LinkedTransparency share the same shape list. The panel reaches the
		// preview only through LinkedTransparency.
		transparencyPanel = new TransparencyPanel(new LinkedTransparency(this, shapes, preview));
		setLayout(new BorderLayout());
		add(transparencyPanel, BorderLayout.NORTH);
		add(preview, BorderLayout.CENTER);
		add(createButtons(), BorderLayout.SOUTH);
	}

	private Component createButtons() {
		return UiFactory.getInstance().createOkCancelPanelWithBinder(this, new OkListener(this), new CancelListener(this));
	}

	protected void onCancel() {
		cancelled = true;
		closeDialog();
	}

	protected void onOk() {
		cancelled = false;
		closeDialog();
	}

	private int getResult() {
		if (cancelled) return -1;
		return transparencyPanel.getTransparency();
	}

	static int scale(int i) {
		return UiScale.getInstance().scale(i);
	}

	static Dimension scaledSize(int x, int y) {
		return UiScale.getInstance().scaleDimension(x, y);
	}
}
