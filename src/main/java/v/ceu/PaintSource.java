package v.ceu;

import java.awt.Paint;

/** Gives the paint of a text's plain (not highlighted) segments; null keeps the current one. */
public interface PaintSource {

	Paint getPaint();
}
