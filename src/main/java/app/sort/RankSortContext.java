package app.sort;

import app.model.ModelElement4;
import app.model.UseCase3;

/**
 * Orders use cases by their rank, then by name; an element that is not a use case goes after
 * the ranked ones.
 */
public class RankSortContext implements SortContext {

    public String getSortKey(ModelElement4 element) {
        ModelElement4 model = element.getMetaModelElement() != null ? element.getMetaModelElement() : element;
        String rank = model instanceof UseCase3 ? String.valueOf(((UseCase3) model).getRankValue()) : "~";
        return rank + "." + element.getNickname();
    }
}
