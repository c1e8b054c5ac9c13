package app.chooser;

import app.model.ModelElement4;

/**
 * The label an element field gives an item: its nickname, else its name.
 */
public class ElementLabelProvider {

    public String getLabel(ModelElement4 element) {
        String nickname = element.getNickname();
        return nickname != null && nickname.length() > 0 ? nickname : element.getName();
    }
}
