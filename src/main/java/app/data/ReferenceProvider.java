package app.data;

/**
 * What a table of references asks the editor it stands in for (the settings of the view that
 * shows it).
 */
public interface ReferenceProvider {

    /** The groups of referenced elements, one row each; a provider with none shows no rows. */
    default app.model.ReferenceGroup[] getGroups() {
        return new app.model.ReferenceGroup[0];
    }

    /** The title shown for a group: by default its id, with no link and no prefix line. */
    default ReferenceViewModel getViewModel(app.model.ReferenceGroup group) {
        return new ReferenceViewModel(String.valueOf(group.getId()), null, null);
    }
}
