package app.format.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.dependents.EntityOpener;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelView;

/**
 * Lists the views of a model element, one line a view ("diagram : shape"); Open hands the chosen
 * view to the data, opens it on its diagram (app.dependents.EntityOpener) and closes; Close closes.
 */
public class ViewDialogModel extends BaseDialog2
{
	private final JList<String> list = new JList<String>(new DefaultListModel<String>());
	private final ModelView[] views;

	public ViewDialogModel(Component owner, ModelElement3 model, final ViewModel data)
	{
		LanguageManager lm = LanguageManager.getInstance();
		views = model.toModelViewArray();
		for (ModelView view : views)
		{
			String diagram = view.getContent() == null ? "" : view.getContent().getName();
			((DefaultListModel<String>) list.getModel()).addElement(diagram + " : " + view.getDiagramElement().getName());
		}
		JButton open = new JButton(lm.translate("Open"));
		open.addActionListener(e -> {
			int at = list.getSelectedIndex();
			data.setSelectedView(at < 0 ? null : views[at]);
			if (at >= 0)
			{
				new EntityOpener().openEntity(views[at].getDiagramElement());
			}
			setReturnCode(0);
			closeDialog();
		});
		JButton close = new JButton(lm.translate("Close"));
		close.addActionListener(e -> closeDialog());
		setDefaultButton(open);
		setCancelButton(close);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(open);
		buttons.add(close);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setDialogTitle(lm.translate("Views of") + " " + model.getName());
	}
}
