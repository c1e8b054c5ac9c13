/*
 * The constructor builds the edits that accompany the target, each a CompositeEditAction labelled
 * with the target's name. A FlagCommand for each addition and an ElementDependencyChange for each
 * referencing element and sub-element are added as children. The parent goes to setBefore, each
 * related element to setAfter and each dependent to setInner, all as ElementDependencyChange.
 * execute then marks the target itself, and undo puts back what execute saved.
 */
package app.undo2;

import app.checkin.ModelElement2;

/** Undoable command to delete a model element, which
 * may have children
 */
public class BatchCommand extends EditAction 
{ private ModelElement2 target;
  private int savedLevel;
  private char savedMark;

  public BatchCommand(ModelElement2 m)
  { super(m.getName()); 
    target = m; 
    ModelElement2[] addns = m.getAdditions(); 
    int addnsl = addns.length; 

    CompositeEditAction[] deletes = 
      new CompositeEditAction[addnsl]; 
    for (int i = 0; i < addnsl; i++) 
    { ModelElement2 old = addns[i]; 
      deletes[i] = 
        new CompositeEditAction(
                 new FlagCommand(old), m.getName());
    } 
    addChildren(deletes); 

    // A null from getReferencedBy, getSubElements, getRelatedElements or getDependents means none,
    // so no edit is added for it.
    ModelElement2[] refs = target.getReferencedBy(); 
    int refsLength = 0; 
    if (refs != null) 
    { refsLength = refs.length; } 

    if (refsLength > 0)
    { CompositeEditAction[] cmds = 
        new CompositeEditAction[refsLength]; 
      for (int i = 0; i < refsLength; i++)
      { ModelElement2 mr = refs[i]; 
        CompositeEditAction ea = 
          new CompositeEditAction(
               new ElementDependencyChange(mr), 
               target.getName()); 
        cmds[i] = ea;
      }
      
      addChildren(cmds); 
    } 

    ModelElement2[] subs = target.getSubElements(); 
    int subsl = 0; 

    if (subs != null) 
    { subsl = subs.length; } 

    if (subsl > 0)
    { CompositeEditAction[] dels = 
        new CompositeEditAction[subsl]; 

      for (int i = 0; i < subsl; i++)
      { ModelElement2 mr = subs[i]; 
        CompositeEditAction ea = 
          new CompositeEditAction(
               new ElementDependencyChange(mr,false), 
               target.getName()); 
         dels[i] = ea;
      }
      
      addChildren(dels); 
    } 

    ModelElement2 p = target.getParentElement(); 
    if (p != null) 
    { CompositeEditAction pa = 
        new CompositeEditAction(
               new ElementDependencyChange(p,false), 
               target.getName()); 
      setBefore(pa); 
    } 

    ModelElement2[] rels = target.getRelatedElements(); 
    int relsl = 0; 
    if (rels == null) 
    { relsl = 0; } 
    else 
    { relsl = rels.length; } 

    for (int i = 0; i < relsl; i++)
    { ModelElement2 mr = rels[i]; 
      CompositeEditAction ea = 
          new CompositeEditAction(
               new ElementDependencyChange(mr,false), 
               target.getName()); 
      setAfter(ea);
    }

    ModelElement2[] deps = target.getDependents(); 
    int depsl = 0; 
    if (deps == null) 
    { depsl = 0; } 
    else 
    { depsl = deps.length; }

    for (int i = 0; i < depsl; i++)
    { ModelElement2 md = deps[i]; 
      CompositeEditAction ea = 
          new CompositeEditAction(
              new ElementDependencyChange(md,false), 
                 target.getName()); 
      setInner(ea); 
    }
  } 

  @Override
  public boolean execute()
  { savedLevel = target.getRevision(); 
    savedMark = target.getGroup(); 
    // A new element gets revision 0 unless its group is 'A', which keeps its revision; an existing
    // element gets -1.
    if (target.isNew())
    { if (savedMark != 'A')
      { target.setRevision(0); }
    } 
    else 
    { target.setRevision(-1); }
    target.setStatus('D');
    // The fixed name must have at least three characters; its third becomes 'D'.
    if (target.getFixedName() != null)
    { char[] nme = target.getFixedName().toCharArray();
      nme[2] = 'D'; 
      target.setFixedName(new String(nme)); 
    }
    target.setAdditionsOnly(true); 
    return true; 
  } 

  @Override
  public void undo()
  { target.setRevision(savedLevel);
    target.setStatus(savedMark); 
    if (target.getFixedName() != null)
    { char[] nme = target.getFixedName().toCharArray(); 
      nme[2] = savedMark; 
      target.setFixedName(new String(nme)); 
    }  
    target.setAdditionsOnly(false); 
  } 
}
