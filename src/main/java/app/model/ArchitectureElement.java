package app.model;

/**
 * A viewpoint read from an exchange file of the older format, which names the architecture
 * layers it covers ("business", "application", "technology", "implementationAndMigration", each
 * "true" or "false"), its overview, coherence and details texts and its aspect.
 */
public class ArchitectureElement extends Viewpoint2 {

    private String business;
    private String application;
    private String technology;
    private String implementation;
    private String overview;
    private String coherence;
    private String details;
    private String aspect;

    public ArchitectureElement(ElementKey key) {
        super(key);
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public boolean hasBusiness() {
        return Boolean.parseBoolean(business);
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public boolean hasApplication() {
        return Boolean.parseBoolean(application);
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public boolean hasTechnology() {
        return Boolean.parseBoolean(technology);
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    public boolean hasImplementation() {
        return Boolean.parseBoolean(implementation);
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setCoherence(String coherence) {
        this.coherence = coherence;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }
}
