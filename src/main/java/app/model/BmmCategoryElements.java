package app.model;

/**
 * The business motivation model's organization units and influencing organizations as the memory
 * repository makes them, each with the category it is put in ("category"), and their categories.
 */
final class BmmCategoryElements {

    private BmmCategoryElements() {
    }

    static class Categorized extends PropertyModelElement implements OrganizationUnitOwner, InfluencingOrganizationOwner {
        Categorized(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getCategoryOwner() {
            return getModelPropertyAsMetaModelElement("category");
        }

        public void setCategory(OrganizationUnitCategory category) {
            setModelPropertyAsMetaModelElement("category", category);
        }

        public void setCategory(InfluencingOrganizationCategory category) {
            setModelPropertyAsMetaModelElement("category", category);
        }
    }

    static class UnitCategory extends PropertyModelElement implements OrganizationUnitCategory {
        UnitCategory(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static class OrganizationCategory extends PropertyModelElement implements InfluencingOrganizationCategory {
        OrganizationCategory(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }
}
