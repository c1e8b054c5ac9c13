package app.codegen4;

/**
 * Readies the template engine for a generation run. Each run copies its templates to a new
 * folder, so the engine of the last run, whose loader was set up on that run's folder, is dropped
 * and the next template load builds a new one.
 */
public class TaskRunner {

	private static TaskRunner instance;

	public static TaskRunner getInstance() {
		if (instance == null) {
			instance = new TaskRunner();
		}
		return instance;
	}

	protected TaskRunner() {
	}

	public void prepare() {
		TemplateLoader.resetInstance();
	}
}
