package v.generator;

import app.labels.LabelSource;
import app.model.ModelElement3;
import app.project.Project2;
import app.refresh.RefreshableProvider;

/**
 * Makes the label sources that an export reads element labels from. One instance serves the
 * program; prepare takes the element the next generate is for.
 */
public class ReportGenerator {

	private static final ReportGenerator INSTANCE = new ReportGenerator();

	private ModelElement3 prepared;

	public static ReportGenerator getInstance() {
		return INSTANCE;
	}

	public void prepare(ModelElement3 settings) {
		this.prepared = settings;
	}

	/**
	 * A label source for the project: the label of an element is its name, its second form the
	 * name of its model type where it has no name.
	 */
	public LabelSource generate(Project2 project, ModelElement3 settings) {
		ModelElement3 element = settings != null ? settings : prepared;
		prepared = null;
		return new ElementLabels(element);
	}

	private static class ElementLabels implements LabelSource, RefreshableProvider {
		private final ModelElement3 owner;
		private String ownerName;

		ElementLabels(ModelElement3 owner) {
			this.owner = owner;
			refresh();
		}

		public String getText(ModelElement3 element) {
			if (element == null) {
				return null;
			}
			if (element == owner) {
				return ownerName;
			}
			return element.getName();
		}

		public String getAlternateText(ModelElement3 element) {
			String text = getText(element);
			if ((text == null || text.length() == 0) && element != null) {
				return element.getModelType();
			}
			return text;
		}

		public void refresh() {
			ownerName = owner == null ? null : owner.getName();
		}
	}
}
