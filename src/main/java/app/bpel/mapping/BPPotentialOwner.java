/*
 * Exports a potential owner role entirely through ResourceRoleMapper's shared logic.
 */
package app.bpel.mapping;

public class BPPotentialOwner extends ResourceRoleMapper {

   public BPPotentialOwner() {
      super(elementNames.potentialOwner);
   }

}
