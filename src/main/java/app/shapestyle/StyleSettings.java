package app.shapestyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;

import app.diagram.link2.LinkStyle;
import app.shape4.BaseArrow;
import app.undo.CompoundEdit;
import v.cfg.ArrowType;
import v.cfg.Primitive;

/**
 * What a ShapeStyleDialog edits: the look it starts from (the current values), which parts of the
 * dialog it shows, which categories may be left unused, and where an applied look is stored
 * (store, which LinkStyle.applyTo calls). The base class keeps the look in itself and shows every
 * category, none of them optional.
 */
public class StyleSettings {

	private LinkStyle values;
	private CompoundEdit edit;

	public StyleSettings(LinkStyle values) {
		this.values = values != null ? values : new LinkStyle();
	}

	/** The look the settings hold now. */
	public LinkStyle getValues() {
		return values;
	}

	/** Keeps the applied look as the settings' current values; notify is for subclasses that tell others. */
	public void store(LinkStyle style, boolean notify) {
		this.values = style.copy();
	}

	/** The undo step under which the next store records its change. */
	public void setEdit(CompoundEdit edit) {
		this.edit = edit;
	}

	public CompoundEdit getEdit() {
		return edit;
	}

	/** The settings whose look stands in for the categories a style leaves unused; none here. */
	public StyleSettings getBaseSettings() {
		return null;
	}

	/**
	 * Gives a style read from the dialog the current values of the categories the dialog does not
	 * show, so applying it keeps them.
	 */
	public void initStyle(LinkStyle style) {
		if (!hasArrows()) {
			style.setUseArrow(values.isUseArrow());
			style.setBeginArrow(values.getBeginArrow());
			style.setEndArrow(values.getEndArrow());
		}
		if (!hasPrimitive()) {
			style.setUsePrimitive(values.isUsePrimitive());
			style.setPrimitive(values.getPrimitive());
			style.setPrimitiveOption(values.isPrimitiveOption());
			style.setPrimitiveValue(values.getPrimitiveValue());
		}
		if (!hasCaption()) {
			style.setUseCaption(values.isUseCaption());
			style.setCaptionPlacement(values.getCaptionPlacement());
		}
		if (!hasMemberFont()) {
			style.setUseMemberFont(values.isUseMemberFont());
			style.setMemberFont(values.getMemberFont());
		}
	}

	/** Whether no other style holds the name. */
	public boolean isNameUnique(String name) {
		return true;
	}

	public boolean hasName() {
		return false;
	}

	public boolean hasReset() {
		return true;
	}

	public boolean hasApply() {
		return false;
	}

	public boolean hasShapePreview() {
		return true;
	}

	public boolean hasConnectorPreview() {
		return true;
	}

	public boolean hasMemberFont() {
		return true;
	}

	public boolean hasCaption() {
		return true;
	}

	public boolean hasArrows() {
		return true;
	}

	public boolean hasPrimitive() {
		return true;
	}

	/** Whether the categories have a "Use" box, so a style may leave them to the base settings. */
	protected boolean isOptional() {
		return false;
	}

	public boolean isLineOptional() {
		return isOptional();
	}

	public boolean isFontOptional() {
		return isOptional();
	}

	public boolean isMemberFontOptional() {
		return isOptional() && hasMemberFont();
	}

	public boolean isCaptionOptional() {
		return isOptional() && hasCaption();
	}

	public boolean isFillOptional() {
		return isOptional();
	}

	public boolean isArrowOptional() {
		return isOptional() && hasArrows();
	}

	public boolean isPrimitiveOptional() {
		return isOptional() && hasPrimitive();
	}

	public int getFillType() {
		return values.getFillType();
	}

	public int getGradientStyle() {
		return values.getGradientStyle();
	}

	public int getFillTransparency() {
		return values.getFillTransparency();
	}

	public Color getFillColor() {
		return values.getFillColor();
	}

	public Color getFillColor2() {
		return values.getFillColor2();
	}

	public Font getMemberFont() {
		return values.getMemberFont();
	}

	public BasicStroke getStroke() {
		return values.getStroke();
	}

	public double getLineWeight() {
		return values.getLineWeight();
	}

	public Color getLineColor() {
		return values.getLineColor();
	}

	public int getLineTransparency() {
		return values.getLineTransparency();
	}

	public BaseArrow getBeginArrow() {
		return values.getBeginArrow();
	}

	public BaseArrow getEndArrow() {
		return values.getEndArrow();
	}

	public Primitive getPrimitive() {
		return values.getPrimitive();
	}

	public String getPrimitiveValue() {
		return values.getPrimitiveValue();
	}

	public ArrowType getCaptionPlacement() {
		return values.getCaptionPlacement();
	}
}
