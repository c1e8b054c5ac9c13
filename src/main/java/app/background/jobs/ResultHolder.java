/*
 * Mutable boolean box through which ConditionRunnable hands a Condition's result back to
 * JobRunner.runCondition; it reads false until set.
 */
package app.background.jobs;

public class ResultHolder {

	private boolean result;

	public boolean getResult() {
    	return result;
    }

	public void setResult(boolean result) {
    	this.result = result;
    }

}
