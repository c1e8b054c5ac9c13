/*
 * Imports an XMI connection-point node as an EntryPoint or ExitPoint model element. prepare scans
 * the node's XMI.extension children and stops at the first one that
 * VisualParadigmDetector.isVisualParadigm accepts. It sets entryKind to ExitPoint only if that
 * extension has an exitPoint child. createCore then passes entryKind as the handle to
 * createForHandle and copies the name and visibility, and no references are resolved afterwards.
 */
package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.VisualParadigmDetector;
import app.uml.xmi.props.XmiPropertyReader;
import app.lifeline.ModelElementImporter;
import app.xml.XmlElement;

public class ConnectionPointBuilder extends ModelElementImporter {

	// 接続点の種類 (EntryPoint / ExitPoint)
	private String entryKind;

	//--- 実装 ---//

	/**
	 * 対応するモデル要素を作成する前に呼ばれます。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void prepare(XmlElement node, DiagramContext context) {
		// entryKind is reset on every prepare call, so an ExitPoint kind from an earlier node is
		// never carried into the next one.
		entryKind = "EntryPoint";
		Iterator<XmlElement> extensions = node.getChildren("XMI.extension");
		if (extensions != null) {
			boolean found = false;
			while (!found && extensions.hasNext()) {
				XmlElement extension = extensions.next();
				if (VisualParadigmDetector.isVisualParadigm(extension)) {
					if (extension.hasChild("exitPoint"))
						entryKind = "ExitPoint";
					// The loop ends at the first accepted extension even when it has no exitPoint
					// child, so later extensions are never examined and the kind stays EntryPoint.
					found = true;
				}
			}
		}
	}

	/**
	 * ノードのモデル要素を作成するときに呼ばれるプロトコルメソッドです。
	 * 
	 * @param node 読み込み対象の XmlElement
	 * @param parent 作成されたモデル要素の親の ModelElement
	 * @param property 親のプロパティ
	 * @param context 読み込みコンテキスト
	 * @return 作成されたモデル要素
	 */
	@Override
	protected ModelElement3 createCore(XmlElement node,
									   ModelElement3 parent,
									   ModelProperty property,
									   DiagramContext context) {
		ModelElement3 element = createForHandle(node, entryKind, XmiPropertyReader.peekName(node), context, parent, property, this);
		XmiPropertyReader.readName(node, element, context);
		XmiPropertyReader.readVisibility(node, element);
		return element;
	}

	/**
	 * ノードの関連モデル要素を解決するときに呼ばれるプロトコルメソッドです。
	 * 
	 * @param context 読み込みコンテキスト
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
