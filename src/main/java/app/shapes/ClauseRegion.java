package app.shapes;

/**
 * A clause of a conditional node's shape: the ids of its body and test regions and of the clause
 * it shows.
 */
public class ClauseRegion {

    private String bodyRegion;
    private String testRegion;
    private String clauseModel;

    public String getBodyRegion() {
        return bodyRegion;
    }

    public void setBodyRegion(String bodyRegion) {
        this.bodyRegion = bodyRegion;
    }

    public String getTestRegion() {
        return testRegion;
    }

    public void setTestRegion(String testRegion) {
        this.testRegion = testRegion;
    }

    public String getClauseModel() {
        return clauseModel;
    }

    public void setClauseModel(String clauseModel) {
        this.clauseModel = clauseModel;
    }
}
