/*
 * Imports an XMI state node. configure sets isStateDiagram from the diagram type key. On a state
 * diagram createCore builds a State2, AcceptEventAction or SendSignalAction through the
 * AbstractStateLoader superclass, loads the node's regions as owned elements and copies
 * stateInvariant; on an activity diagram it builds an ActivityAction with only its name. prepare
 * resolves every region child before creation, and on state diagrams resolveReferences links
 * redefinedState afterwards. acceptSubvertex rejects every node.
 */
package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import model.objectflow.AbstractStateLoader;
import uml.metamodel.names.VisualParadigmDetector;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;

public class StateBuilder extends AbstractStateLoader {

	private boolean isStateDiagram = true; // state/activity diagram?

	//--- コンストラクタ ---//
	public StateBuilder() {
		super(null); // calling super constructor with (null) means that a handle should be determined at runtime.
	}

	//--- 実装 ---//

	/**
	 * このメソッドは、スーパークラスの configure(DiagramElementBuilder) メソッドを呼び出し、
	 * 対象のダイアグラムがステートダイアグラムかアクティビティダイアグラムかを設定します。
	 * 
	 * @param builder モデル要素を読み込むための ElementBuilder
	 */
	@Override
	protected void configure(DiagramElementBuilder builder) {
		super.configure(builder);
		String key = builder.getContext().getTypeKey();
		// A key that is neither StateDiagram nor ActivityDiagram leaves the current value, which
		// starts as true, so such diagrams are treated as state diagrams.
		if ("StateDiagram".equals(key)) {
			this.isStateDiagram = true;
		} else if ("ActivityDiagram".equals(key)) {
			this.isStateDiagram = false;
		}
	}

	/**
	 * 対応するモデル要素を作成する前に呼ばれます。
	 * リージョンの子要素を先に読み込みます。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void prepare(XmlElement node, DiagramContext context) {
		super.prepare(node, context);
		// Regions are resolved here, before the state exists; on state diagrams createBaseElement
		// passes them to the importer again, this time with the created state as owner.
		XmlElement regionElement = node.getChild("regions", 0);
		if (regionElement != null) {
			Iterator<XmlElement> regions = regionElement.getChildIterator();
			// The hasNext check skips fetching the repository when the regions element has no
			// children.
			if (regions != null && regions.hasNext()) {
				XmiImporter importer = context.getRepository();
				while (regions.hasNext()) {
					importer.resolveElement(regions.next(), context);
				}
			}
		}
	}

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
		// The choice depends only on isStateDiagram as set in configure, not on anything in the
		// node.
		if (isStateDiagram)
			return createBaseElement(node, parent, property, context);
		else
			return createActivityAction(node, parent, property, context);

	}

	/**
	 * ノードの関連モデル要素を解決するときに呼ばれるプロトコルメソッドです。
	 * 
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
		super.resolveReferences(context);
		if (isStateDiagram)
			linkDeferrableTriggers(context);
	}

	//--- ヘルパーメソッド ---//
	private ModelElement3 createBaseElement(XmlElement node,
											ModelElement3 parent,
											ModelProperty property,
											DiagramContext context) {
		// The class chosen from the extension is handed to setNameIfAbsent before super.createCore
		// runs, so the superclass has it when it creates the element.
		super.setNameIfAbsent(resolveStateClass(node));
		ModelElement3 element = super.createCore(node, parent, property, context);
		// ステートのリージョンをロードする。
		XmlElement regionElement = node.getChild("regions", 0);
		if (regionElement != null) {
			Iterator<XmlElement> regions = regionElement.getChildIterator();
			if (regions != null && regions.hasNext()) {
				XmiImporter importer = context.getRepository();
				while (regions.hasNext()) {
					XmlElement region = regions.next();
					// Each region is passed with the new state as owner and a null property.
					importer.resolveOwnedElement(region, element, null, context);
				}
			}
		}

		// stateInvariant is copied as a plain string, and only when the node has the attribute.
		if (node.hasAttribute("stateInvariant"))
			element.setModelPropertyAsString("stateInvariant", node.getAttributeValue("stateInvariant"));
		return element;
	}

	// 拡張の内容に従って State2, AcceptEventAction, SendSignalAction のいずれかを返します。
	private String resolveStateClass(XmlElement node) {
		Iterator<XmlElement> extensions = node.getChildren("XMI.extension");
		if (extensions != null) {
			boolean found = false;
			// Extensions are checked in order until an accepted one has signalReceipt, which is
			// tested first, or signalSending; if none does, the result is State2.
			while (!found && extensions.hasNext()) {
				XmlElement extension = extensions.next();
				if (VisualParadigmDetector.isVisualParadigm(extension)) {
					if (extension.hasChild("signalReceipt")) {
						return "AcceptEventAction";
					} else if (extension.hasChild("signalSending")) {
						return "SendSignalAction";
					}
				}
			}
		}
		return "State2";
	}

	/**
	 * 常に false を返します。
	 * 
	 * @param node 調べるノード
	 * @return 常に false
	 */
	@Override
	protected boolean acceptSubvertex(XmlElement node, ModelProperty[] properties) {
		// Because every node is rejected, this builder itself claims no subvertex nodes.
		return false;
	}

	/**
	 * redefinedState 属性で参照されるステートを解決して設定します。
	 * 
	 * @param context 読み込みコンテキスト
	 */
	private void linkDeferrableTriggers(DiagramContext context) {
		// The lookup happens at reference time, after creation, so findModel can find the
		// redefined state by id; an id it cannot find leaves redefinedState unset.
		final ModelElement3 state = getElement();
		final XmlElement node = getHandle();
		if (node.hasAttribute("redefinedState")) {
			String id = node.getAttributeValue("redefinedState");
			ModelElement3 redefinedState = context.findModel(id);
			if (redefinedState != null)
				state.setModelPropertyAsMetaModelElement("redefinedState", redefinedState);
		}
	}

	private ModelElement3 createActivityAction(XmlElement node,
											   ModelElement3 parent,
											   ModelProperty property,
											   DiagramContext context) {
		// The activity path reads only the name; regions, visibility and stateInvariant are
		// ignored here.
		ModelElement3 state = createForHandle(node, "ActivityAction", XmiPropertyReader.peekName(node), context, parent, property, this);
		XmiPropertyReader.readName(node, state, context);
		return state;
	}
}
