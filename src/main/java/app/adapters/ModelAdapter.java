package app.adapters;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/** The model graph of a project: the elements of its model, or only its root elements. */
public final class ModelAdapter {

	/** What a project's graph takes in. */
	public static final class Options {
		public final boolean rootsOnly;

		public Options(boolean rootsOnly) {
			this.rootsOnly = rootsOnly;
		}
	}

	private ModelAdapter() {
	}

	/** Every element of the project's model. */
	public static Options defaultOptions() {
		return new Options(false);
	}

	public static ModelGraph adapt(Project2 project, Options options) {
		ModelGraph graph = new ModelGraph();
		ModelRepository2 repository = project == null ? null : project.getModelRepository();
		if (repository != null) {
			ModelElement3[] elements = options.rootsOnly ? repository.getRootElements() : repository.getModelElements();
			if (elements != null) {
				for (ModelElement3 element : elements) {
					graph.add(element);
				}
			}
		}
		return graph;
	}
}
