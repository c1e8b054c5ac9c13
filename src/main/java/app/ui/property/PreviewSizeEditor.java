/*
 * Edits an overview diagram's preview size ratio through percent labels. A negative ratio reads as
 * "<Unspecified>", and choosing that label stores -1.0; every other label is parsed as a whole
 * percent.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import generated.OverviewDiagramUI;
import app.util.Logger;

public class PreviewSizeEditor extends ChoiceModel {

	private static final String unspecifiedLabel = "<Unspecified>";
	private static final String[] percentLabels = new String[] { "<Unspecified>", "25%", "50%", "75%", "100%" };

	private final OverviewDiagramUI target;

	public PreviewSizeEditor(OverviewDiagramUI target) {
		this.target = target;
	}

	@Override
	public String[] getChoices() {
		return percentLabels;
	}

	@Override
	public String getValue() {
		double ratio = target.getPreviewSizeRatio();
		if(ratio < 0) {
			return unspecifiedLabel;
		}
		else {
			// Truncates toward zero, so 0.5 shows "50%" and 0.333 shows "33%".
			int intPercent = (int)(ratio * 100);
			return "" + intPercent + "%";
		}
	}

	@Override
	public void setValue(String value) {
		if(value != null) {
			String text = value;
			// The default of -100 gives a ratio of -1.0, so text that cannot be parsed, such as
			// "abc", is logged and stored as unspecified.
			int intPercent = -100;
			if(!unspecifiedLabel.equals(text)) {
				// The trailing % is optional, so "60" and "60%" both give 0.6.
				if(text.endsWith("%")) {
					text = text.substring(0, text.length() - 1);
				}
				try {
					intPercent = Integer.parseInt(text);
				}
				catch(Exception e) {
					Logger.error(e);
				}
			}
			double ratio = intPercent / 100.0;
			CommandHistory.getInstance().recordChange(target, "previewSizeRatio", Double.class);
			target.setPreviewSizeRatio(ratio);
		}
	}

	@Override
	public boolean isEditable() {
		return true;
	}

}
