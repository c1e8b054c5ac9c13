package app2.storyboard;

/**
 * What a storyboard panel shows, kept with a story pane's state: its mode ("1 Storyboard" or
 * "2 Scenario"), the id of the scenario shown and the zoom, as the text "mode|scenario id|zoom".
 */
public class StoryboardUIState {

	private String mode = "1 Storyboard";
	private String scenarioId;
	private double zoom = 1.0;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	public String toText() {
		return mode + "|" + (scenarioId == null ? "" : scenarioId) + "|" + zoom;
	}

	/** Reads the state from its text; parts the text lacks or that do not parse keep their value. */
	public void fromText(String text) {
		String[] parts = text.split("\\|", -1);
		if (parts.length > 0 && parts[0].length() > 0) {
			mode = parts[0];
		}
		if (parts.length > 1) {
			scenarioId = parts[1].length() > 0 ? parts[1] : null;
		}
		if (parts.length > 2) {
			try {
				zoom = Double.parseDouble(parts[2]);
			} catch (NumberFormatException e) {
				// the zoom stays as it was
			}
		}
	}
}
