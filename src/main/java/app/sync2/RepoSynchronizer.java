package app.sync2;

import app.model.NameUtil;

/**
 * Pushes column values into members of one repository, creating each member and registering it
 * with the owner the first time a value applies.
 */
public class RepoSynchronizer implements Synchronizer {

   private final app.change.OperationBase repository;

   final MethodWriter owner;

   public RepoSynchronizer(MethodWriter owner, app.change.OperationBase repository) {
      this.owner = owner;
      this.repository = repository;
   }

   /**
    * Returns the repository's aliases as the names this synchronizer answers to.
    */
   public String[] listNames() {
      return this.repository.getAliases();
   }

   public void pushWhole(ColumnValue value, app.session.Session session) {
      this.syncEntry(value.key, value.field, value.value, (String) null, session, true, false);
   }

   public void pushPart(ColumnValue value, String binding, app.session.Session session) {
      this.syncEntry(value.key, value.field, value.value, binding, session, false, false);
   }

   public void pushSource(ColumnValue value, app.session.Session session) {
      this.syncEntry(value.key, value.field, (String) null, value.value, session, false, true);
   }

   /**
    * The member key in owner.byName is the repository's name plus "." plus key, so repository "A"
    * with key "x" is stored under "A.x". A whole push replaces right with the resolved value and a
    * source push replaces left with it; a source push whose element is missing records nothing.
    */
   private void syncEntry(String key, String path, String left, String right, app.session.Session session, boolean whole, boolean source) {
      app.model.OperationMember member = this.owner.byName.get(this.repository.getName() + '.' + key);
      app.change.ModelKind type = member == null ? null : member.getKind();
      ResolvedValue result = AttributeWriter.resolveValue(type, session, key, path, whole, source);
      // Nothing is recorded when resolution yields null or a value that does not apply.
      if (result != null && !(source && !result.exists)) {
         if (source) {
            left = result.value;
         } else if (whole) {
            right = result.value;
         }

         if (member == null) {
            // The repository is added to owner.items only once, before its first new member, so it
            // precedes its members in that list.
            if (!this.owner.items.contains(this.repository)) {
               this.owner.items.add(this.repository);
            }

            member = new app.diff.ChangedMember(this.repository, key, result.kind);
            member.setResource(result.resource);
            this.owner.byName.put(this.repository.getName() + '.' + key, member);
            this.owner.items.add(member);
         }

         // A partial push only records a change when left and right differ by NameUtil.isEqual;
         // whole and source pushes always record one.
         if (whole || source || !NameUtil.isEqual(left, right)) {
            member.update(path, left, right);
         }

      }
   }
}
