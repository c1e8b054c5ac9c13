/*
 * Runs a Condition and stores its result in a ResultHolder. JobRunner.runCondition dispatches it
 * synchronously, so the holder is filled when the dispatch call returns.
 */
package app.background.jobs;

class ConditionRunnable implements Runnable {
	final ResultHolder holder;
	final Condition condition;

	final JobRunner runner;

	ConditionRunnable(JobRunner jobRunner, ResultHolder resultHolder, Condition cond) {
		super();
		this.runner = jobRunner;
		this.holder = resultHolder;
		this.condition = cond;
	}

	public void run() {
		holder.setResult( condition.test());
	}
}
