/*
 * Creates a model element for one imported tagged-value record and names it after the record.
 * create expects newRelation to return an element, then copies the record's name and puts its
 * notes into the documentation property. finish only calls onFinish and does not place the element
 * anywhere.
 */
package app.diagram.importer;

import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model14.TaggedValue;

public abstract class RelationshipBuilder implements AbstractionInterface, ViewBuilder {
	
	private ModelElement3 relation;

	private TaggedValue relationData;

	public final void setRelationData(TaggedValue properties) {
		relationData = properties;
	}
	
	@Override
	public final void build(ImportContext context) {
		onBuild(context);
	}

	@Override
	public final boolean create(ImportContext context) {
		ModelElement3 le = newRelation(context);
		relation = le;
		TaggedValue data = getRelationData();
		le.setName(data.getName());
		le.setModelPropertyAsString("documentation", data.getNotes());
		return true;
	}

	@Override
	public final void finish(ImportContext context) {
		onFinish(context);
	}

	public final TaggedValue getRelationData() {
		return relationData;
	}
	
	public final ModelElement3 getRelation() {
		return relation;
	}
	
	protected abstract ModelElement3 newRelation(ImportContext context);
	
	protected abstract void onBuild(ImportContext context);
	protected abstract void onFinish(ImportContext context);

}
