package app.brushes;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of brushes, such as a shape's or the editor's stock of brush formats.
 */
public class BrushFormatCollection {

	private List<BrushFormat> brushes = new ArrayList<BrushFormat>();

	public int size() {
		return brushes.size();
	}

	public BrushFormat get(int index) {
		return brushes.get(index);
	}

	public int indexOf(BrushFormat brush) {
		return brushes.indexOf(brush);
	}

	public void add(BrushFormat brush) {
		brushes.add(brush);
	}

	public void insert(int index, BrushFormat brush) {
		brushes.add(index, brush);
	}

	public void remove(BrushFormat brush) {
		brushes.remove(brush);
	}

	/**
	 * Takes the brush at from out and puts it back at to.
	 */
	public void move(int from, int to) {
		brushes.add(to, brushes.remove(from));
	}

	/**
	 * Replaces this list's brushes with the other's.
	 */
	public void copyFrom(BrushFormatCollection other) {
		brushes = new ArrayList<BrushFormat>(other.brushes);
	}

	/**
	 * A copy holding copies of the brushes, so that editing it leaves this list as it was.
	 */
	@Override
	public Object clone() {
		BrushFormatCollection copy = new BrushFormatCollection();
		for (BrushFormat brush : brushes) {
			copy.add((BrushFormat) brush.clone());
		}
		return copy;
	}
}
