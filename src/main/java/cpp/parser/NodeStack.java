package cpp.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of scopes with nested marks. Each mark records the stack height when a scope was opened,
 * so size() counts only the children pushed since then.
 */
public class NodeStack {

    private List      nodes = new ArrayList();
    private List      marks = new ArrayList();
    private int       count = 0;
    private int       mark = 0;
    private boolean   empty;

    /**
     * Set only by buildNode: true after a node was pushed, false when a childless node was
     * dropped. clear() leaves it unchanged.
     */
    public boolean isEmpty(){return empty;}

    public void clear(){
        nodes.clear();
        marks.clear();
        count = 0;
        mark  = 0;
    }
    /** Opens the scope of a node that the parser starts. */
    public void open(Scope n){
        openMark(n);
    }

    /** Closes the scope of a node that the parser ended, building it from its children when it has any. */
    public void close(Scope n, boolean hasChildren){
        buildNode(n, hasChildren);
    }

    /** Drops the scope of a node whose rule failed, with the children pushed in it. */
    public void abort(Scope n){
        closeMark(n);
    }

    public void openMark(Scope n){
        marks.add(new Integer(mark));
        mark  = count;
        n.open();
    }

    /**
     * Returns the bottom node of the stack.
     */
    public Scope peekFirst(){return (Scope)nodes.get(0);}
    public void push(Scope n){
    
        nodes.add(n);
        count++;
    }    
    public Scope pop(){
        count--;
    
        // Popping below the current mark closes that mark and restores the enclosing one.
        if( count < mark )
            mark = ((Integer)marks.remove(marks.size()-1)).intValue();
    
        return (Scope)nodes.remove(nodes.size()-1);
    }
    public Scope peek(){
    
        return (Scope)nodes.get(nodes.size()-1);
    }
    public int size(){

        return count - mark;
    }
    public void closeMark(Scope n){
        
        while( count > mark ) pop();

        // The loop may already have restored marks while popping, so this line removes one more
        // saved mark.
        mark = ((Integer)marks.remove(marks.size()-1)).intValue();
    }
    public void buildNode(Scope n,int children){

        // close the mark of the node.
        mark = ((Integer)marks.remove(marks.size()-1)).intValue();

        // Children are popped last-first, so the index counts down, putting each child back in its
        // original order.
        while(children-- > 0){
            Scope child = pop();
            child.setParent(n);
            n.addChild(child,children);
        }

        n.close();
        push(n);
        empty = true;
    }
    public void buildNode(Scope n,boolean hasChildren){
        if(hasChildren){
            int children = size();

            // close the mark of the node.
            mark = ((Integer)marks.remove(marks.size()-1)).intValue();

            while(children-- > 0){
                Scope child = pop();
                child.setParent(n);
                n.addChild(child,children);
            }

            n.close();
            push(n);
            empty = true;
        }else{
            // A node without children is not pushed. Only its mark is closed.
            mark = ((Integer)marks.remove(marks.size()-1)).intValue();
            empty = false;
        }
    }
}
