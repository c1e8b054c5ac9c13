package app2.view;

import java.awt.Rectangle;

import app.diagram.Connector;

/**
 * The connector of an association on a diagram, with the four captions at its ends: the role
 * name and the multiplicity at end A (the first, "from" end) and at end B (the second, "to" end),
 * each shown or hidden and placed at its bounds. Callers name the captions in several ways; each
 * caption is kept once. The connector itself (routing, painting) is the diagram implementation's.
 */
public abstract class DiagramElementWrapper implements Connector {

	/** One caption: whether it is shown and where. */
	private static final class Caption {
		boolean shown;
		Rectangle bounds;

		void place(int x, int y, int width, int height) {
			bounds = new Rectangle(x, y, width, height);
		}

		Rectangle bounds() {
			return bounds == null ? null : new Rectangle(bounds);
		}
	}

	private final Caption nameA = new Caption();
	private final Caption multiplicityA = new Caption();
	private final Caption nameB = new Caption();
	private final Caption multiplicityB = new Caption();

	// role name at end A

	public boolean isRoleANameVisible() {
		return nameA.shown;
	}

	public boolean isRoleANameShown() {
		return nameA.shown;
	}

	public boolean hasNameCaptionA() {
		return nameA.shown;
	}

	public void setRoleANameVisible(boolean shown) {
		nameA.shown = shown;
	}

	public void setNameCaptionA(boolean shown) {
		nameA.shown = shown;
	}

	public void setFirstRoleNamePlaced(boolean shown) {
		nameA.shown = shown;
	}

	public void setSourceLabelVisible(boolean shown) {
		nameA.shown = shown;
	}

	public Rectangle getRoleANameBounds() {
		return nameA.bounds();
	}

	public Rectangle getNameCaptionBoundsA() {
		return nameA.bounds();
	}

	public Rectangle getFromRoleBounds() {
		return nameA.bounds();
	}

	public Rectangle getSourceLabelBounds() {
		return nameA.bounds();
	}

	public void setRoleANameBounds(int x, int y, int width, int height) {
		nameA.place(x, y, width, height);
	}

	public void setNameCaptionBoundsA(int x, int y, int width, int height) {
		nameA.place(x, y, width, height);
	}

	public void setFirstRoleNameBounds(int x, int y, int width, int height) {
		nameA.place(x, y, width, height);
	}

	public void setFromRoleBounds(int x, int y, int width, int height) {
		nameA.place(x, y, width, height);
	}

	public void setSourceLabelBounds(int x, int y, int width, int height) {
		nameA.place(x, y, width, height);
	}

	// multiplicity at end A

	public boolean isRoleAMultiplicityVisible() {
		return multiplicityA.shown;
	}

	public boolean isRoleAMultiplicityShown() {
		return multiplicityA.shown;
	}

	public boolean hasMultiplicityCaptionA() {
		return multiplicityA.shown;
	}

	public void setRoleAMultiplicityVisible(boolean shown) {
		multiplicityA.shown = shown;
	}

	public void setMultiplicityCaptionA(boolean shown) {
		multiplicityA.shown = shown;
	}

	public void setFirstMultiplicityPlaced(boolean shown) {
		multiplicityA.shown = shown;
	}

	public Rectangle getRoleAMultiplicityBounds() {
		return multiplicityA.bounds();
	}

	public Rectangle getMultiplicityCaptionBoundsA() {
		return multiplicityA.bounds();
	}

	public void setRoleAMultiplicityBounds(int x, int y, int width, int height) {
		multiplicityA.place(x, y, width, height);
	}

	public void setMultiplicityCaptionBoundsA(int x, int y, int width, int height) {
		multiplicityA.place(x, y, width, height);
	}

	public void setFirstMultiplicityBounds(int x, int y, int width, int height) {
		multiplicityA.place(x, y, width, height);
	}

	// role name at end B

	public boolean isRoleBNameVisible() {
		return nameB.shown;
	}

	public boolean isRoleBNameShown() {
		return nameB.shown;
	}

	public boolean hasNameCaptionB() {
		return nameB.shown;
	}

	public void setRoleBNameVisible(boolean shown) {
		nameB.shown = shown;
	}

	public void setNameCaptionB(boolean shown) {
		nameB.shown = shown;
	}

	public void setSecondRoleNamePlaced(boolean shown) {
		nameB.shown = shown;
	}

	public void setTargetLabelVisible(boolean shown) {
		nameB.shown = shown;
	}

	public Rectangle getRoleBNameBounds() {
		return nameB.bounds();
	}

	public Rectangle getNameCaptionBoundsB() {
		return nameB.bounds();
	}

	public Rectangle getToRoleBounds() {
		return nameB.bounds();
	}

	public Rectangle getTargetLabelBounds() {
		return nameB.bounds();
	}

	public void setRoleBNameBounds(int x, int y, int width, int height) {
		nameB.place(x, y, width, height);
	}

	public void setNameCaptionBoundsB(int x, int y, int width, int height) {
		nameB.place(x, y, width, height);
	}

	public void setSecondRoleNameBounds(int x, int y, int width, int height) {
		nameB.place(x, y, width, height);
	}

	public void setToRoleBounds(int x, int y, int width, int height) {
		nameB.place(x, y, width, height);
	}

	public void setTargetLabelBounds(int x, int y, int width, int height) {
		nameB.place(x, y, width, height);
	}

	// multiplicity at end B

	public boolean isRoleBMultiplicityVisible() {
		return multiplicityB.shown;
	}

	public boolean isRoleBMultiplicityShown() {
		return multiplicityB.shown;
	}

	public boolean hasMultiplicityCaptionB() {
		return multiplicityB.shown;
	}

	public void setRoleBMultiplicityVisible(boolean shown) {
		multiplicityB.shown = shown;
	}

	public void setMultiplicityCaptionB(boolean shown) {
		multiplicityB.shown = shown;
	}

	public void setSecondMultiplicityPlaced(boolean shown) {
		multiplicityB.shown = shown;
	}

	public Rectangle getRoleBMultiplicityBounds() {
		return multiplicityB.bounds();
	}

	public Rectangle getMultiplicityCaptionBoundsB() {
		return multiplicityB.bounds();
	}

	public void setRoleBMultiplicityBounds(int x, int y, int width, int height) {
		multiplicityB.place(x, y, width, height);
	}

	public void setMultiplicityCaptionBoundsB(int x, int y, int width, int height) {
		multiplicityB.place(x, y, width, height);
	}

	public void setSecondMultiplicityBounds(int x, int y, int width, int height) {
		multiplicityB.place(x, y, width, height);
	}
}
