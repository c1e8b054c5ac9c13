/*
 * A plain set of flags that tells DiagramRootNode.build which extra leaves to create; by default
 * only the stereotype leaf is requested.
 */
package app.tree6;

public class DiagramOptions {

   public boolean stereotype = true;
   public boolean useCaseStatements = false;
   public boolean userStories = false;
   public boolean storyboard = false;

   @Deprecated
   public boolean actorsGrid = false;
   @Deprecated
   public boolean useCasesGrid = false;
   @Deprecated
   public boolean requirementsGrid = false;
   @Deprecated
   public boolean glossaryGrid = false;

}
