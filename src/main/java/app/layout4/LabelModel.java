package app.layout4;

import geometry.Point2;
import geometry.Size;
import app.graph.LinkedCollection;

/**
 * Provides candidate positions for a label adjacent to its owner node.
 */
public interface LabelModel
{
    /*
     * The models implement each call under one of several names (getParameter, getDefaultPosition,
     * getOffset; createPosition, placeLabel, computeOffsetPosition; getCandidates, placeLabels,
     * createCandidates). Each name hands on to the next, so the one a model overrides is the one used.
     */

    /**
     * Returns the parameter object of this model.
     */
    default Object getParameter()
    {
        return getDefaultPosition();
    }

    default Object getDefaultPosition()
    {
        return getOffset();
    }

    default Object getOffset()
    {
        return getParameter();
    }

    /**
     * Computes the location of a label candidate.
     * @param candidate the size of the label candidate.
     * @param iG the geometric data of the owner node.
     * @param param a model-specific parameter.
     * @return the location of the candidate.
     */
    default Point2 createPosition(Size candidate, NodeLayout iG, Object param)
    {
        return placeLabel(candidate, iG, param);
    }

    default Point2 placeLabel(Size candidate, NodeLayout iG, Object param)
    {
        return computeOffsetPosition(candidate, iG, param);
    }

    default Point2 computeOffsetPosition(Size candidate, NodeLayout iG, Object param)
    {
        return createPosition(candidate, iG, param);
    }

    /**
     * Returns the model-specific parameter objects that may be used to
     * create label candidates.
     * @param item the label item.
     * @param iG the geometric data of the owner node.
     */
    default LinkedCollection getCandidates(LabelModelItem item, NodeLayout iG)
    {
        return placeLabels(item, iG);
    }

    default LinkedCollection placeLabels(LabelModelItem item, NodeLayout iG)
    {
        return createCandidates(item, iG);
    }

    default LinkedCollection createCandidates(LabelModelItem item, NodeLayout iG)
    {
        return getCandidates(item, iG);
    }
}
