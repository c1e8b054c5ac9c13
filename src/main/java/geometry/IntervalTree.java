package geometry;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.TreeSet;

import app.graph.Cursor2;
import app.graph.LinkedCollection;

/**
 * Interval tree over the endpoints of a set of intervals.
 */

class IntervalTree
    implements IntervalIndex
{
    /**
     * Null when the tree was built from no endpoints; insert and remove then have no node to
     * descend from, while reportOverlaps returns at once.
     */
    private             IntervalNode                        root;
    /**
     * Sentinels that close the lists of each non-empty node. No finite query high reaches positive
     * infinity, so the byLow scan in reportOverlaps stops on this element at the latest.
     */
    private static final Interval                           posInfinityInterval =
            new Interval( Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, null, -1 );
    /**
     * Likewise no finite query low is at or below negative infinity, so the byHigh scan stops
     * here.
     */
    private static final Interval                           negInfinityInterval =
            new Interval( Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, null, -1 );
    private static final EndpointComparator                 lowOrder =
            new EndpointComparator( EndpointComparator.LOW_ORDER );
    private static final EndpointComparator                 highOrder =
            new EndpointComparator( EndpointComparator.HIGH_ORDER );
    private             NodeStack                           pendingStack;
    private             int                                 buildCount;
    private             int                                 nodeCounter;
    private             int                                 maxOverlap;

    /**
     *  Creates an empty interval tree with no nodes.
     */

    public IntervalTree( )
    {
        root                        =   null;
        pendingStack                =   new NodeStack( );       // Keeps track of pending windows while recursing.
        buildCount                  =   0;                      // No construction
        // nextNodeId keeps returning -1 from this value; the other constructors start at 0
        // instead.
        nodeCounter                 =   -1;                     // ID counter, initialize to impossible.
        maxOverlap                  =   0;
    }

    /**
     *  Construct an interval tree from a collection of intervals.
     *  The collection may consist of any objects that expose an interval,
     *  return using interval().
     *
     *  The sorted, distinct endpoints of all intervals are used to build
     *  a balanced tree of median values.
     */

    public IntervalTree( LinkedCollection intervalProviders )
    {
        //  Create a presorted array of all distinct endpoints of all intervals.

        TreeSet endpointValues                                  =   new TreeSet( );
        Interval interval                                       =   null;
        Cursor2 iter                                        =   intervalProviders.cursor( );

        while( iter.hasCurrent( ) )
        {
            interval                                            =
                    ((IntervalProvider) iter.get( )).interval( );
            endpointValues.add(         new Double( interval.getLow( ) ) );
            endpointValues.add(         new Double( interval.getHigh( ) ) );
            iter.advance( );
        }

        double[] endpoints                                      =
                new double[ endpointValues.size( ) ];

        Iterator iter2                                          =   endpointValues.iterator( );

        for( int i=0; i<endpoints.length; i++ )
            endpoints[i]                                        =   ((Double)iter2.next( )).doubleValue( );
        
        interval                                                =   null;
        endpointValues                                          =   null;

        System.gc( );

        //   Construct the nodes from the points.

        buildCount                  =   0;                      // Nothing done now.
        // Zero so the first GML id is 1; appendGML takes parent id 0 to mean "no parent".
        nodeCounter                 =   0;                      // Smallest value.
        maxOverlap                  =   0;                      // Nothing to preserve while empty
        pendingStack                =   new NodeStack( );       // Keeps track of pending windows while recursing.

        if( endpoints.length == 0 )
            root                    =   null;                   // Nothing to add either..
        else
        {
            root                    =   new IntervalNode( );
            buildSubtree( endpoints, 0, endpoints.length, root );
        }

        endpoints                   =   null;
        iter2                       =   null;

        System.gc( );
    }

    /**
     * Create a perfectly balanced interval tree from an array of endpoints.
     *
     * @param endpoints double[]
     *
     */

    public IntervalTree( double[] endpoints )
    {
        buildCount                  =   0;                      // Nothing done now.
        nodeCounter                 =   0;                      // Smallest value.
        maxOverlap                  =   0;                      // Nothing to preserve while empty
        pendingStack                =   new NodeStack( );       // Keeps track of pending windows while recursing.

        if( endpoints.length == 0 )
            root                    =   null;                   // Nothing to add either..
        else
        {
            root                    =   new IntervalNode( );
            buildSubtree( endpoints, 0, endpoints.length, root );
        }
    }


    /**
     * buildSubtree : recursive helper function for the constructor.
     * @param   endpoints   double[] : sorted endpoint values
     * @param   startIndex  int:    starting index into the array
     * @param   count       int:    number of items following that should be considered
     * @param   node        IntervalNode: current root node
     */

    private void buildSubtree( double[] endpoints, int startIndex, int count, IntervalNode node )
    {
        // Counts calls; n endpoints give 2n-1 nodes, so 4 endpoints give 7.
        buildCount++;

        // A single endpoint becomes a leaf: its median is that endpoint and byLow and byHigh stay
        // null, which is how reportOverlaps recognizes leaves.
        if( count == 1 )                            //   node is already created.
            node.median                             =
                    endpoints[ startIndex ];
        else                                        //   count > 1
        {
            //  The median lies between the two middle endpoints.

            int rightIndex                          =   startIndex + (count-1)/2;
            // For endpoints {1,2,3,4} rightIndex is 1 and the median 2.5; the left half {1,2} gets
            // median 1.5 and the right half {3,4} median 3.5.
            node.median                             =   (endpoints[rightIndex] + endpoints[rightIndex+1]) * 0.5;

            node.byLow                              =   new SortedVector( lowOrder );
            node.byHigh                             =   new SortedVector( highOrder );

            node.left                               =   new IntervalNode( );
            node.right                              =   new IntervalNode( );

            // Left takes the first (count+1)/2 endpoints, right the rest starting after
            // rightIndex; for count 5 that is 3 and 2.
            buildSubtree( endpoints, startIndex, (count+1)/2, node.left );
            buildSubtree( endpoints, rightIndex+1, count/2, node.right );
        }
    }

    private int nextNodeId( )
    {
        // -1 marks the default-constructed tree and is returned unchanged.
        if( nodeCounter == -1 )
            return nodeCounter;
        else
            return ++nodeCounter;
    }

    /**
     * getMaxOverlap
     *
     * @return int
     */

    public int getMaxOverlap( )
    {
        // The stored sizes include the positive-infinity sentinel, so one is taken off: a node
        // with one interval gives 1, and no insert at all gives -1.
        return maxOverlap-1;
    }


    /**
     * insert : Inserting an interval.
     * @param newWindow Interval
     */

    public void insert( Interval newWindow )
    {
        //  Descend until a node whose median lies within the interval is reached.

        IntervalNode node                           =   root;

        // The descent must meet a node whose median lies in [low, high] before running past a
        // leaf, whose children are null.
        while( true )
        {
            double median                           =   node.median;

            if( newWindow.getHigh( ) < median )            	// Must move to left subtree
                node                                =   node.left;
            else if( newWindow.getLow( ) > median )         // Must move to right subtree
                node                                =   node.right;
            else
                break;
        }

        node.insert( newWindow );

        // A size of one means the node was empty before this insert, so the sentinels are added
        // once per non-empty node.
        if( node.byLow.size( ) == 1 )   //   is only one after insert
        {
            //   Insert sentinel elements

            node.byLow.insertSorted( posInfinityInterval );
            node.byHigh.insertSorted( negInfinityInterval );
        }

        // Compared with the size including the sentinel; getMaxOverlap corrects for it. Removals
        // never lower this value.
        if( node.byLow.size( ) > maxOverlap )       //   Overlaps have only increased.
            maxOverlap                              =   node.byLow.size( );
    }


    /**
     * remove : Removing an window.
     * @param window Interval
     */

    public void remove( Interval window )
    {
        //  Descend until a node whose median lies within the interval is reached.

        IntervalNode node                           =   root;

        while( true )
        {
            double median                           =   node.median;

            if( window.getHigh( ) < median )            	// Must move to left subtree
                node                                =   node.left;
            else if( window.getLow( ) > median )         // Must move to right subtree
                node                                =   node.right;
            else
                break;
        }

        node.remove( window );

        // Size one means only the positive-infinity sentinel remains; both sentinels go, so the
        // next insert sees an empty node again.
        if( node.byLow.size( ) == 1 )
        {
            //   Only the sentinels are left, remove them.

            node.byLow.remove( posInfinityInterval );
            node.byHigh.remove( negInfinityInterval );

            //  maxOverlap isn't reduced.
        }

    }

    /**
     * reportOverlaps
     *
     * @param intervall Interval
     * @param callback PairCallback
     */

    public void reportOverlaps( Interval intervall, PairCallback callback )     
    {
        //  Start the search at the root node.
        //  This uses an iterative algorithm instead of recursion!

        double low                                  =   intervall.getLow( );
        double high                                 =   intervall.getHigh( );
        // The query's own data is passed as the first argument of every report.
        Object payload                              =   intervall.getData( );

        // pendingStack is a field, so a callback must not start another reportOverlaps on this
        // tree while this one runs.
        IntervalNode node                           =   root;

        // Ends only when there is no current node and no deferred subtree, so the stack is empty
        // again on return.
        while( !( node == null && pendingStack.isEmpty( ) ) )
        {
            if( node == null )                         // Continue with a deferred subtree.
                node                                    =   pendingStack.pop( );

            //  At this point, the node is not null.
            double median                           =   node.median;

            // Every interval stored at a node contains its median. With the query wholly left of
            // it, a stored interval overlaps exactly when its low is at most high, and only the
            // left subtree can hold further matches.
            if( high < median )
            {
                SortedVector intervalVector         =   node.byLow;

                //  The sentinel at the end of the list stops the scan.

                if( intervalVector.size( ) > 0 )
                {
                    // Reached only when the sentinels are present; an empty node has neither
                    // intervals nor sentinels.
                    int i                           =   0;
                    Interval element                =
                            (Interval) intervalVector.get( i );

                    // byLow ascends by low, so the first low above high ends the scan.
                    while( high >= element.getLow( ) )
                    {
                        callback.report(  payload, element.getData( ) );
                        element                     =
                                (Interval) intervalVector.get( ++i );
                    }
                }

/*  Visits left node in iterative tree traversal.  */

                if( node.left.byLow != null )
                    node                            =   node.left;
                else
                    node                            =   null;

            } 
            else if( low > median )
            {
                // Mirror case: with the query right of the median, a stored interval overlaps
                // exactly when its high is at least low, and only the right subtree can hold
                // further matches.
                SortedVector vector                 =   node.byHigh;

                if( vector.size( ) > 0 )
                {
                    int i                           =   0;
                    Interval element                =   (Interval) vector.get( i );

                    // The scan takes byHigh as running from the largest high down, ending at the
                    // first high below low or at the sentinel.
                    while( low <= element.getHigh( ) )
                    {
                        callback.report(  payload, element.getData( ) );
                        element                     =   (Interval) vector.get( ++i );
                        
                    }
                }

/*  Visits right node in iterative tree traversal.  */

                if( node.right.byLow != null )
                    node                            =   node.right;
                else
                    node                            =   null;
            } 
            else
            {
                // The median lies inside the query, so every stored interval overlaps and both
                // subtrees must be searched.
                SortedVector vector                 =   node.byLow;

                // size()-1 leaves out the trailing sentinel; an empty node runs no iterations.
                for( int i=0; i<vector.size(  )-1; i++ )
                    callback.report( payload, ((Interval)vector.get( i ) ).getData( ) );

/*  Defers the right node and visits the left node in iterative tree traversal.  */

                if( node.right.byLow != null )
                    pendingStack.push( node.right );

                // Children whose byLow is null are leaves built without lists and are not visited.
                if( node.left.byLow != null )
                    node                            =   node.left;
                else
                    node                             =   null;
            }
        }
    }


    /**
     * Writes visitNode and its subtree in preorder; ids come from nextNodeId, and an edge is
     * written only when parentID is not 0.
     */
    private void appendGML( IntervalNode visitNode, int visitID, int parentID,  StringBuffer nodes,  StringBuffer link )
    {
        nodes.append( new StringBuffer( ).append( "\tnode\n\t[\n\t\tid\t" ).append( visitID ).append( "\n" ).
                                          append( "\t\tlabel\t\"" ).append( visitNode.toString( ) ).append( "\"\n" ).
                                          append( "\t]\n" ).toString( ) );

        if( parentID != 0 )
        link.append( new StringBuffer( ).append( "\tedge\n\t[\n\t\tsource\t" ).append( parentID ).append( "\n" ).
                                             append( "\t\ttarget\t" ).append( visitID ).append( "\n" ).
                                             append( "\t\tlabel\t\"\"\n" ).
                                             append( "\t]\n" ).toString( ) );

        int nodeID = visitID;

        IntervalNode left;
        if( (left      = visitNode.left) != null )
            appendGML( left, nextNodeId( ),  nodeID, nodes, link );

        IntervalNode right;
        if( (right     = visitNode.right) != null )
            appendGML( right, nextNodeId( ), nodeID, nodes, link );
    }


    /**
     * saveGML
     *
     * @param     fileName String
     */

    public void saveGML( String fileName )
    {
        // Accepts any name containing ".gml", not only one ending in it.
        if( fileName.indexOf( ".gml" ) == -1 )
        {
            System.err.println( "Wrong format specified." );
            System.err.println( "File extension must be \".gml\"." );
            return;
        }

        //buffers for text output.

        StringBuffer fileOutput   =   new StringBuffer( );
        StringBuffer nodes        =   new StringBuffer( );
        StringBuffer links        =   new StringBuffer( );

        fileOutput.append( "Creator \"IntervallTree.java\"\n" +
                           "Version 1\n"   +
                           "graph\n[\n" );

        fileOutput.append( "\tlabel\t\"" + "" + "\"\n" +
                           "\tdirected\t1\n" );

        if( root != null )
        {
            // nodeCounter is not reset, so a second save of the same tree numbers its nodes after
            // the ids of the first.
            appendGML( root, nextNodeId( ), 0, nodes, links );

            fileOutput.append( nodes.toString( ) );
            fileOutput.append( links.toString( ) );
            fileOutput.append( "]\n" );

            try
            {
                BufferedWriter outFile  =
                    new BufferedWriter( new OutputStreamWriter( new FileOutputStream( fileName ) ) );

                try
                {
                    outFile.write( fileOutput.toString( ), 0, fileOutput.length( ) );
                }
                finally
                {
                    outFile.close( );
                }
            }
            catch( IOException e )
            {
                System.err.println( "IOException in IntervallTree.toGML( String ): " );
                System.err.println( e.toString( ) );
            }
        }
        else
            System.err.println( "Empty tree." );
    }
}
