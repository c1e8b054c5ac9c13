package app.checklist;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.model.ReferenceItem;
import app.model.ReferenceUtils;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * The tags of a user story in one row, each in its own colours, followed by the label that adds
 * tags (where one is given). setElement reads the story's tags again; with auto-hide on, a story
 * without tags hides the row itself. The listener is the owner's, to be told when the user changes
 * the items from here; the row itself offers no such change.
 */
public class ChecklistView extends JPanel {

	private final Project2 project;
	private final JLabel tagLabel;
	private ElementInfo element;
	private boolean autoHide;

	public ChecklistView(Project2 project, ChecklistListener listener, ElementInfo element, JLabel tagLabel,
			boolean enableCheckBoxColumn, boolean enableReorder) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.project = project;
		this.tagLabel = tagLabel;
		setOpaque(false);
		setElement(element);
	}

	public void setAutoHide(boolean autoHide) {
		this.autoHide = autoHide;
		if (autoHide) {
			setVisible(getTagCount() > 0);
		}
	}

	public void setEditable(boolean editable) {
		if (tagLabel != null) {
			tagLabel.setEnabled(editable);
		}
	}

	/** Shows the tags of the story again. */
	public void setElement(ElementInfo element) {
		this.element = element;
		removeAll();
		ReferenceItem[] tags = ReferenceUtils.getTags(element, project == null ? null : project.getContextSpec());
		for (ReferenceItem tag : tags) {
			JLabel chip = new JLabel(tag.getName());
			chip.setToolTipText(tag.getDescription());
			chip.setOpaque(true);
			chip.setBackground(new Color(ReferenceUtils.getBackgroundColor(tag)));
			chip.setForeground(new Color(ReferenceUtils.getForegroundColor(tag)));
			chip.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
			add(chip);
		}
		if (tagLabel != null) {
			add(tagLabel);
		}
		if (autoHide) {
			setVisible(tags.length > 0);
		}
		revalidate();
		repaint();
	}

	private int getTagCount() {
		return ReferenceUtils.getTags(element, project == null ? null : project.getContextSpec()).length;
	}
}
