package app.diagram.link2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.diagram.Connector;
import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * Chooses the line colour (type 0) or the fill colour (type 1) of a connector, starting from the
 * connector's own; OK sets the chosen colour on every connector given (or the one connector when no
 * list is given), each change remembered for undo.
 */
public class ColorChooserDialog extends BaseDialog2
{
	private final Connector connector;
	private final Connector[] connectors;
	private final DialogParams params;
	private final JColorChooser chooser;

	public static DialogWindow createDialog(Component owner, String title, boolean modal,
			Connector connector, Connector[] connectors, DialogParams params)
	{
		DialogWindow result = DialogWindow.create(owner, modal, 4);
		if (result != null)
		{
			ColorChooserDialog panel = new ColorChooserDialog(connector, connectors, params);
			panel.setTitle(title);
			result.setContent(panel);
		}
		return result;
	}

	public ColorChooserDialog(Connector connector, Connector[] connectors, DialogParams params)
	{
		this.connector = connector;
		this.connectors = connectors;
		this.params = params;
		Color initial = isFill() ? connector.getBackgroundColor() : connector.getLineColor();
		chooser = new JColorChooser(initial == null ? Color.BLACK : initial);

		LanguageManager languageManager = LanguageManager.getInstance();
		JButton okButton = new JButton(languageManager.translate("OK"));
		JButton cancelButton = new JButton(languageManager.translate("Cancel"));
		okButton.addActionListener(e -> applyAndClose());
		cancelButton.addActionListener(e -> disposeDialog());

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		buttons.add(okButton);
		buttons.add(cancelButton);
		setLayout(new BorderLayout(2, 2));
		add(chooser, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	private boolean isFill()
	{
		return params != null && params.getType() == 1;
	}

	public void applyAndClose()
	{
		Color color = chooser.getColor();
		Connector[] targets = (connectors != null) ? connectors : new Connector[] { connector };
		UndoManager2 manager = UndoManager2.getInstance();
		boolean remember = (manager != null) && manager.isEnabled() && !manager.isRunning();
		for (Connector target : targets)
		{
			if (remember)
				manager.remember(new DiagramElementChange(target, isFill() ? "fillColor" : "lineColor", Color.class));
			if (isFill())
				target.setFillColor(color);
			else
				target.setLineColor(color);
		}
		disposeDialog();
	}
}
