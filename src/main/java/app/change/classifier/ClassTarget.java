/*
 * Contract for changes aimed at one class: they hold its Namespace, find its model node and obtain
 * the writer for class code.
 */
package app.change.classifier;

import app.model3.Namespace;
import app.model.ModelElement3;
import model.java.JavaClassCode;
import model.sync.UpdateContext;

public interface ClassTarget {
	public void setTargetClass(Namespace e);
	public Namespace getSynchronizeInfo();
	public ModelElement3 findNode(Namespace classifier);
	public JavaClassCode getClassWriter(UpdateContext update);
}
