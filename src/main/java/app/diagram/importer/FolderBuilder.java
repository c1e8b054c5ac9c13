/*
 * Turns one imported operation record into a model element and attaches it to the model of its
 * owner. create asks the subclass for the element through newFolder. If none comes back, it queues
 * an OperationImportTask on the context and reports false. Otherwise it copies the name, nickname,
 * documentation, stereotype and tagged values and queues the parameters on the context. finish
 * does nothing without an element; otherwise it places the element under the owner's model and
 * then calls onFinish.
 */
package app.diagram.importer;

import app.model.AbstractionInterface;
import app.model.ActivityElement2;
import app.model.Classifier3;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StereotypeProperty;
import app.model14.Element2;
import app.model14.Operation2;
import app.model14.Parameter2;
import app.text.TextUtils;

public abstract class FolderBuilder implements AbstractionInterface, ViewBuilder {

	private ModelElement3 folder;
	
	private Operation2 folderData;
	
	public final void setFolderData(Operation2 data) {
		folderData = data;
	}
	
	@Override
	public final void build(ImportContext context) {
		onBuild(context);
	}

	/**
	 * Set as soon as create starts, so it is true even when create failed and deferred the work.
	 */
	private boolean built = false;
	
	public boolean isBuilt() {
		return built;
	}
	
	@Override
	public final boolean create(ImportContext context) {
		built = true;
		
		ModelElement3 me = newFolder(context);
		
		folder = me;
		
		Operation2 data = getFolderData();
		if (me == null) {
			// The retry is left to a deferred task built from this builder and the same data;
			// folder stays null, so finish skips attachment.
			context.addDeferredTask(new OperationImportTask(this, data, context));
			
			return false;
		}

		// The element's name comes from the data's return type. Its nickname comes from the
		// concurrency value, but only when the context clears aliases.
		me.setName(data.getReturnType());

		if (context.isAliasCleared()) {
			if (data.getConcurrency() != null && data.getConcurrency().length() > 0) {
				me.setNickname(data.getConcurrency());
			}
		}
		
		// Body text is normalized by ModelObjectBuilder.wrapHtml and stored as both HTML and plain
		// text, and only when the element has a documentation property of the matching type.
		String content = ModelObjectBuilder.wrapHtml(data.getBody());
		if (content != null && content.length() > 0) {
			ModelProperty mp = me.getModelPropertyByName("documentation");
			if (mp instanceof DocumentationProperty) {
				((DocumentationProperty)mp).setHtml(content);
				((DocumentationProperty)mp).setPlainText(TextUtils.toPlainText(content));
			}
		}
		
		Parameter2[] parameters = data.getParameters();
		int prCount = (parameters == null ? 0 : parameters.length);
		for (int i = 0; i < prCount; ++i) {
			context.queueParameter(parameters[i]);
		}
		
		String scope = data.getScope();
		if (scope != null && scope.length() > 0) {
			applyStereotype(me, scope, context);
		}
		
		ModelObjectBuilder.applyTaggedValues(me, data, context);

		return true;
	}
	
	/**
	 * Unlike ModelObjectBuilder.applyStereotype, this adds the scope string as it is, with no
	 * resolver lookup or case normalization.
	 */
	protected void applyStereotype(ModelElement3 modelElement, String typeName, ImportContext context) {
		StereotypeProperty mp = (StereotypeProperty)modelElement.getModelPropertyByName("stereotypes");
		if (mp != null) {
			mp.addStereotype(typeName, context.getProject());
		}
	}
	
	@Override
	public final void finish(ImportContext context) {
		if (getFolder() == null) {
			return;
		}
		
		Element2 ownerData = getFolderData().getOwner();
		
		if (ownerData != null) {
			ModelElement3 owner = context.findModel(ownerData);
			// An activity element whose owner is a classifier is deleted rather than attached; an
			// owner with no model leaves the element unattached.
			if (getFolder() instanceof ActivityElement2 &&
				owner instanceof Classifier3) {
				getFolder().delete(null);
			} else if (owner != null) {
				owner.addChild(getFolder());
			}
		}

		onFinish(context);
	}

	public final Operation2 getFolderData() { 
		return folderData;
	}
	
	public final ModelElement3 getFolder() { 
		return folder;
	}
	
	protected abstract ModelElement3 newFolder(ImportContext context);
	
	protected abstract void onBuild(ImportContext context);
	protected abstract void onFinish(ImportContext context);

}
