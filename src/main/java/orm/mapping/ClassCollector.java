package orm.mapping;

import app.ddl2.OrmUtils;
import app.model.Annotation2;
import app.model.AnnotationList;
import app.metamodel.AnnotationProperties;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.AnnotationParam;
import app.model.Collector;
import app.model.Section2;

/**
 * Collect annotations with their parameters into a model element
 */

public class ClassCollector {
	/** Create a class collector */
	public ClassCollector() {
	}

	/**
	 * Add a list of annotations to a model element
	 */
	public void collectClasses(AnnotationList detail, Collector element) {
		if (detail != null) {
			// A null list adds nothing; an empty array also adds nothing.
			Annotation2[] icn = detail.getAnnotations();
			for (int i = 0; i < icn.length; i++) {
				Annotation2 icai = icn[i];
				Section2 ninfo = buildClass(icai);
				element.addBlock(ninfo);
			}
		}
	}
	
	/** 
	 * Build a section for an annotation, the annotation parameters are
	 * attached to the section
	 */
	private Section2 buildClass(Annotation2 element) {
		Section2 result = new Section2(element.getName());
		AnnotationProperties items = element.getProperties();
		if (items != null) {
			AnnotationProperty[] params = items.getItems();
			for (int i = 0; i < params.length; i++) {
				AnnotationProperty param = params[i];
				String value;
				ModelElement3 evalue = param.getValueElement();
				if (evalue != null) {
					// A parameter that points at a model element of type Class is emitted as a
					// class literal, e.g. "Foo" in package "a.b" gives a.b.Foo.class; any other
					// element becomes its quoted name.
					if ("Class".equals(evalue.getModelType())) {
						value = OrmUtils.getQualifiedName(evalue) + ".class";
					} else {
						value = "\"" + evalue.getName() + "\"";
					}
				} else {
					// Without a referenced element the raw text is used as written, with no
					// quoting added.
					value = param.getValueText();
				}
				result.addItem(new AnnotationParam(param.getName(), value));
			}
		}
		return result;
	}
}
