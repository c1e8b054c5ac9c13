package app.ui.editor2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.model.editor.ModelEditorPanel;
import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;
import app.model7.DiagramViewToggles;

/**
 * Shows a merged project's ORM settings: the supported part (start offset and end) and the default
 * part (start index and follows), each with overwrite, revert and reset, taken as ModelContext
 * takes them through DiagramViewToggles.
 */
public class DatabaseEditorPanel {

	private final ModelEditorPanel owner;
	private final DiagramViewToggles toggles = new DiagramViewToggles();
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JPanel content = new JPanel();
	private final JTextField supportedLocal = field();
	private final JTextField supportedOriginal = field();
	private final JTextField defaultLocal = field();
	private final JTextField defaultOriginal = field();
	private final JButton[] supportedButtons = {new JButton("Overwrite"), new JButton("Revert"), new JButton("Reset")};
	private final JButton[] defaultButtons = {new JButton("Overwrite"), new JButton("Revert"), new JButton("Reset")};
	private ProjectDocument document;
	private ParserState orm;

	public DatabaseEditorPanel(ModelEditorPanel argOwner) {
		owner = argOwner;
		supportedButtons[0].addActionListener(e -> { applyOverwriteSupported(orm); changed(); });
		supportedButtons[1].addActionListener(e -> { applyRevertSupported(orm); changed(); });
		supportedButtons[2].addActionListener(e -> { applyResetSupported(orm); changed(); });
		defaultButtons[0].addActionListener(e -> { applyOverwriteDefault(orm); changed(); });
		defaultButtons[1].addActionListener(e -> { applyRevertDefault(orm); changed(); });
		defaultButtons[2].addActionListener(e -> { applyResetDefault(orm); changed(); });
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(section("Supported", supportedLocal, supportedOriginal, supportedButtons));
		content.add(section("Default", defaultLocal, defaultOriginal, defaultButtons));
		panel.add(content, BorderLayout.NORTH);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		refresh();
	}

	private static JTextField field() {
		JTextField field = new JTextField();
		field.setEditable(false);
		return field;
	}

	private static JPanel section(String title, JTextField local, JTextField original, JButton[] buttons) {
		JPanel rows = new JPanel(new GridLayout(0, 2, 2, 2));
		rows.add(new JLabel("Value: "));
		rows.add(local);
		rows.add(new JLabel("Original Value: "));
		rows.add(original);
		JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton button : buttons) {
			buttonRow.add(button);
		}
		JPanel section = new JPanel(new BorderLayout());
		section.add(rows, BorderLayout.CENTER);
		section.add(buttonRow, BorderLayout.SOUTH);
		section.setBorder(BorderFactory.createTitledBorder(title));
		return section;
	}

	public Component getPanel() {
		return panel;
	}

	/** Shows the ORM settings of the document; nulls clear the panel. */
	public void bind(ProjectDocument argDocument, ParserState argOrm) {
		document = argDocument;
		orm = argOrm;
		refresh();
	}

	public void applyOverwriteSupported(ParserState state) {
		toggles.applyPrimary(state);
	}

	public void applyRevertSupported(ParserState state) {
		toggles.revertPrimary(state);
	}

	public void applyResetSupported(ParserState state) {
		toggles.discardPrimary(state);
	}

	public void applyOverwriteDefault(ParserState state) {
		toggles.applySecondary(state);
	}

	public void applyRevertDefault(ParserState state) {
		toggles.revertSecondary(state);
	}

	public void applyResetDefault(ParserState state) {
		toggles.discardSecondary(state);
	}

	private void changed() {
		refresh();
		owner.refreshTree();
	}

	public void refresh() {
		content.setVisible(orm != null);
		if (orm == null) {
			return;
		}
		supportedLocal.setText(orm.getStartOffset() + " - " + orm.getEndOffset());
		supportedOriginal.setText(String.valueOf(orm.getOriginalStartOffset()));
		defaultLocal.setText(orm.getStartIndex() + " " + Arrays.toString(orm.getFollows()));
		defaultOriginal.setText(orm.getOriginalStartIndex() + " " + Arrays.toString(orm.getOriginalFollows()));
		boolean changes = orm.hasPositionChange();
		boolean supportedDecided = orm.isStartOffsetChanged() || orm.isEndChanged();
		boolean defaultDecided = orm.isStartIndexChanged() || orm.isFollowsChanged();
		supportedButtons[0].setEnabled(changes && !supportedDecided);
		supportedButtons[1].setEnabled(changes && !supportedDecided);
		supportedButtons[2].setEnabled(!changes && supportedDecided);
		defaultButtons[0].setEnabled(changes && !defaultDecided);
		defaultButtons[1].setEnabled(changes && !defaultDecided);
		defaultButtons[2].setEnabled(!changes && defaultDecided);
	}
}
