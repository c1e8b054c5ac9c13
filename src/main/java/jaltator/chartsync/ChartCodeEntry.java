package jaltator.chartsync;

import app.melvobex.ExportOptions;
import app.model.MatrixValue;
import app.xml.XmlElement;

class ChartCodeEntry {
	public final XmlElement model;

	public final String id;

	public final String code;

	public final int color;

	private MatrixValue element;

	public ChartCodeEntry(XmlElement model, String id, String code, int color) {
		this.model = model;
		this.id = id;
		this.code = code;
		this.color = color;
	}

	void setElement(MatrixValue element) {
		this.element = element;
	}

	MatrixValue getElement() {
		return element;
	}

	// Matches by id, or else by both color and code
	public boolean matchesElement(MatrixValue e) {
		// An entry read without an id attribute is matched by color and code only.
		if (id != null && id.equals(e.getId()))
			return true;

		if ((color == e.getColor())
				&& ExportOptions.sameOrBothEmpty(code, e.getCode())) {
			return true;
		}
		
		return false;
	}
}
