package app.layout4;

import geometry.Point2;
import geometry.Size;
import app.graph.LinkedCollection;

/**
 * Provides candidate positions for a label adjacent to its owner node.
 */
public interface LabelModel
{
    /**
     * Returns the parameter object of this model.
     */
    Object getParameter();

    /**
     * Computes the location of a label candidate.
     * @param candidate the size of the label candidate.
     * @param iG the geometric data of the owner node.
     * @param param a model-specific parameter.
     * @return the location of the candidate.
     */
    Point2 createPosition(Size candidate, LabelGeometry iG, Object param);

    /**
     * Returns the model-specific parameter objects that may be used to
     * create label candidates.
     * @param item the label item.
     * @param iG the geometric data of the owner node.
     */
    LinkedCollection getCandidates(LabelModelItem item, LabelGeometry iG);
}
