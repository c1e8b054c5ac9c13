package app.dependents;

/**
 * Makes the options of an analysis: nothing is looked for until a setter turns it on.
 */
public class AnalysisOptionsBuilder {

	private boolean analyseReference;
	private boolean analyseParentChild;

	public AnalysisOptionsBuilder setAnalyseReference(boolean analyseReference) {
		this.analyseReference = analyseReference;
		return this;
	}

	public AnalysisOptionsBuilder setAnalyseParentChild(boolean analyseParentChild) {
		this.analyseParentChild = analyseParentChild;
		return this;
	}

	public AnalysisOptions build() {
		return new AnalysisOptions(analyseReference, analyseParentChild);
	}
}
