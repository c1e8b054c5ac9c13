/*
 * Adapts ProjectLock to one SVN revision node. Lock state is looked up by the node's URL, and
 * listeners are registered on the shared SvnPlugin.
 */
package app.svn3;

import v.nodes2.RevisionNode;
import app.sync2.BackupListener;
import app.sync2.ProjectLock;
import app.sync2.RepositoryRef;
import teamwork.ui.ProjectItem;
import app.model8.VersionInfo;

public class ElementFileTask extends ProjectLock {

   protected final SvnPlugin repository;
   private final RevisionNode element;

   public ElementFileTask(SvnPlugin repo, RevisionNode elem) {
      this.repository = repo;
      this.element = elem;
   }

   @Override
   protected boolean isSameOwner(String owner) {
      // When nothing is locked, any owner counts as the same owner. Otherwise SvnPlugin compares
      // the owner with the lock author in the context of the node's URL.
      VersionInfo lock = getCurrentLock();
      if (lock == null) {
         return true;
      }
      return SvnPlugin.isSameUser(owner, element.getInfo().getUrl(), lock.getAuthor());
   }

   @Override
   protected void addListener(BackupListener lsnr) {
      repository.addListener(lsnr);
   }

   @Override
   protected void removeListener(BackupListener lsnr) {
      repository.removeListener(lsnr);
   }

   @Override
   protected String getOwnerName() {
      return repository.getNameProvider().getNameOf(element);
   }

   @Override
   protected VersionInfo getCurrentLock() {
      return repository.getLockInfoForUrl(element.getInfo().getUrl());
   }

   @Override
   protected boolean isRelevant(RepositoryRef ref) {
      ProjectItem item = ref.getRepository();
      // Refs whose repository item is not a RevisionNode are never relevant. Other refs match only
      // when their URL string equals this node's URL exactly.
      if (item instanceof RevisionNode) {
         return ((RevisionNode) item).getInfo().getUrl().equals(element.getInfo().getUrl());
      }
      return false;
   }

}
