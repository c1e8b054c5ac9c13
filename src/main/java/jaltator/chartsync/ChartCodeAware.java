/*
 * Lets a caller supply the chart code value an implementation should use.
 */
package jaltator.chartsync;

import app.model.MatrixValue;

public interface ChartCodeAware {
	void setChartCode(MatrixValue chartCode);
}
