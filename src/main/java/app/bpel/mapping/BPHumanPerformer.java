/*
 * Exports a human performer role through ResourceRoleMapper's shared role-writing logic.
 */
package app.bpel.mapping;

public class BPHumanPerformer extends ResourceRoleMapper {

   public BPHumanPerformer() {
      super(elementNames.humanPerformer);
   }
}
