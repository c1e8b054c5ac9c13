/*
 * Imports an XMI submachine state as a SubmachineState2 element. prepare resolves a StateMachine
 * nested directly in the node before creation. createCore creates the element through the
 * superclass, imports the submachine StateMachine under the element's submachine property and
 * stores the resulting element's id in submachineId. resolveReferences later looks that id up and
 * sets the submachine property. acceptSubvertex accepts only StubState nodes.
 */
package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import model.objectflow.AbstractStateLoader;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;

public class SubmachineStateBuilder extends AbstractStateLoader {

	// subMachine の id
	private String submachineId;

	//--- コンストラクタ ---//
	public SubmachineStateBuilder() {
		super("SubmachineState2");
	}

	//--- 実装 ---//

	/**
	 * 対応するモデル要素を作成する前に呼ばれます。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void prepare(XmlElement node, DiagramContext context) {
		super.prepare(node, context);
		// Only a StateMachine that is a direct child of the node is resolved here; one wrapped in
		// SubmachineState.submachine is handled in createCore.
		loadDeferrableEvents(node, context);
	}

	/**
	 * 対応するモデル要素を作成し、サブマシンを解決します。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param context 読み込みコンテキスト
	 */
	@Override
	public ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty property, DiagramContext context) {
		ModelElement3 element = super.createCore(node, parent, property, context);
		// resolve the submachine
		resolveSubmachine(node, element, context);
		return element;
	}

	/**
	 * 要素の関連を解決するときに呼ばれるプロトコルメソッドです。
	 * すべての要素がロードで分かっているので、ここで参照を解決します。
	 * 
	 * @param context 読み込みコンテキスト
	 */
	@Override
	public void resolveReferences(DiagramContext context) {
		super.resolveReferences(context);
		linkDeferrableTriggers(context);
	}

	//--- ヘルパーメソッド ---//
	/**
	 * StubState であれば true を返します。
	 * 
	 * @param node 調べるノード
	 * @return StubState であれば true
	 */
	@Override
	protected boolean acceptSubvertex(XmlElement node, ModelProperty[] properties) {
		if (node.getTagName().equals("Behavioral_Elements.State_Machines.StubState"))
			return true;
		else
			return false;
	}

	private void loadDeferrableEvents(XmlElement node, DiagramContext context) {
		XmlElement machineElement = node.getChild("Behavioral_Elements.State_Machines.StateMachine", 0);
		if (machineElement != null) {
			context.getRepository().resolveElement(machineElement, context);
		}
	}

	private void resolveSubmachine(XmlElement node, ModelElement3 element, DiagramContext context) {
		// The StateMachine is sought first inside the SubmachineState.submachine wrapper, and in
		// the node itself when that wrapper is missing.
		XmlElement child = node.getChild("Behavioral_Elements.State_Machines.SubmachineState.submachine", 0);
		if (child == null)
			child = node;

		XmlElement machineElement = child.getChild("Behavioral_Elements.State_Machines.StateMachine", 0);
		if (machineElement != null) {
			XmiImporter importer = context.getRepository();
			ElementBuilder builder = importer.resolveOwnedElement(machineElement,
																  null,
																  element.getModelPropertyByName("submachine"),
																  context);
			// submachineId stays null when the import yields no builder or no element, so
			// linkDeferrableTriggers then changes nothing.
			if (builder != null && builder.getElement() != null)
				submachineId = builder.getElement().getId();
		}
	}

	private void linkDeferrableTriggers(DiagramContext context) {
		String submachineId = this.submachineId;
		// The id is resolved with findModel only at reference time; an id it cannot find leaves
		// the submachine property untouched.
		if (submachineId != null) {
			ModelElement3 source = context.findModel(submachineId);
			if (source != null)
				getElement().setModelPropertyAsMetaModelElement("submachine", source);
		}
	}
}
