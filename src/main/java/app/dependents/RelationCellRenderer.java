/*
 * Table cell renderer that draws a reference as the referenced model's icon, an arrow, and the
 * referring element's icon and name, all inside one panel. The default renderer still runs for
 * each cell, so the panel and both labels copy its selection colours, font, opacity and border.
 * Names prefer a live name editor's text, and a merged model known to the owning panel overrides
 * the name.
 */
package app.dependents;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.classifier.ui.NameEditor;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement3;

class RelationCellRenderer extends DefaultTableCellRenderer
{
	private JLabel arrowLabel = new JLabel();
	private JLabel nameLabel = new JLabel();
	private JPanel panel = new JPanel(null);

	RelationCellRenderer(ExplorerPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The panel is built with no layout, so a null layout marks first use; the labels are
		// added once and reused for every cell.
		if (panel.getLayout() == null) {
			panel.setLayout(new BorderLayout());
			panel.add(arrowLabel, BorderLayout.WEST);
			panel.add(nameLabel, BorderLayout.CENTER);
		}
		// Run only to get the table's colours, font and border for this cell; the returned
		// component itself is never shown.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		panel.setOpaque(c.isOpaque());
		panel.setForeground(c.getForeground());
		panel.setBackground(c.getBackground());
		panel.setFont(c.getFont());

		arrowLabel.setOpaque(c.isOpaque());
		arrowLabel.setForeground(c.getForeground());
		arrowLabel.setBackground(c.getBackground());
		arrowLabel.setFont(c.getFont());

		nameLabel.setOpaque(c.isOpaque());
		nameLabel.setForeground(c.getForeground());
		nameLabel.setBackground(c.getBackground());
		nameLabel.setFont(c.getFont());

		if (c instanceof JComponent) {
			panel.setBorder(((JComponent)c).getBorder());
		}
		if (value instanceof DiagramView2) {
			DiagramView2 reference = (DiagramView2)value;
			ComponentHost host = reference.getHost();
			ModelElement3 refModel = owner.getReferenceModel(reference);

			Icon icon = IconProvider.getInstance().getIcon(refModel);
			arrowLabel.setIcon(icon);
			arrowLabel.setText(" -> ");
			nameLabel.setIcon(IconProvider.getInstance().getIcon(host.getElement()));

			// An open name editor's text shows unsaved edits; otherwise the element's stored name
			// is used.
			EditorState info = host.findEditor("General/name");
			if (info instanceof NameEditor) {
				NameEditor nameEditor = (NameEditor)info;
				nameLabel.setText(nameEditor.getText());
			} else
				nameLabel.setText(host.getElement().getName());

			ModelElement3 mergedModel = owner.getMergedModel(host.getElement());
			if (mergedModel != null) {
				String mergedName = ExplorerView.getDisplayName(owner.view, mergedModel);
				// When the display name is just the plain name, it is passed through the "{0}
				// (Existing)" pattern so the cell marks the existing element it merges into.
				if (mergedName.equals(mergedModel.getName())) {
					mergedName = LanguageManager.getInstance().formatOne("{0} (Existing)", mergedModel.getName());
					nameLabel.setText(mergedName);
				} else {
					nameLabel.setText(mergedName);
				}
			}
		}
		return panel;
	}

	final ExplorerPanel owner;
}
