/*
 * Imports a UML 1 ObjectFlowState as an ActivityObject in two phases. createCore creates the
 * element, copies the name and synch flag, captures the resolved ObjectFlowState.type, and loads
 * entry, exit, doActivity and the deferrable events. finishNested later sets that type as
 * baseClassifier and links the same three single children plus the nested children. The flowType
 * field carries the type between the phases, so finishNested relies on createCore having run
 * first.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.StateImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

/**
 * Reader for a UML 1 ObjectFlowState to an ActivityObject.
 * <p>
 * Resolves the ObjectFlowState.type and links it as base classifier, besides the usual
 * content of a state.
 * </p>
 */
public class ObjectFlowStateReader extends StateImporter {

	/**
	 * Stays null until createCore runs; it is read only in finishNested.
	 */
	private TypeReference flowType = null;

	@Override
	protected void loadNested(XmlElement x, DiagramContext ctx) {
		loadSingleChild(x, ctx, "entry", "UML:State.entry");
		loadSingleChild(x, ctx, "exit", "UML:State.exit");
		loadSingleChild(x, ctx, "doActivity", "UML:State.doActivity");
		super.loadChildren(x, ctx);
	}

	@Override
	protected ModelElement3 createCore(XmlElement x, ModelElement3 owner, ModelProperty rel, DiagramContext ctx) {
		ModelElement3 pv = createForHandle(x, "ActivityObject", UseCaseXmiReader.readName(x), ctx, owner, rel, this);
		UseCaseXmiReader.importName(x, pv, ctx);
		// The XMI flag isSync is stored as the model property synchState.
		UseCaseXmiReader.syncBooleanFlag(x, pv, "isSync", "synchState");
		this.flowType = TypeReferenceHelper.resolveType(x, pv, "UML:ObjectFlowState.type", ctx);
		super.loadSingleChildProperty(x, pv, ctx, "entry", "UML:State.entry");
		super.loadSingleChildProperty(x, pv, ctx, "exit", "UML:State.exit");
		super.loadSingleChildProperty(x, pv, ctx, "doActivity", "UML:State.doActivity");
		super.loadDeferrableEvents(x, pv, ctx);
		return pv;
	}

	@Override
	protected void finishNested(DiagramContext ctx) {
		// Uses the reference captured in createCore, which is null if createCore never ran.
		TypeReferenceHelper.applyTypeRef(getElement(), "baseClassifier", this.flowType, ctx);
		super.linkSingleChild(ctx, "entry", "UML:State.entry");
		super.linkSingleChild(ctx, "exit", "UML:State.exit");
		super.linkSingleChild(ctx, "doActivity", "UML:State.doActivity");
		super.linkChildren(ctx);
	}

}
