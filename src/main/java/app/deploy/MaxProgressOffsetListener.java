/*
 * Passes each computed maximum on to the wrapped monitor raised by four; for example, 10 becomes
 * 14.
 */
package app.deploy;

import app.ddl.ProgressMonitorAdapter;
import app.codegen4.ProgressMonitor2;

class MaxProgressOffsetListener extends ProgressMonitorAdapter {

	final BaseGenerator generator;
	
	MaxProgressOffsetListener(BaseGenerator basegenerator, ProgressMonitor2 progressmonitor)
	{
		super(progressmonitor);
		generator = basegenerator;
	}

	@Override
	public void maxProgressCalculated(int i)
	{
		super.maxProgressCalculated(i + 4);
	}
}
