package app.model;

/**
 * The business motivation model's organization units and influencing organizations as the memory
 * repository makes them, each with the category it is put in ("category"), and their categories;
 * the same for the internal and external influencers, whose categories the influencer category
 * container holds.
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

    static class Influencer extends PropertyModelElement implements InfluencerCategoryOwner, CategoryOwner {
        Influencer(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public CategoryValue getCategory() {
            return (CategoryValue) getModelPropertyAsMetaModelElement("category");
        }

        public void setCategory(CategoryValue category) {
            setModelPropertyAsMetaModelElement("category", category);
        }
    }

    static class InfluencerCategory extends PropertyModelElement implements CategoryValue {
        InfluencerCategory(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static class InfluencerCategoryContainer extends PropertyModelElement implements CategoryContainer {
        InfluencerCategoryContainer(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public CategoryCollection getCategories() {
            return new CategoryCollection() {
                public java.util.Iterator getItems() {
                    return childIterator("BMMInfluencerCategory");
                }
            };
        }

        public CategoryCollection getCollection() {
            return getCategories();
        }
    }
}
