/*
 * Exports a performer role via ResourceRoleMapper, which writes all its content.
 */
package app.bpel.mapping;

public class BPPerformer extends ResourceRoleMapper {

   public BPPerformer() {
      super(elementNames.performer);
   }
}
