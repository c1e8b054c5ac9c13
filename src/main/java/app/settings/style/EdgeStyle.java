/*
 * Describes an edge: a line type character plus the last one that was not 'n' or 'o', and separate
 * middle, head and tail marker styles.
 */
package app.settings.style;

import app.core.StyleHolder;

public class EdgeStyle implements StyleHolder {

	/**
	 * Both line type fields start at 'p', so lastLineType has a value before any setter call.
	 */
	public EdgeStyle() {
		super();
		this.lineType = 'p';
		this.lastLineType = 'p';
	}



	public String getCaption() {
		return null;
	}

	public String getName() {
		return null;
	}

	public char getLineType() {
		return lineType;
	}

	public char getLastLineType() {
		return lastLineType;
	}

	/**
	 * The last type is updated only by types other than 'n' and 'o'. For example, setting 'x' then
	 * 'n' leaves lineType 'n' and lastLineType 'x'.
	 */
	public void setLineType(char _lineType) {
		this.lineType = _lineType;
		if (this.lineType != 'n' && this.lineType != 'o') {
			this.lastLineType = this.lineType;
		}
	}

	public ArrowStyle getMiddleStyle() {
		return middleStyle;
	}

	public CornerStyle getHeadStyle() {
		return headStyle;
	}

	public void setMiddleStyle(ArrowStyle _middle) {
		this.middleStyle = _middle;
	}

	public void setHeadStyle(CornerStyle _shape) {
		headStyle = _shape;
	}

	public MarkerStyle getTailStyle() {
		return tailStyle;
	}

	public void setTailStyle(MarkerStyle _marker) {
		this.tailStyle = _marker;
	}


	private char lineType;

	private char lastLineType;

	/**
	 * Each edge style starts with its own default marker objects; the setters replace them by
	 * reference.
	 */
	private ArrowStyle middleStyle = new ArrowStyle();

	private CornerStyle headStyle = new CornerStyle();

	private MarkerStyle tailStyle = new MarkerStyle();



}
