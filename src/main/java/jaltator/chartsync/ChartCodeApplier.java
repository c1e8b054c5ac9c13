/*
 * Binds the codes of an existing coded chart to the ChartCode models listed in an imported XML
 * element. applyCodes looks the chart up among the parent's children and reads the entries with
 * readChartCodes. It requires one entry per chart code and a match at each position. Only then
 * does it hand each bound code to the element builder for its entry, finding or creating that
 * builder through the diagram context. Any mismatch returns null and leaves the builders
 * untouched.
 */
package jaltator.chartsync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.config.ModelDefaults;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.CodedChart;
import app.model.MatrixValue;
import app.model.ModelElement3;
import app.jaltator.export.ModelTags;
import app.xml.XmlElement;

public class ChartCodeApplier implements ModelTags {
	public ModelElement3 applyCodes(String nm, String type, XmlElement xe, DiagramContext context, ModelElement3 parent) {
		ModelElement3 me = (parent == null) ? null : parent.getChildByName(nm, type);

		if ((me == null) || ((me instanceof CodedChart) == false))
			return null;

		CodedChart chart = (CodedChart) me;

		int eccount = chart.getCodeList().metaModelElementCount();

		ChartCodeEntry[] entries = readChartCodes(xe);
		int ecount = (entries == null) ? 0 : entries.length;

		// A differing count rejects the import; when no codes property is read the entry count is
		// 0, so only a chart with no codes passes.
		if (eccount != ecount)
			return null;

		// Every imported code must match the chart's code at the same position
		boolean valid = true;
		for (int i = 0; i < ecount; i++) {
			MatrixValue e = chart.getCodeList().get(i);
			ChartCodeEntry entry = entries[i];

			if (entry.matchesElement(e) == false) {
				valid = false;
				break;
			}

			entry.setElement(e);
		}

		// Builders are touched only after every position has matched, so a partial match sets no
		// chart codes at all.
		if (valid) {
			for (int i = 0; i < ecount; i++) {
				ChartCodeEntry entry = entries[i];
				ElementBuilder eb = context.findElementByName(entry.id);

				if (eb == null) {
					eb = context.getRepository().createElement(entry.model, context);
				}

				if (eb instanceof ChartCodeAware)
					((ChartCodeAware) eb).setChartCode(entry.getElement());
			}
			return chart;
		}

		return null;
	}

	private ChartCodeEntry[] readChartCodes(XmlElement xe) {
		XmlElement pe = xe.getChild("properties", 0);
		if (pe == null)
			return null;

		Iterator props = pe.childrenNamed("property");
		while (props.hasNext()) {
			XmlElement prop = (XmlElement) props.next();
			String name = prop.getAttribute("name", (String) null);
			if (name == null)
				continue;

			if ("codes".equals(name)) {

				XmlElement vms = prop.getChild("jaltatorModels", 0);
				if (vms == null)
					continue;

				Collection elements = new ArrayList();
				
				// Entries without a color property take the configured default color when it is a
				// Long or an Integer, and -1 otherwise.
				Object colorObject = ModelDefaults.getDefault("modelType", "color");
				int blackColor = -1;
				if (colorObject instanceof Long){ 
					blackColor = ((Long) colorObject).intValue();
				}else if (colorObject instanceof Integer){
					blackColor = ((Integer) colorObject).intValue();
				}
				for (Iterator it = vms.children(); it.hasNext();) {
					XmlElement vm = (XmlElement) it.next();
					String modelType = vm.getAttribute("modelType", (String) null);

					if ("ChartCode".equals(modelType) == false)
						continue;

					String id = vm.getAttribute("id", (String) null);

					String code = null;
					int color = blackColor;

					XmlElement pevm = vm.getChild("properties", 0);
					if (pevm != null) {
						Iterator propsvm = pevm.childrenNamed("property");
						while (propsvm.hasNext()) {
							XmlElement propvm = (XmlElement) propsvm.next();
							String pname = propvm.getAttribute("name", (String) null);
							if ("code".equals(pname)) {
								code = propvm.getAttribute("value", (String) null);
							} else if ("color".equals(pname)) {
								color = propvm.getIntAttribute("value", blackColor);
							}
						}
					}

					elements.add(new ChartCodeEntry(vm, id, code, color));
				}

				// Only the first codes property that has a jaltatorModels child is read, and
				// entries keep document order, which applyCodes compares position by position.
				ChartCodeEntry[] result = new ChartCodeEntry[elements.size()];
				elements.toArray(result);
				return result;
			}
		}

		return null;
	}
}
