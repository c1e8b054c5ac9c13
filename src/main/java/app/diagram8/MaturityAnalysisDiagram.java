/*
 * Supplies DiagramAction2 a key, MaturityAnalysis, that differs from the class name, plus label
 * and icon.
 */
package app.diagram8;

public class MaturityAnalysisDiagram extends DiagramAction2 {

	public MaturityAnalysisDiagram() {
		super("MaturityAnalysis", "Maturity Analysis",
				"icons/JALTATOR/diagram/maturityanalysis/NewMaturityAnalysisPaper.png");
	}
}
