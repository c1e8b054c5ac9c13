/*
 * Models a state map that keeps at most one default state apart from an ordered list of the other
 * states, and derives operation lists from them. addState routes each state by its name.
 * getMergedItems folds every state's operations into a copy of the default state's operations.
 * getDefaultItems collects operations named Default that the default state lacks. The owning
 * machine is fixed at construction, and nextId hands out ids from a counter shared by all
 * instances.
 */
package app.parser.states;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A state element model. It can have a maximum
 * of one default state and any number of other
 * states.
 */
public final class StateElement extends NamedItem
                             {
    /**
     * Shared across all instances and advanced only by nextId.
     */
    private static int instanceCount = 0;
    private List states;
    private StateMachine2 owner;
    private State2 defaultState;

    public StateElement( String name,
                         int kind,
                         StateMachine2 owner
    ) {
        super(name, kind);
        this.owner = owner;
        defaultState = null;
        states = new ArrayList();
    } //sc

    public StateMachine2 getOwner() {
        return owner;
    } //sc

    public StateMachine2 getParent() {
        return getOwner();
    }

    /** The default state, whose operations every state of the map takes. */
    public State2 getState() {
        return getDefaultState();
    }

    public List getSubstates() {
        return getStates();
    }

    public List getStates() {
        return states;
    } //sc

    public void addState(State2 state) {
        // A state named exactly DefaultState replaces any earlier default instead of joining the
        // list; other states are appended with no duplicate check.
        if (state.getName().compareTo("DefaultState") == 0) {
            defaultState = state;
        }
        else {
            states.add(state);
        }
    } //sc

    public boolean hasState(State2 state) {
        boolean foundResult = false;

        Iterator stateIter = states.iterator();

        // Matches by name only and searches just the non-default list, so the default state is
        // never found here; the loop stops at the first match.
        while (stateIter.hasNext() && !foundResult) {
            State2 candidate = (State2)stateIter.next();
            if (state.getName().equals(candidate.getName())) {
                foundResult = true;
            }
        }

        return foundResult;
    } //sc
    
    public boolean hasStateNamed(String stateName) {
        boolean foundResult = false;

        Iterator stateIter = states.iterator();

        while (stateIter.hasNext() && !foundResult) {
            State2 state = (State2)stateIter.next();
            if (stateName.equals(state.getName())) {
                foundResult = true;
            }
        }

        return foundResult;
    } //sc

    public boolean hasDefaultState() {
        return defaultState != null;
    } //sc

    public State2 getDefaultState() {
        return defaultState;
    } //sc

    /**
     * Returns the merged list of operations
     * of the element.
     */
    public List getMergedItems() {
        List returnResult;

        // The fold starts from a new list, so the default state's own list is never the one handed
        // to merge; with no default state it starts empty.
        if (defaultState!=null) {
            returnResult = new ArrayList(defaultState.getOperations());
        }
        else {
            returnResult = new ArrayList();
        }

        Iterator stateIter = states.iterator();

        while (stateIter.hasNext()) {
            State2 state = (State2)stateIter.next();
            // Each pass combines one state's operations with the result so far, in list order,
            // using MergeComparator.
            returnResult = ModelPrinter.merge(
                state.getOperations(),
                returnResult,
                new MergeComparator(this)
            );
        }

        return returnResult;
    } //sc

    /**
     * Returns the operations named "Default" of the
     * other states that are not in the default state.
     */
    public List getDefaultItems() {
        List returnResult = new ArrayList();

        List defaultStateList;

        if (defaultState == null) {
            defaultStateList = new ArrayList();
        }
        else {
            defaultStateList = defaultState.getOperations();
            // Sorts in place whatever list getOperations returns for the default state.
            Collections.sort(
                defaultStateList,
                new SortComparator(this)
            );
        }

        Iterator stateIter = states.iterator();

        while (stateIter.hasNext()) {
            State2 state = (State2)stateIter.next();
            List stateList = state.getOperations();
            Iterator operIter = stateList.iterator();

            while (operIter.hasNext()) {
                Operation2 oper = (Operation2)operIter.next();
                // contains relies on Operation2.equals, so an operation already in the default
                // state, or already collected from an earlier state, is skipped.
                if (oper.getName().equals("Default")
                    && !defaultStateList.contains(oper)
                    && !returnResult.contains(oper)
                ) {
                    returnResult.add(oper);
                }
            }
        }

        return returnResult;
    } //sc

    @Override()
    public String toString() {
        String returnResult;

        // Builds the %map header, then the default state, then each other state, one per line.
        returnResult = "%map " + name;

        if (defaultState != null) {
            returnResult += "\n" + defaultState.toString();
        }

        Iterator stateIter = states.iterator();
        while (stateIter.hasNext()) {
            State2 state = (State2)stateIter.next();
            returnResult += "\n" + state.toString();
        }

        return returnResult;
    } //toString()

    public static int nextId() {
        // Post-increment returns the value before counting, so the first call gives 0 and the next
        // gives 1.
        return instanceCount++;
    } //sc

    @Override()
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    } //accept()
    
} //StateElement
