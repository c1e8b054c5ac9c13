/*
 * Maps an XMI pseudostate node to a model element handle and creates that element. configure
 * records whether the diagram type key is StateDiagram. createPseudoState then reads the
 * Pseudostate.kind value and picks a state-machine handle or, on any other diagram, an
 * activity-node handle, using the extension's type child to tell final from flow-final nodes and
 * decision from merge nodes. A modelType child in the extension overrides whatever handle was
 * chosen. When no handle results, a message goes to context.reserveName and null is returned
 * instead of an element.
 */
package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import importer.util.ImportUtils;
import app.model.CallBehaviorProvider;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.StateMachineTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.lifeline.ModelElementImporter;
import app.xml.XmlElement;

public class PseudoStateBuilder extends ModelElementImporter implements ElementHandler, CallBehaviorProvider, ExtensionTags, StateMachineTags {

	private boolean isStateDiagram = true; // state/activity diagram

	//--- 実装 ---//

	/**
	 * このメソッドは、スーパークラスの configure(DiagramElementBuilder) メソッドを呼び出し、
	 * 対象のダイアグラムがステートダイアグラムかどうかを設定します。
	 * 
	 * @param builder モデル要素を読み込むための ElementBuilder
	 */
	@Override
	protected void configure(DiagramElementBuilder builder) {
		super.configure(builder);
		String key = builder.getContext().getTypeKey();
		// Any key other than StateDiagram, including null, selects activity handles; for example,
		// on an ActivityDiagram the kind initial becomes InitialNode instead of
		// InitialPseudoState.
		if ("StateDiagram".equals(key))
			this.isStateDiagram = true;
		else
			this.isStateDiagram = false;
	}

	/**
	 * 対応するモデル要素を作成する前に呼ばれます。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void prepare(XmlElement node, DiagramContext context) {}

	/**
	 * ノードのモデル要素を作成するときに呼ばれるプロトコルメソッドです。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param parent 作成されたモデル要素の親の ModelElement
	 * @param property 親を持つ ModelProperty
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected ModelElement3 createCore(XmlElement node,
									   ModelElement3 parent,
									   ModelProperty property,
									   DiagramContext context) {
		return createPseudoState(node, parent, property, context);
	}

	/**
	 * ノードの関連モデル要素を解決するときに呼ばれるプロトコルメソッドです。
	 * 
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void resolveReferences(DiagramContext context) { }

	//--- ヘルパーメソッド ---//
	private ModelElement3 createPseudoState(XmlElement node,
											ModelElement3 parent,
											ModelProperty property,
											DiagramContext context) {
		// The binding id is used only in the failure messages when no handle can be chosen.
		String id = context.getBindingId(node);
		String handle = null;

		// PseudoState の種類を取得
		String kind = getPseudoStateKind(node);
		// A missing kind skips this chain, except on a FinalState, which carries no kind; the
		// modelType extension below can still supply a handle.
		if (kind != null || node.getTagName().equals("Behavioral_Elements.State_Machines.FinalState")) {
			// Each kind is matched by exact string; deepHistory, shallowHistory and choice map to
			// the same handle on both diagram types, while initial, join, fork, final and junction
			// depend on isStateDiagram.
			if ("initial".equals(kind)) {
				if (isStateDiagram)
					handle = "InitialPseudoState";
				else
					handle = "InitialNode";
			} else if ("deepHistory".equals(kind)) {
				handle = "DeepHistory";
			} else if ("shallowHistory".equals(kind)) {
				handle = "ShallowHistory";
			} else if ("join".equals(kind)) {
				if (isStateDiagram)
					handle = "Join";
				else
					handle = "JoinNode";
			} else if ("fork".equals(kind)) {
				if (isStateDiagram)
					handle = "Fork";
				else
					handle = "ForkNode";
			} else if ("choice".equals(kind)) {
				handle = "Choice";
			} else if ("final".equals(kind) ||
					   node.getTagName().equals("Behavioral_Elements.State_Machines.FinalState")) {
				// The tag-name test lets a kindless FinalState land here; on a state diagram it
				// always becomes FinalState2, with no extension lookup.
				if (isStateDiagram)
					handle = "FinalState2";
				else {
					handle = "ActivityFinalNode";
					// flowFinalNode かもしれない。
					XmlElement extension = ImportUtils.getExtension(node);
					if (extension != null) {
						XmlElement type = extension.getChild("type", 0);
						if (type != null) {
							String xmiValue = type.getAttribute("xmi.value", (String) null);
							// Only an extension type value of exactly flow turns the default
							// ActivityFinalNode into FlowFinalNode; a missing extension, type
							// child or value keeps ActivityFinalNode.
							if ("flow".equals(xmiValue))
								handle = "FlowFinalNode";
						}
					}
				}
			} else if ("junction".equals(kind)) {
				if (isStateDiagram)
					handle = "Junction";
				else {
					// Junctions on activity diagrams default to DecisionNode and become MergeNode
					// only when the extension type value is merge.
					handle = "DecisionNode";
					// mergeNode かもしれない。
					XmlElement extension = ImportUtils.getExtension(node);
					if (extension != null) {
						XmlElement type = extension.getChild("type", 0);
						if (type != null) {
							String xmiValue = type.getAttribute("xmi.value", (String) null);
							if ("merge".equals(xmiValue))
								handle = "MergeNode";
						}
					}
				}
			}
		}

		// 拡張で modelType が指定されていれば、そのタイプを使う。
		XmlElement extension = ImportUtils.getExtension(node);
		if (extension != null) {
			XmlElement modelType = extension.getChild("modelType", 0);
			// The modelType value replaces any handle from the kind chain, even a valid one, and
			// the handle becomes whatever getAttribute returns, so the null check below still
			// applies afterwards.
			if (modelType != null)
				handle = modelType.getAttribute("value", (String) null);
		}

		if (handle == null) {
			// The message tells a missing kind child apart from a kind that matched none of the
			// branches above.
			if (kind == null)
				context.reserveName("PseudoState's kind not found. Failed to create the model, id: " + id);
			else
				context.reserveName("Unknown PseudoState's kind. Failed to create the model, id: " + id);
		}
		// Returning null means no model element is created for this node.
		if (handle == null)
			return null;

		ModelElement3 element = createForHandle(node, handle, XmiPropertyReader.peekName(node), context, parent, property, this);
		XmiPropertyReader.readName(node, element, context);
		XmiPropertyReader.readVisibility(node, element);
		return element;
	}

	protected String getPseudoStateKind(XmlElement node) {
		// Only the first kind child is read, and its xmi.value is returned as written, with no
		// normalising of case.
		XmlElement kindElement = node.getChild("Behavioral_Elements.State_Machines.Pseudostate.kind", 0);
		if (kindElement != null)
			return kindElement.getAttribute("xmi.value", (String) null);
		else
			return null;
	}
}
