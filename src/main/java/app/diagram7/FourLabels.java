package app.diagram7;

/**
 * Holder for four independent label strings; all are null until set, and no setter checks its
 * value.
 */
public class FourLabels {
	private String firstLabel;
	private String secondLabel;
	private String thirdLabel;
	private String fourthLabel;

	public void setFirstLabel(String firstLabel) {
		this.firstLabel = firstLabel;
	}

	public String getFirstLabel() {
		return firstLabel;
	}

	public void setSecondLabel(String secondLabel) {
		this.secondLabel = secondLabel;
	}

	public String getSecondLabel() {
		return secondLabel;
	}

	public void setThirdLabel(String thirdLabel) {
		this.thirdLabel = thirdLabel;
	}

	public String getThirdLabel() {
		return thirdLabel;
	}

	public void setFourthLabel(String fourthLabel) {
		this.fourthLabel = fourthLabel;
	}

	public String getFourthLabel() {
		return fourthLabel;
	}

	/** As a file type of the open-file options: its extension (the second label). */
	public String getExtension() {
		return secondLabel;
	}

	/** As a file type of the open-file options: the command that opens it (the third label). */
	public String getCommand() {
		return thirdLabel;
	}
}
