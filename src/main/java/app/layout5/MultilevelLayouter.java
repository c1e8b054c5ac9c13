/*
 * Computes a force-directed layout in levels. It first selects ever sparser subsets of nodes, one
 * subset per level, lays out the few coarsest nodes, and then adds each finer level's nodes around
 * anchors that are already placed. buildHierarchy orders nodesByLevel so that every level is a
 * prefix of the array. collectNeighbors records, for each node, its anchors and a bounded
 * neighbour list for each of its levels. relaxLevel moves a level's nodes using per-node adaptive
 * step lengths. The working arrays are instance fields: prepareLayout allocates them on each
 * doLayout call and releaseState drops them.
 */
package app.layout5;

import java.util.Arrays;

import app.analysis.Persistence;
import app.graph.ElementCursor;
import app.graph.Edge;
import app.graph.Node2;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;
import app.util.MinHeap;
import app.util.RandomSource;

public class MultilevelLayouter extends Algorithm {
  private int nodeCount;
  /**
   * Current step length per node index; each move has exactly this length unless the force is
   * zero.
   */
  private double[] temperature;
  private double[] prevMagnitude;
  private double[] magnitude;
  private double[] forceX;
  private double[] forceY;
  private double[] prevForceX;
  private double[] prevForceY;
  /**
   * Cosine between a node's last two force directions, starting at 1.0; updateTemperature compares
   * its sign with the new cosine.
   */
  private double[] prevDirection;
  private double[] posX;
  private double[] posY;
  private int idealLength = 40;
  /**
   * Recomputed in prepareLayout, so a later setIdealLength takes effect on the next layout.
   */
  private double idealLengthSq = (idealLength)*(idealLength);
  private int maxStep = 15;
  private int initialNodeCount = 3;
  private int iterations = 10;
  private int coarseIterations = 25;
  private int levelCount;
  private int[] levelSizes;
  private Node2[] nodesByLevel;
  private Hierarchy hierarchy;
  private int[] nodeLevel;
  private Node2[] anchors;
  private int[] anchorLevels;
  private GraphAdapter graph;
  private Node2[] nodes;
  private double averageNodeSize;
  /**
   * Capacity of each node's neighbour list on each level, set by computeNeighborCounts.
   */
  private int[] neighborCounts;
  /**
   * Indexed by node index, then level; collectNeighbors fills only levels 0 up to the node's own
   * level.
   */
  private NeighborSet[][] neighborSets;
  private RandomSource random;
  private double repulsionFactor = 2.0;
  private double repulsionConstant;
  private double attractionConstant;
  /**
   * Holds the id of the last collectNeighbors walk that reached each node, so the array never has
   * to be cleared between walks.
   */
  private int[] visitMark;
  private int[] visitLevel;
  /**
   * Scratch space for trilateration: six candidate points, two per anchor pair, and their pairwise
   * distances.
   */
  private double[][] distances = new double[6][6];
  private int[] triangle = new int[3];
  private double[] circleX = new double[6];
  private double[] circleY = new double[6];
  private MinHeap queue;
  private int visitCounter;
  private boolean trilateration = true;
  private boolean fixedSeed = false;
  private boolean nodeSizeAware;

  public boolean canLayout(GraphAdapter graph) {
    return graph != null;
  }

  protected boolean acceptsGraph(GraphAdapter graph) {
    return canLayout(graph);
  }

  protected void layoutGraph(GraphAdapter graph) {
    doLayout(graph);
  }

  public void setIterations(int i) {
    iterations = i;
  }

  public void setCoarseIterations(int i) {
    coarseIterations = i;
  }

  public void setIdealLength(int i) {
    idealLength = i;
  }

  public void setMaxStep(int i) {
    maxStep = i;
  }

  public int getIterations() {
    return iterations;
  }

  public int getCoarseIterations() {
    return coarseIterations;
  }

  public int getIdealLength() {
    return idealLength;
  }

  public int getMaxStep() {
    return maxStep;
  }

  public void doLayout(GraphAdapter adapter) {
    if (adapter==null || adapter.nodeCount()<2) {
      if (adapter!=null) {
        LayoutUtil.prepareGraph(adapter,true);
      }
      return;
    }
    // Two nodes need no simulation: the first goes to the origin and the second down the y axis at
    // the ideal length, measured between borders when size-aware.
    if (adapter.nodeCount()==2) {
      LayoutUtil.prepareGraph(adapter,true);
      ElementCursor c = adapter.nodes();
      Node2 n0 = c.getElement();
      adapter.setCenter(n0,0,0);
      c.next();
      if (nodeSizeAware) {
        adapter.setCenter(c.getElement(),0,idealLength+adapter.getHeight(c.getElement())/2.0+adapter.getHeight(n0)/2.0);
      } else {
        adapter.setCenter(c.getElement(),0,idealLength);
      }
      return;
    }
    int savedIdealLength = idealLength;
    // Must be set before prepareLayout, which reads the initial centres from it.
    nodes = adapter.getNodeArray();
    if (nodeSizeAware) {
      averageNodeSize = 0;
      Node2 n;
      for (int i = nodes.length-1; i >=0; i--) {
        n = nodes[i];
        averageNodeSize+=(adapter.getWidth(n)+adapter.getHeight(n))/4.0;
      }
      averageNodeSize/=nodes.length;
      // Widens the ideal edge length by the average node radius on both ends; the original value
      // is restored after layout so repeated runs do not accumulate it.
      idealLength+=2*averageNodeSize;
    }
    int k;
    prepareLayout(adapter);
    // Start on the coarsest level, which holds only initialNodeCount nodes.
    int l = levelCount-1;

    placeInitialNodes();

    // Runs iterations-1 sweeps, which is 9 with the default of 10.
    for (int i = iterations-1; i > 0; i--) {
      relaxLevel(l,false);
    }

    for (l--; l >= 0; l--) {
      int l_size = levelSizes[l];
      double tt;
      if (l > 0) {
        // Multiplication binds tighter than the shift, so this is maxStep*4^(l-1), and
        // idealLength/80 is integer division. With maxStep 15 and idealLength 40, level 2 starts
        // at 60, level 1 at 15 and level 0 at 7.5.
        tt = maxStep*(1<<(l-1)*2)*(1+idealLength/80);
      } else {
        tt = maxStep*0.5f*(1+idealLength/80);
      }
      // Resets the step of every node on the level, including those placed on coarser levels.
      for (int i = l_size-1; i >= 0; i--) {
        temperature[nodesByLevel[i].index()] = tt;
      }
      // nodes that are new on this level compared to the coarser one
      for (int i = levelSizes[l+1]; i < l_size; i++) {
        Node2 n = nodesByLevel[i];
        k = n.index();
        // Fills anchors with up to three already placed coarser-level nodes and their hop
        // distances.
        collectNeighbors(n);
        // Needs three anchors on a coarser level; a node that cannot reach them keeps its
        // prepared position.
        if (anchors[2] == null) {
          continue;
        }
        int i1=anchors[0].index(), i2=anchors[1].index(), i3=anchors[2].index();
        if (trilateration) {
          // place the node near the intersections of circles around its three anchors
          intersectCircles(0,1,0);
          intersectCircles(0,2,2);
          intersectCircles(1,2,4);
          placeByTrilateration(k);
        } else {
          posX[k]=(posX[i1]+posX[i2]+posX[i3])/3;
          posY[k]=(posY[i1]+posY[i2]+posY[i3])/3;
        }

        // Two steps that pull the new node towards hop count times idealLength from each anchor,
        // each step as long as the node's temperature.
        for (int ii = 2; ii > 0; ii--) {
          computeSpringForce(n,3);
          updateTemperature(n);
          prevForceX[k] = forceX[k];
          prevForceY[k] = forceY[k];
          prevMagnitude[k] = magnitude[k];
          forceX[k] *= temperature[k];
          forceY[k] *= temperature[k];
          if (magnitude[k] != 0) {
            forceX[k] /= magnitude[k];
            forceY[k] /= magnitude[k];
          }
          posX[k] += forceX[k];
          posY[k] += forceY[k];
        }
      }

      // The finest level uses edge attraction plus repulsion from neighbour lists, while coarser
      // levels use only hop-distance springs. With the defaults, level 0 gets 24 sweeps and level
      // 2 gets 9*(1+4)=45.
      if (l<1) {
        for (int i = coarseIterations-1; i > 0; i--) {
          relaxLevel(l,true);
        }
      } else {
        for (int i = (iterations-1)*(1+l*l); i > 0; i--) {
          relaxLevel(l,false);
        }
      }
    }
    if (nodeSizeAware) {
      idealLength = savedIdealLength;
    }

    // Copies the final coordinates into the graph, then drops the working arrays.
    for (k = nodeCount-1; k >= 0; k--) {
      adapter.setCenter(nodes[k],posX[k],posY[k]);
    }
    releaseState();
  }

  private void releaseState() { // drops references to the per-layout working state
    nodes=null;
    queue=null;
    visitMark=null;
    visitLevel=null;
    forceX=null;
    forceY=null;
    temperature=null;
    prevMagnitude=null;
    magnitude=null;
    prevForceX=null;
    prevForceY=null;
    prevDirection=null;
    posX=null;
    posY=null;
    neighborCounts=null;
    neighborSets=null;
    anchors=null;
    anchorLevels=null;
    levelSizes=null;
    nodesByLevel=null;
    nodeLevel=null;
  }

  /**
   * Among the six candidate points, finds the three with the smallest perimeter and places node k
   * at their centroid, the spot where the three anchor circles come closest to agreeing. The
   * distance table is symmetric, so only the pairs with j>i are computed.
   */
  private void placeByTrilateration(int k) {
    double sx=0, sy=0;
    for (int i=0; i<6; i++) {
      for (int j=i+1; j<6; j++) {
        distances[i][j]=distances[j][i]=Math.sqrt((circleX[i]-circleX[j])*(circleX[i]-circleX[j])+(circleY[i]-circleY[j])*(circleY[i]-circleY[j]));
      }
    }
    double l = Double.MAX_VALUE;
    for (int i=0; i<6; i++) {
      for (int j=i+1; j<6; j++) {
        for (int m=j+1; m<6; m++) {
          double r=(distances[i][j]+distances[i][m]+distances[j][m]);
          if (r<l) {
            l=r;
            triangle[0]=i;
            triangle[1]=j;
            triangle[2]=m;
          }
        }
      }
    }
    posX[k]=(circleX[triangle[0]]+circleX[triangle[1]]+circleX[triangle[2]])/3;
    posY[k]=(circleY[triangle[0]]+circleY[triangle[1]]+circleY[triangle[2]])/3;
  }

  /**
   * Intersects circles around two anchors, each with radius equal to hop count times half of
   * idealLength. a is the distance from the first centre to the chord along the centre line, and h
   * is half the chord. For r1=r2=20 and dist=30, a=(400-400-900)/(-60)=15 and
   * h=sqrt(400-225)≈13.2.
   */
  private void intersectCircles(int i1, int i2, int i) {
    double px,py;
    int l1=anchors[i1].index();
    int l2=anchors[i2].index();
    double dx=posX[l2]-posX[l1];
    double dy=posY[l2]-posY[l1];
    double r1=anchorLevels[i1]*idealLength*0.5f;
    double r2=anchorLevels[i2]*idealLength*0.5f;
    double dist=Math.sqrt(dx*dx+dy*dy);
    if (dist>0) {
      double a=(r2*r2-r1*r1-dist*dist)/(-2*dist);
      double a2 = r1*r1-a*a;
      if (a2>0) {
        double h = Math.sqrt(a2);
        circleX[i]=posX[l1]+(a*dx+h*dy)/dist;
        circleY[i]=posY[l1]+(a*dy-h*dx)/dist;
        circleX[i+1]=posX[l1]+(a*dx-h*dy)/dist;
        circleY[i+1]=posY[l1]+(a*dy+h*dx)/dist;
      } else {
        if (r1>(r2+dist)) {
          a=(r1+r2+dist)/(2*dist);
        } else if (r2>(r1+dist)) {
          a=(-r1+(dist-r2))/(2*dist);
        } else {
          a=(r1+(dist-r2))/(2*dist);
        }
        setCircle(i,px=posX[l1]+a*dx,py=posY[l1]+a*dy);
        setCircle(i+1,px,py);
      }
    } else {
      // When the anchors coincide, both points fall on the first anchor.
      setCircle(i,px=posX[l1],py=posY[l1]);
      setCircle(i+1,px,py);
    }
  }

  /**
   * Computes every force on the level before moving any node, so a sweep sees only the positions
   * from the previous sweep.
   */
  private void relaxLevel(int l, boolean hard) {
    int l_size = levelSizes[l];
    int k;
    for (k = 0; k < l_size; k++) {
      if (hard) {
        computeRepulsion(nodesByLevel[k], l);
      } else {
        computeNeighborForce(nodesByLevel[k], l);
      }
      updateTemperature(nodesByLevel[k]);
      int k2 = nodesByLevel[k].index();
      // The raw force is saved before scaling so that the next updateTemperature compares
      // directions rather than step vectors.
      prevForceX[k2] = forceX[k2];
      prevForceY[k2] = forceY[k2];
      prevMagnitude[k2] = magnitude[k2];

      // Scaling by temperature and then dividing by magnitude gives a step of exactly temperature
      // length along the force.
      forceX[k2] *= temperature[k2];
      forceY[k2] *= temperature[k2];
      if (magnitude[k2] != 0) {
        forceX[k2] = forceX[k2] / magnitude[k2];
        forceY[k2] = forceY[k2] / magnitude[k2];
      }
    }

    for (k = 0; k < l_size; k++) {
      Node2 n = nodesByLevel[k];
      int k2 = n.index();
      posX[k2] += forceX[k2];
      posY[k2] += forceY[k2];
    }
  }

  /**
   * Spreads the coarsest nodes evenly on a circle of radius 2^levelCount*(idealLength/4), with
   * integer division, for example 16*10=160 for four levels and length 40. It also collects their
   * neighbour lists, then shifts the level so that its mean lies at the origin.
   */
  private void placeInitialNodes() {
    double tt;
    int k;
    int l0_size = levelSizes[levelCount-1];
    double sx=0,sy=0;
    tt = (1<<(levelCount))*(idealLength/4);
    for (k = 0; k < initialNodeCount; k++) {
      Node2 n = nodesByLevel[k];
      posX[n.index()] = Math.sin(k*Math.PI*2.0/initialNodeCount)*tt;
      posY[n.index()] = Math.cos(k*Math.PI*2.0/initialNodeCount)*tt;
      collectNeighbors(n);
    }
    for (k = 0; k < l0_size; k++) {
      sx+=posX[nodesByLevel[k].index()];
      sy+=posY[nodesByLevel[k].index()];
    }
    sx/=l0_size; sy/=l0_size;
    for (k = 0; k < l0_size; k++) {
      posX[nodesByLevel[k].index()]-=sx;
      posY[nodesByLevel[k].index()]-=sy;
    }
  }

  private void setCircle(int i, double x, double y) {
    circleX[i]=x;
    circleY[i]=y;
  }

  /**
   * Nastavi parametre, ki so uporabljeni v algoritmu ter pripravi vse
   * podatkovne strukture, ki bodo uporabljene za delo.
   */
  private void prepareLayout(GraphAdapter graph) {
    this.graph = graph;
    // A fixed seed gives the same jitter on every run.
    if (fixedSeed) {
      random = new RandomSource(42L);
    } else {
      random = new RandomSource();
    }
    LayoutUtil.prepareGraph(graph, true);
    nodeCount = graph.getNodeCount();
    visitCounter = 0;
    queue = new MinHeap(nodeCount+1);
    visitMark = new int[nodeCount];
    visitLevel = new int[nodeCount];
    anchors = new Node2[3];
    anchorLevels = new int[3];

    // With length 40 and repulsionFactor 2, repulsionConstant is 64000/4=16000 and
    // attractionConstant is 1/160. One edge and one repelling neighbour then balance exactly at
    // idealLength.
    idealLengthSq = (idealLength)*(idealLength);
    repulsionConstant = (idealLengthSq * idealLength) / (2*repulsionFactor);
    attractionConstant = 1/(2 * repulsionFactor * idealLength);

    // With at least three nodes here, this stays at 3.
    initialNodeCount = Math.min(nodeCount, initialNodeCount);

    hierarchy  = buildHierarchy(graph, initialNodeCount);
    levelCount = hierarchy.levelCount;
    levelSizes = hierarchy.levelSizes;
    nodesByLevel = hierarchy.nodesByLevel;
    nodeLevel = hierarchy.nodeLevel;

    temperature = new double[nodeCount];
    prevMagnitude = new double[nodeCount];
    magnitude = new double[nodeCount];
    forceX = new double[nodeCount];
    forceY = new double[nodeCount];
    prevForceX = new double[nodeCount];
    prevForceY = new double[nodeCount];
    prevDirection = new double[nodeCount];
    posX = new double[nodeCount];
    posY = new double[nodeCount];

    // Must follow buildHierarchy, because the counts depend on the level sizes.
    computeNeighborCounts();

    neighborSets = new NeighborSet[nodeCount][levelCount];
    int i;
    for (i = 0; i < nodeCount; i++) {
      // Every node starts with step maxStep and a previous cosine of 1, so a first move in the
      // same direction lengthens the step.
      temperature[i] = maxStep;
      prevDirection[i] = 1.0;
      prevForceX[i] = 0;
      prevForceY[i] = 0;
      forceX[i] = 0;
      forceY[i] = 0;
      posX[i] = graph.getCenterX(nodes[i]);
      posY[i] = graph.getCenterY(nodes[i]);
    }
  }

  /**
   * Spring force towards the ideal distance, hop count times idealLength, from each anchor; dist
   * is the squared distance, and coincident anchors are skipped. A positive coefficient pulls the
   * node in when it is too far away. With length 40, hop 1 and an anchor 80 away,
   * (6400/1600-1)/80=0.0375, which times the 80-long vector gives a pull of 3.
   */
  private void computeSpringForce(Node2 source, int anchorCount) {
    int s = source.index();
    double sx = posX[s], sy = posY[s];
    double dx = 0, dy = 0;

    for (int i = anchorCount-1; i >= 0; i--) {
      int t = anchors[i].index();
      double dist = (posX[t] - sx)*(posX[t] - sx)+(posY[t] - sy)*(posY[t] - sy);
      if (dist > 0) {
        int l = anchorLevels[i];
        double d = (dist / (l*l*idealLengthSq) - 1)/(Math.sqrt(dist)*l);
        dx+=d*(posX[t] - sx);
        dy+=d*(posY[t] - sy);
      }
    }
    forceX[s] = dx;
    forceY[s] = dy;
    magnitude[s] = Math.sqrt(dx*dx+dy*dy);
  }

  /**
   * Uses the same spring model over the node's level-l neighbour list and its recorded hop
   * distances; slots left null are skipped.
   */
  private void computeNeighborForce(Node2 source, int l) {
    int s = source.index();
    Node2[] neighbors = neighborSets[s][l].nodes;
    int[] distances = neighborSets[s][l].indices;
    double fx = 0,fy = 0;
    for (int i = neighborCounts[l]-1; i >= 0; i--) {
      if (neighbors[i] == null) {
        continue;
      }
      int t = neighbors[i].index();
      int l1 = distances[i];
      if (l1 == 0) {
        continue;
      }
      double dx = posX[t] - posX[s];
      double dy = posY[t] - posY[s];
      double dist = dx*dx+dy*dy;
      // Coincident nodes get a small random offset so that they separate instead of producing a
      // zero direction.
      if (dist == 0) {
        dx = random.nextDouble(-0.5,0.5);
        dy = random.nextDouble(-0.5,0.5);
        dist = 0.01;
      }
      dist = (dist / (l1*l1*idealLengthSq) - 1)/(Math.sqrt(dist)*l1);
      fx += dx*dist;
      fy += dy*dist;
    }
    forceX[s] = fx;
    forceY[s] = fy;
    magnitude[s] = Math.sqrt(fx*fx+fy*fy);
  }

  /**
   * Adds an attraction along every incident edge, in either direction, of magnitude distance²
   * times attractionConstant. It also adds a repulsion from each node in the level-l neighbour
   * list of magnitude repulsionConstant/distance², since dist becomes C/d³ before it multiplies
   * the d-long vector. Adjacent nodes in that list are both pulled and pushed.
   */
  private void computeRepulsion(Node2 n, int l) {
    int s = n.index();
    Node2[] neighbors = neighborSets[s][l].nodes;
    double fx = 0,fy = 0;
    double dx, dy;
    double dist;
    Edge e = n.firstOutEdge();
    while (e!=null) {
      int k=e.target().index();
      dx = posX[k] - posX[s];
      dy = posY[k] - posY[s];
      dist = Math.sqrt(dx*dx+dy*dy)*attractionConstant;
      fx+=dx*dist;
      fy+=dy*dist;
      e = e.nextOutEdge();
    }
    e = n.firstInEdge();
    while (e!=null) {
      int k=e.source().index();
      dx = posX[k] - posX[s];
      dy = posY[k] - posY[s];
      dist = Math.sqrt(dx*dx+dy*dy)*attractionConstant;
      fx+=dx*dist;
      fy+=dy*dist;
      e = e.nextInEdge();
    }
    for (int i = neighborCounts[l]-1; i >= 0; i--) {
      if (neighbors[i] == null) {
        continue;
      }
      int t = neighbors[i].index();
      dx = posX[s] - posX[t];
      dy = posY[s] - posY[t];
      dist = dx*dx+dy*dy;
      if (dist == 0) {
        dx = random.nextDouble(-0.5,0.5);
        dy = random.nextDouble(-0.5,0.5);
        dist = 0.01;
      }
      dist = repulsionConstant / (dist*Math.sqrt(dist));
      fx += dx*dist;
      fy += dy*dist;
    }
    forceX[s] = fx;
    forceY[s] = fy;
    magnitude[s] = Math.sqrt(fx*fx+fy*fy);
  }

  /**
   * c is the cosine between the new and the previous raw force. If c has the same sign as the last
   * cosine, the step changes by 0.45c, otherwise by 0.15c, so repeated moves in one direction
   * speed up and reversals slow down. A zero force on either side leaves both the temperature and
   * prevDirection unchanged.
   */
  private void updateTemperature(Node2 n) {
    int k = n.index();
    double t = temperature[k];
    double tNext, c, hm;

    double prevMag = prevMagnitude[k];
    double mag = magnitude[k];
    if ((mag != 0) && (prevMag != 0)) {
      c = (forceX[k] * prevForceX[k] + forceY[k] * prevForceY[k])/(mag*prevMag);
      hm = prevDirection[k];
      if (hm*c > 0) {
        tNext = t + c*0.45;
      } else {
        tNext = t + c*0.15;
      }
      prevDirection[k] = c;
      temperature[k] = tNext;
    }
  }

  /**
 * Doloca stevilo sosedov, ki jih bo vozlisce upostevalo pri isklanju sil.
 */
  private void computeNeighborCounts() {
    // j is the first level with at most 100 nodes; from j up, a node may keep every other node of
    // its level. Finer levels get about 2*c/size neighbours, where c is twice the edge count but
    // at least 10000, clamped to between initialNodeCount-1 and size-1. For example, 1000 nodes
    // with 1500 edges give 20. Level 0 is then doubled, to 40 in that example, capped at
    // nodeCount-1.
    int l, j=0, i = 0;
    double n = 10000.0f;
    double c = graph.edgeCount()*2;
    if (c < n) {
      c = n;
    }
    for (l = 0; l < levelCount; l++) {
      if (levelSizes[l]*levelSizes[l]-n <= 0) {
        j = l;
        break;
      }
    }

    neighborCounts = new int[levelCount];
    for (l = 0; l < levelCount; l++) {
      if (l >= j) {
        neighborCounts[l] = Math.max(levelSizes[l]-1,initialNodeCount-1);
      } else {
        i = (int)(interpolate(l,0,2,10000,1)*c/levelSizes[l]);
        neighborCounts[l] = Math.max(initialNodeCount-1, Math.min(i, levelSizes[l]-1));
      }
    }
    neighborCounts[0]=Math.min(neighborCounts[0]*2,nodeCount-1);
  }

  /**
   * Linear interpolation from (x0,y0) to (x1,y1), clamped to y0 below x0 and to y1 above x1.
   */
  private static final double interpolate(int k, int x0,int y0,int x1,int y1) {
    if (k<=x0) return y0;
    else if ((x0<=k)&&(k<=x1)) return ((double)(y1-y0))/(x1-x0)*(k-x0)+y0;
    else return y1;
  }

  /**
   * Walks outward from root over edges in both directions, giving each newly reached node the hop
   * count of the node it was reached from plus one. Each reached node joins the root's lists on
   * the levels both share, from minLevel up, and minLevel moves past a level once its list is
   * full. The first three reached nodes on a coarser level become anchors. The walk stops when the
   * queue empties, or when the anchors are full and all of root's lists are full.
   */
  private void collectNeighbors(Node2 root) {
    MinHeap queue = this.queue;
    int[] visitMark = this.visitMark;
    int anchorCount = 0;
    int aMaxCount = 3;
    int anchorsFull = 0, minLevel = 0;
    // A fresh id per walk makes older visitMark entries stale without clearing the array.
    int visitId = ++visitCounter;
    int k = root.index();
    Arrays.fill(anchors, null);
    queue.clear();
    int[] nCount;
    nCount = new int[nodeLevel[k]+1];
    int l = nodeLevel[k];

    // Allocates new lists for each of root's levels, replacing those from any earlier walk.
    for (; l>=0; l--) {
      neighborSets[k][l] = new NeighborSet();
      neighborSets[k][l].nodes = new Node2[neighborCounts[l]];
      neighborSets[k][l].indices = new int[neighborCounts[l]];
    }

    Node2 v;
    int d = 1;

    Edge e;
    boolean outgoing = true;
    v = root;
    while(true) {
      visitMark[v.index()] = visitId;
      // Out-edges come first and then in-edges, so edge direction is ignored.
      outgoing = true;
      e = v.firstOutEdge();
      if (e==null) {
        e = v.firstInEdge();
        outgoing=false;
      }
      while(e!=null) {
        Node2 vv = outgoing?e.target():e.source();
        int ff = vv.index();
        if (visitMark[ff] != visitId) {
          visitMark[ff] = visitId;
          queue.offer(vv);
          visitLevel[ff] = d;
          l = Math.min(nodeLevel[ff],nodeLevel[k]);
          for (int ll = minLevel;ll<=l; ll++) {
            if (nCount[ll] < neighborCounts[ll]) {
              neighborSets[k][ll].nodes[nCount[ll]] = vv;
              neighborSets[k][ll].indices[nCount[ll]++] = d;
            } else if (ll==minLevel) {
              minLevel++;
            }
          }
          if ((anchorsFull==0)&&(anchorCount < aMaxCount)&&(nodeLevel[ff]>nodeLevel[k])) {
            anchorLevels[anchorCount] = d;
            anchors[anchorCount++] = vv;
            if (anchorCount==aMaxCount) {
              anchorsFull=1;
            }
          }
        }
        if (outgoing) {
          e = e.nextOutEdge();
          if (e==null) {
            outgoing=false;
            e=v.firstInEdge();
          }
        } else {
          e=e.nextInEdge();
        }
      }
      if (queue.isEmpty()) {
        return;
      }
      v = (Node2) queue.poll();
      d = visitLevel[v.index()]+1;
      if ((anchorsFull !=0) && (minLevel>nodeLevel[k])) return;
      if (queue.size() < 0) return;
    }
  }

  public boolean isTrilateration() {
    return trilateration;
  }

  public void setTrilateration(boolean trilateration) {
    this.trilateration = trilateration;
  }

  public boolean isFixedSeed() {
    return fixedSeed;
  }

  public void setFixedSeed(boolean fixedSeed) {
    this.fixedSeed = fixedSeed;
  }

  public double getRepulsionFactor() {
    return repulsionFactor;
  }

  public void setRepulsionFactor(double repulsionFactor) {
    this.repulsionFactor = repulsionFactor;
  }

  public boolean isNodeSizeAware() {
    return nodeSizeAware;
  }

  public void setNodeSizeAware(boolean nodeSizeAware) {
    this.nodeSizeAware = nodeSizeAware;
  }

  /**
   * Chooses the next coarser level from the first prevLevelSize entries of seedNodes, taken in
   * order. Each entry not yet covered becomes a seed (mark 1), and every previous-level node that
   * bfsAssignLevel reaches from it is marked 0 and never becomes a seed. Entry 0 of the result
   * holds the seed count, and entry i+1 holds the mark of seedNodes[i].
   */
  static int[] assignLevels(GraphAdapter graph, Node2[] seedNodes, int prevLevelSize, int scale_exp) {
    int scale= 1<<scale_exp, count=0;
    int freeNodesIndex = 0;
    // Offset by one because slot 0 carries the count.
    int[] marks = new int[prevLevelSize+1];
    Arrays.fill(marks, -1);
    MinHeap visited = new MinHeap(graph.nodeCount());
    MinHeap queue = new MinHeap(graph.nodeCount()+scale+1);
    int[] nodeIndices = new int[graph.nodeCount()];
    for (int i = 0; i<seedNodes.length; i++) {
      nodeIndices[seedNodes[i].index()]=i;
    }
    int nodeIndex;
    // Shared by all searches in this call; each seed uses its own mark i+1, so no reset is needed.
    int[] markArray = new int[graph.nodeCount()];
    for (int i = 0; i < prevLevelSize; i++) {
      if (marks[i+1]==-1) {
        bfsAssignLevel(graph, seedNodes[i], scale, i+1, queue, markArray, visited);
        count++;
        marks[i+1]=1;
        // skip the seed node itself
        visited.poll();
        while(!visited.isEmpty()) {
          nodeIndex = nodeIndices[((Node2)visited.poll()).index()];
          if (nodeIndex<prevLevelSize) {
            marks[nodeIndex+1]=0;
          }
        }
      }      
    }
    marks[0]=count;
    return marks;
  }  

  /**
   * A null entry ends each hop layer, and scale drops by one each time one is polled. With scale
   * 2, the seed and its direct neighbours are visited, while nodes two hops away are only queued,
   * so coverage reaches scale-1 hops.
   */
  static void bfsAssignLevel(GraphAdapter graph, Node2 seedNode, int scale, int mark, MinHeap queue, int[] markArray, MinHeap visited) {
    queue.clear();
    queue.add(seedNode);
    queue.add(null);
    Node2 u = null,v;
    while(!queue.isEmpty()) {
      u = (Node2)queue.poll();
      if (u==null) {
        scale--;
        if (scale==0||queue.isEmpty()) {
          break;
        }
        if (!queue.isEmpty()) {
          queue.add(null);
          u = (Node2)queue.poll();
          if (u==null) break;
        }
      }
      visited.add(u);
      markArray[u.index()]=mark;
      Edge e = u.firstInEdge();
      int nodeIndex;
      while (e!=null) {
        v = e.source();
        // -mark means the node is already queued in this search, and mark means it has been
        // visited.
        if ((markArray[(nodeIndex=v.index())]!=mark)&&(markArray[nodeIndex]!=-mark)) {
          queue.add(v);
          markArray[nodeIndex]=-mark;
        }
        e=e.nextInEdge();
      }
      e = u.firstOutEdge();
      while (e!=null) {
        v = e.target();
        if ((markArray[(nodeIndex=v.index())]!=mark)&&(markArray[nodeIndex]!=-mark)) {
          queue.add(v);
          markArray[nodeIndex]=-mark;
        }
        e=e.nextOutEdge();
      }
    }
  }

  /**
   * Level 0 holds every node. Each next level keeps the seeds from assignLevels, swapped to the
   * front of nodesByLevel, so every level is a prefix of the level below and nodeLevel gives each
   * node's coarsest level. At most floor(log10(nc))+2 levels are built, for example 4 for 500
   * nodes.
   */
  private static Hierarchy buildHierarchy(GraphAdapter graph, int initialNodeCount) {
    int nc = graph.getNodeCount();
    int n = (int)(Math.log(nc)/Math.log(10))+2;
    int[] levelSizes = new int[n];
    int[] nodeLevel = new int[nc];
    Hierarchy hierarchy = new Hierarchy();
    Node2[] nodesByLevel = Persistence.toNodeArray(graph);
    int l = 0;
    for (int i = 0; i<nc; i++) {
      nodeLevel[i]=0;
    }
    levelSizes[0]=nc;
    for (l = 1;l<n;l++) {
      int[] levelFlat = assignLevels(graph,nodesByLevel,levelSizes[l-1],l);
      levelSizes[l]=levelFlat[0];
      int foreIndex = 0;
      for (int i = 1; i<=levelSizes[l-1]; i++) {
        if (levelFlat[i]==1) {
          nodeLevel[nodesByLevel[i-1].index()]=l;
          swapNodes(nodesByLevel, foreIndex++, i-1);
        }
      }
      // Once a level has initialNodeCount or fewer seeds, the next nodes in order are lifted into
      // it so that the coarsest level has exactly initialNodeCount nodes, and building stops.
      if (levelSizes[l] < initialNodeCount+1) {
        for (int i = levelSizes[l];i<initialNodeCount;i++) {
          nodeLevel[nodesByLevel[i].index()]=l;
        }
        levelSizes[l] = initialNodeCount;
        n = l+1;
        break;
      }
    }
    // If the level cap comes first, the nodes past initialNodeCount on the top level drop back to
    // the level below.
    if (levelSizes[n-1]>initialNodeCount) {
      for (int i = initialNodeCount;i<levelSizes[n-1];i++) {
        nodeLevel[nodesByLevel[i].index()]=n-2;
      }
      levelSizes[n-1] = initialNodeCount;
    }
    hierarchy.levelCount=n;
    hierarchy.levelSizes=levelSizes;
    hierarchy.nodesByLevel=nodesByLevel;
    hierarchy.nodeLevel=nodeLevel;
    return hierarchy;
  }

  private static void swapNodes(Node2[] nodes, int i1, int i2) {
    Node2 tmp = nodes[i1];
    nodes[i1] = nodes[i2];
    nodes[i2] = tmp;
  }
}
