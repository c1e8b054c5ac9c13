package app.dependents;

/**
 * What an analysis of a view looks for: its references, its parent-child relations, or both.
 * AnalysisOptionsBuilder makes it.
 */
public class AnalysisOptions {

	private final boolean analyseReference;
	private final boolean analyseParentChild;

	AnalysisOptions(boolean analyseReference, boolean analyseParentChild) {
		this.analyseReference = analyseReference;
		this.analyseParentChild = analyseParentChild;
	}

	public boolean isAnalyseReference() {
		return analyseReference;
	}

	public boolean isAnalyseParentChild() {
		return analyseParentChild;
	}
}
