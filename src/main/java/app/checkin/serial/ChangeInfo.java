package app.checkin.serial;

import java.io.File;

import app.checkin.DiagramElementSet;

/**
 * Structure describing a change.
 */
public class ChangeInfo {

    /**
     * Fields a change record carries; no relation between them is enforced here.
     */
    private int number;
    private String author;
    private String comment;
    private DiagramElementSet item;
    /**
     * Defaults to false when never set.
     */
    private boolean locked;
    private File sourceFile;
    private File targetFile;
    /**
     * Defaults to false, so a change counts as non-binary unless set.
     */
    private boolean binary;

    /**
     * @return the number
     */
    public int getNumber() {
        return number;
    }

    /**
     * @param number the number to set
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * @return the author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @param author the author to set
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * @param element the element to set
     */
    public void setItem(DiagramElementSet element) {
        this.item = element;
    }
    
    /**
     * @return the item
     */
    public DiagramElementSet getItem() {
        return item;
    }

    public void setSourceFile(File sourceFile) {
        this.sourceFile = sourceFile;
    }
    
    public File getSourceFile() {
        return sourceFile;
    }

    public void setTargetFile(File targetFile){
        this.targetFile = targetFile;
    }
        
    public File getTargetFile(){
        return targetFile;
    }

    public void setBinary(boolean binary){
        this.binary = binary;
    }
    
    public boolean isBinary(){
        return binary;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    
}
