package jaltator.chartsync;

import jaltator.model.MatrixValue;

/**
 * Receives the chart code that is returned for the ChartCode element name.
 */
public interface ChartCodeAware {
	void setChartCode(MatrixValue chartCode);
}
