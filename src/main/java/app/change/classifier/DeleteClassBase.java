/*
 * Shared state for changes that remove members from a class. It stores the target Namespace, finds
 * its node through ModelUtil.findClass in the change's repository, and labels subclasses with the
 * kind Class.
 */
package app.change.classifier;

import app.change.DeleteChange;
import app.codegen7.ModelUtil;
import app.model3.Namespace;
import app.model.ModelElement3;
import model.java.JavaClassCode;
import model.sync.UpdateContext;

public abstract class DeleteClassBase extends DeleteChange implements ClassTarget {
	
	private Namespace targetClass;
	public void setTargetClass(Namespace e){targetClass=e;}
	public Namespace getSynchronizeInfo(){return targetClass;}
	public ModelElement3 findNode(Namespace e){
		return ModelUtil.findClass(this.getContainer(), e);
	}
	public String flushListeners(){ return "Class";}
	public JavaClassCode getClassWriter(UpdateContext update){ return (JavaClassCode) update.getModelUpdater().getStore().getClassCode();}
}
