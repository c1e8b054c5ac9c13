/*
 * Leaf entry of the help contents. It holds one page's id, HTML file path, raw help constant
 * string, display name and title. When the constant is a comma-separated list, TocLoader stores
 * the trimmed pieces back through setConstants.
 */
package app.help;

import java.util.Set;

public class Topic implements HelpNode {
    
    private String topicId;
    private String filePath;
    private String helpConstant;
    private String displayName;
    private String title;
    private Set constants;
    
    public Topic() {
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String ___topicId) {
        topicId = ___topicId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String ___filePath) {
        filePath = ___filePath;
    }

    public void setHelpConstant(String ___helpConstant) {
        helpConstant = ___helpConstant;
    }
    
    public String getHelpConstant() {
        return helpConstant;
    }
    
    @Override
    public String getName() {
        // The display name, not the title, serves as the node name.
        return displayName;
    }
    
    public void setDisplayName(String ___displayName) {
        displayName = ___displayName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String ___title) {
        title = ___title;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public HelpNode[] getChildren() {
        // Returns null rather than an empty array, so tree code should check hasChildren first.
        return null;
    }
    
    /**
     * set of string constants the topic maps to.  
     * will be null if only 1 constant.
     */
    public void setConstants(Set ___constants) {
        constants = ___constants;
    }
    
    public Set getConstants() {
        return constants;
    }
}
