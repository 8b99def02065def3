/*
 * Directed link naming the slot of the target node that receives the source node's output.
 */
package qmlt.learning.neuralnetwork.node;

public class Edge {

	public Node from, to;
	public int toIndex;
	
	public Edge(Node from, Node to, int toIndex) {
		super();
		this.from = from;
		this.to = to;
		this.toIndex = toIndex;
	}

}
