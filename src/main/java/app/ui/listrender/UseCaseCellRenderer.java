/*
 * Renders each CaseListItem as one reused panel of four labels: the nickname as title, with
 * subtitle, date and detail lines filled according to the item's CellMode. The superclass call
 * supplies the selection colours and font, which are copied onto the panel and labels. A value
 * that is not a CaseListItem still gets the panel back, showing whatever the previous item left in
 * it.
 */
package app.ui.listrender;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;

import app.awt.PriorityLevel;
import app.format.panel.Spacing;
import app.settings2.OptionsRegistry;
import app.model.UseCase3;

public class UseCaseCellRenderer extends DefaultListCellRenderer{
	private JPanel panel;
	private JLabel titleLabel;
	private JLabel dateLabel;
	private JLabel subtitleLabel;
	private JLabel detailLabel;

	public UseCaseCellRenderer() {

		titleLabel = new JLabel();
		dateLabel = new JLabel();
		subtitleLabel = new JLabel();
		detailLabel = new JLabel();

		JPanel p = new JPanel(new BorderLayout());
		// A one-pixel grey line under each row, with 5 pixels of padding inside it.
		p.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(208, 208, 208)),
	        BorderFactory.createEmptyBorder(5, 5, 5, 5)
	    ));
		GridBagLayout gbl = new GridBagLayout();
		p.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.right = Spacing.rightInset;

		// Date and detail each end their grid row and sit at the right edge; setConstraints copies
		// gbc, so the later changes to gbc do not reach them.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(dateLabel, gbc);
		gbl.setConstraints(detailLabel, gbc);

		// Title and subtitle each take one stretching column, so the add order below gives two
		// rows: title then date, and subtitle then detail.
		gbc.gridwidth = 1;
		gbc.insets.left = Spacing.leftInset;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(titleLabel, gbc);

		// Only the subtitle gets extra width and the top inset, which spaces the second row from
		// the first.
		gbc.weightx = 1;
		gbc.insets.top = Spacing.topInset;
		gbl.setConstraints(subtitleLabel, gbc);

		p.add(titleLabel);
		p.add(dateLabel);
		p.add(subtitleLabel);
		p.add(detailLabel);
		panel = p;
	}

	@Override
	public Component getListCellRendererComponent( JList list
		, Object value
		, int index
		, boolean isSelected
		, boolean cellHasFocus
	) {

		// Called for the selection colours and font it sets on cr, which are copied below.
		Component cr = super.getListCellRendererComponent(list, value, index,
				isSelected, cellHasFocus);

		if (value instanceof CaseListItem) {
			CaseListItem caseListItem = (CaseListItem) value;

			titleLabel.setText(caseListItem.useCase.getNickname());

			switch( caseListItem.mode ) {
			case UseCaseDetail:
				// Any failure in parsing or formatting shows a single space instead of a date.
				String dateText = null;
				try {
					// The date text is read as milliseconds since the epoch, so "1000" means one
					// second after it.
					long millisecond = Long.parseLong(caseListItem.useCase.getDateText());

					Date date = new Date(millisecond);
					DateFormat dateFormat = new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());

					dateText = dateFormat.format(date);
				}catch(Exception ex) {dateText = " ";}
				subtitleLabel.setText(dateText);
				dateLabel.setText(null);
				detailLabel.setText(null);
				break;
			// Shows the nickname of the owning notes and a priority label from their note count;
			// getNotes resolves the notes on first use and caches them.
			case NoteListDate:
				UseCase3 notes = caseListItem.getNotes();
				subtitleLabel.setText( notes.getNickname() );
				detailLabel.setText(PriorityLevel.priorityLabel(notes.getNoteCount()));
				dateLabel.setText(null);
				break;
			case NoteListNotes :
				// Unlike the detail mode, a failure here leaves dateText null, which clears the
				// date label.
				dateText = null;
				try {
					long millisecond = Long.parseLong(caseListItem.useCase.getDateText());

					Date date = new Date(millisecond);
					DateFormat dateFormat = new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());

					dateText = dateFormat.format(date);
				}catch(Exception ex) {}
				dateLabel.setText( dateText );
				notes = caseListItem.getNotes();
				subtitleLabel.setText( notes.getNickname() );
				detailLabel.setText(PriorityLevel.priorityLabel(notes.getNoteCount()));
				break;
			}

			Color bgclr = cr.getBackground();
			Color fgclr = cr.getForeground();
			// A row counts as focused when the list itself has focus, not only when this cell
			// does.
			boolean focus = cellHasFocus || list.hasFocus();
			if (isSelected && !focus) {
			    // Unfocused list still has an active row: do not look active
			    // Turn selection into a non-selected color:
			    bgclr = UIManager.getColor("Panel.background");
			    fgclr = UIManager.getColor("List.foreground");
			}
			panel.setBackground(bgclr);
			panel.setForeground(fgclr);
			titleLabel.setForeground(fgclr);
			// The font is set on every call because the same labels are reused for every row.
			if (isSelected) {
				
			    titleLabel.setFont(cr.getFont().deriveFont(Font.BOLD));
			} else {
			    titleLabel.setFont(cr.getFont());
			}

			// The secondary lines follow the selection colour only on selected rows and are grey
			// otherwise.
			if( isSelected ) {
				dateLabel.setForeground(fgclr);
				subtitleLabel.setForeground(fgclr);
				detailLabel.setForeground(fgclr);
			} else {
				dateLabel.setForeground(Color.gray);
				subtitleLabel.setForeground(Color.gray);
				detailLabel.setForeground(Color.gray);
			}
			// Secondary lines are one point smaller than the list font, so 12pt becomes 11pt.
			dateLabel.setFont(cr.getFont().deriveFont(cr.getFont().getSize2D()-1f));
			subtitleLabel.setFont(cr.getFont().deriveFont(cr.getFont().getSize2D()-1f));
			detailLabel.setFont(cr.getFont().deriveFont(cr.getFont().getSize2D()-1f));
			panel.setToolTipText(titleLabel.getText());
		}

		// The panel is returned in place of the component from the superclass.
		return panel;
	}
}
