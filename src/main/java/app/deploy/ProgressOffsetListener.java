/*
 * Forwards each progress update to the wrapped monitor shifted up by three; for example, step 5 is
 * reported as 8.
 */
package app.deploy;

import app.ddl.ProgressMonitorAdapter;
import app.codegen4.ProgressMonitor2;

class ProgressOffsetListener extends ProgressMonitorAdapter {

	final BaseGenerator generator;

	ProgressOffsetListener(BaseGenerator basegenerator, ProgressMonitor2 progressmonitor)
	{
		super(progressmonitor);
		generator = basegenerator;
	}

	@Override
	public void progressUpdate(int i)
	{
		super.progressUpdate(i + 3);
	}
}
