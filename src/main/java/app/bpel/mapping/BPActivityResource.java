/*
 * Exports a role element tagged elementNames.resourceRole through ResourceRoleMapper's shared
 * logic.
 */
package app.bpel.mapping;

public class BPActivityResource extends ResourceRoleMapper {

   public BPActivityResource() {
      super(elementNames.resourceRole);
   }
}
