package app.talmeza;

/** Path entry definition. */
public class ClassPathEntry extends ChangeFlag {
	/** Constructor. */
	ClassPathEntry() {
	}

	/** Set path and raise the saved flag. */
   public void setPath(String path) {
      this.path = path;
      // Setting any path raises the saved flag, which ClassPathList.getModified counts as a
      // change.
      this.setSaved(true);
   }
	/** Return actual path. */
   public String getPath() {
      return path;
   }
   private String path;
}
