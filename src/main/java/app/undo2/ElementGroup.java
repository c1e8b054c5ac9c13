/*
 * Builds an undoable step that marks one element as deleted. The constructor wraps the element's
 * nested elements, the elements referencing it and its sub-elements as child actions, and attaches
 * actions for its parent, related elements and dependents before, after and inside this step. It
 * only assembles that structure: execute and undo change just the element itself, and execute
 * saves its revision and group in fields so undo can write them back.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class ElementGroup extends EditAction {

    public ElementGroup(ModelElement2 element) {
        super(element.getName());
        
        this.element = element;
        
        // getNested is read without a null check, so it must return an array, possibly empty; the
        // arrays fetched below may be null and count as zero.
        ModelElement2[] nested = element.getNested();
        
        int length = nested.length;
        CompositeEditAction[] nodes = new CompositeEditAction[length];
        
        for(int i = 0;i < length;i++) {
            nodes[i] = new CompositeEditAction(new ElementLock(nested[i]), element.getName());
        }
        
        addChildren(nodes);
        
        ModelElement2[] referenced = element.getReferencedBy();
        int referenceCount = referenced == null ? 0 : referenced.length;

        if(referenceCount > 0) {
            CompositeEditAction[] nodes2 = new CompositeEditAction[referenceCount];
            
            for(int j = 0;j < referenceCount;j++) {
                nodes2[j] = new CompositeEditAction(new ElementDependencyChange(referenced[j]), element.getName());
            }
            
            addChildren(nodes2);
        }

        ModelElement2[] subs = element.getSubElements();
        int subCount = subs == null ? 0 : subs.length;

        if(subCount > 0) {
            CompositeEditAction[] nodes3 = new CompositeEditAction[subCount];
            
            for(int k = 0;k < subCount;k++) {
                // Sub-elements get ElementDependencyChange with false, while referencing elements
                // above use the one-argument form.
                nodes3[k] = new CompositeEditAction(new ElementDependencyChange(subs[k], false), element.getName());
            }
            
            addChildren(nodes3);
        }

        // Parent element
        ModelElement2 parent = element.getParentElement();
        if(parent != null) setBefore(new CompositeEditAction(new ElementDependencyChange(parent, false), element.getName()));

        ModelElement2[] related = element.getRelatedElements();
        int relatedCount = related == null ? 0 : related.length;
        for(int m = 0;m < relatedCount;m++) {
            ModelElement2 rel = related[m];
            setAfter(new CompositeEditAction(new ElementDependencyChange(rel, false), element.getName()));
        }

        ModelElement2[] dependents = element.getDependents();
        int depCount = dependents == null ? 0 : dependents.length;
        for(int n = 0;n < depCount;n++) {
            ModelElement2 dep = dependents[n];
            setInner(new CompositeEditAction(new ElementDependencyChange(dep, false), element.getName()));
        }
    }
    
    private char savedKind;
    private int savedIndex;

    private ModelElement2 element;

    @Override
    public boolean execute() {
        savedIndex = element.getRevision();
        savedKind = element.getGroup();

        if(element.isNew()) {
            // A new element is reset to revision 0 unless its group was 'A'. An existing element
            // gets revision -1.
            if(savedKind != 'A') element.setRevision(0);
        }
        else {
            element.setRevision(-1);
        }

        element.setStatus('D');
        
        if(element.getFixedName() != null) {
            // Index 2 is the status letter in the "kind space status space id" layout that
            // ShallowElementTree builds, so "c A 42" becomes "c D 42". A fixed name shorter than
            // three characters would throw here.
            char[] chars = element.getFixedName().toCharArray();
            
            chars[2] = 'D';
            
            element.setFixedName(new String(chars));
        }
        
        element.setNestedAllowed(true);

        return true;
    }

    @Override
    public void undo() {
        element.setRevision(savedIndex);
        // The status is restored from the group value captured in execute, and index 2 of the
        // fixed name gets that same character.
        element.setStatus(savedKind);
        
        if(element.getFixedName() != null) {
            char[] chars = element.getFixedName().toCharArray();
            
            chars[2] = savedKind;
            
            element.setFixedName(new String(chars));
        }
        
        element.setNestedAllowed(false);
    }

}
