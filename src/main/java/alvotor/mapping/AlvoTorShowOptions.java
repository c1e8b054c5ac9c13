/*
 * Converts, per element type, between a diagram node's integer show option and a symbol name such
 * as "Box" or "Symbol". The constructor fills three maps: the show option property name per type,
 * an index-to-symbol table and a symbol-to-index table. Reading a node's symbol uses the property
 * value as the index. Applying a symbol writes the looked-up index back into that property.
 */
package alvotor.mapping;

import java.util.HashMap;
import java.util.Map;

import app.view.DiagramNode;

public class AlvoTorShowOptions {
	
	// keyed by "elementName|showOptionIndex"
	private Map<String, String> symbolNames = new HashMap<String, String>();
	// keyed by "elementName|symbol"
	private Map<String, Integer> symbolIndexes = new HashMap<String, Integer>();
	/**
	 * Maps element type name to the node property that holds its show option; every registration
	 * here uses "showOption". Its key set decides supportsElement.
	 */
	private Map<String, String> showOptions = new HashMap<String, String>();

	public AlvoTorShowOptions() {
		// Two-symbol entries map index 2 to "Box" and index 3 to "Symbol", so a node whose
		// showOption is 3 is reported as "Symbol".
		registerSymbols("AlvoTorArtifact", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorApplicationService", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessService", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorInfrastructureService", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorApplicationProcess", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessProcess", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorTechnologyProcess", "showOption", 2, 2, "Box", 3, "Symbol");
		// Function types have a third symbol, splitting the symbol form into index 3
		// "HorizontalSymbol" and index 4 "VerticalSymbol".
		registerAllSymbols("AlvoTorApplicationFunction", "showOption", 2, 2, "Box", 3, "HorizontalSymbol", 4, "VerticalSymbol");
		registerAllSymbols("AlvoTorBusinessFunction", "showOption", 2, 2, "Box", 3, "HorizontalSymbol", 4, "VerticalSymbol");
		registerAllSymbols("AlvoTorInfrastructureFunction", "showOption", 2, 2, "Box", 3, "HorizontalSymbol", 4, "VerticalSymbol");
		registerSymbols("AlvoTorApplicationInteraction", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessInteraction", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorTechnologyInteraction", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorApplicationEvent", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessEvent", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorTechnologyEvent", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorImplementationEvent", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessActor", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessRole", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorApplicationComponent", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorApplicationCollaboration", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessCollaboration", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorTechnologyCollaboration", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorApplicationInterface", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorBusinessInterface", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorInfrastructureInterface", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorNode", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorDevice", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorSystemSoftware", "showOption", 3, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorRequirement", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorConstraint", "showOption", 2, 2, "Box", 3, "Symbol");
		registerSymbols("AlvoTorLocation", "showOption", 2, 2, "Box", 3, "Symbol");
	}

	/**
	 * Two-symbol form that passes null for the third index, which registerAllSymbols skips.
	 */
	private void registerSymbols(String elementName, String optionName, int kind, Integer index1, String symbol1,
			Integer index2, String symbol2) {

		registerAllSymbols(elementName, optionName, kind, index1, symbol1, index2, symbol2, null, null);
	}

	/**
	 * A null index skips its pair. The option name is still recorded for the element even if all
	 * three indexes are null.
	 */
	private void registerAllSymbols(String elementName, String optionName, int kind, Integer index1, String symbol1,
			Integer index2, String symbol2, Integer index3, String symbol3) {

		if (index1 != null) {
			putSymbol(elementName, kind, index1, symbol1);
		}
		if (index2 != null) {
			putSymbol(elementName, kind, index2, symbol2);
		}
		if (index3 != null) {
			putSymbol(elementName, kind, index3, symbol3);
		}
		showOptions.put(elementName, optionName);
	}

	/**
	 * Each symbol is stored both ways so a show option can be turned into a symbol name and back.
	 * For example, AlvoTorArtifact with index 3 and "Symbol" stores "AlvoTorArtifact|3" ->
	 * "Symbol" and "AlvoTorArtifact|Symbol" -> 3. Reusing a symbol name for two indexes keeps
	 * only the later index.
	 */
	private void putSymbol(String elementName, int kind, int showOptionIndex, String boxType) {
		symbolNames.put(elementName + "|" + showOptionIndex, boxType);
		symbolIndexes.put(elementName + "|" + boxType, showOptionIndex);
	}

	public boolean supportsElement(DiagramNode node) {
		return showOptions.containsKey(node.getTypeName());
	}

	public String getSymbolForElement(DiagramNode node) {
		// Requires supportsElement(node) to be true, since otherwise the property name looked up
		// here is null. Example: an AlvoTorBusinessFunction whose showOption is 4 gives
		// "VerticalSymbol", while a value of 1 has no entry and gives null.
		int option = node.getIntProperty(showOptions.get(node.getTypeName()));
		return getSymbol(node.getTypeName(), option);
	}

	/**
	 * Returns null for an index or type that was never registered.
	 */
	public String getSymbol(String name, int showOption) {
		return symbolNames.get(name + "|" + showOption);
	}

	public void applyShowOption(DiagramNode node, String boxType) {

		// An unknown box type, or a type with no symbols, gives null here, and the node is then
		// left unchanged.
		Integer showOptionIndex = getSymbolIndex(node.getTypeName(), boxType);

		if (showOptionIndex != null) {
			node.setIntProperty(showOptions.get(node.getTypeName()), showOptionIndex);
		}
	}

	/**
	 * Inverse of getSymbol: getSymbolIndex("AlvoTorNode", "Box") returns 2.
	 */
	public Integer getSymbolIndex(String name, String boxType) {
		return symbolIndexes.get(name + "|" + boxType);
	}

	// The names the diagram importer and the view exporter call, each on the members above.

	public boolean hasVisibilityOptions(DiagramNode node) {
		return supportsElement(node);
	}

	public boolean hasShowOption(DiagramNode node) {
		return supportsElement(node);
	}

	public void applyVisibilityOptions(DiagramNode node, String boxType) {
		applyShowOption(node, boxType);
	}

	public String getShowOption(DiagramNode node) {
		return getSymbolForElement(node);
	}

	public Integer toOptionValue(String name, String boxType) {
		return getSymbolIndex(name, boxType);
	}

	public String formatShowOption(String name, int showOption) {
		return getSymbol(name, showOption);
	}
}
