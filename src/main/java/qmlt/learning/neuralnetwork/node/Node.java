/*
 * Sigmoid unit of a feed-forward network trained by backpropagation. Each node holds parallel
 * lists of input values and weights, and an Edge writes the source node's output straight into one
 * slot of a downstream node. Slot 0 is created by the constructor as a bias slot with input 1. A
 * training step must run feedForward in layer order, then backPropagate from the output side back,
 * then updateWeights, because backPropagate reads downstream error terms and weights that
 * updateWeights changes.
 */
package qmlt.learning.neuralnetwork.node;

import java.util.ArrayList;
import java.util.List;

public class Node {

	public String id;
	public List<Float> inputs, weights;
	protected float unthreshOutput, output;
	public float errorTerm;
	public List<Edge> inlinks, outlinks;
	public List<Float> previousDeltas;

	public Node(String id) {
		this.id = id;
		inputs = new ArrayList<>();
		weights = new ArrayList<>();
		inlinks = new ArrayList<>();
		outlinks = new ArrayList<>();
		addInput();
	}

	public void addInput() {
		// Initial weights are uniform in [-0.05, 0.05).
		float initWeight = (float)(Math.random() * 0.1 - 0.05);
		addInput(initWeight);
	}
	
	public void addInput(float initWeight) {
		inputs.add(new Float(1));
		weights.add(initWeight);
	}

	// create new input for node and connect to it
	public void connectTo(Node node) {
		// The new slot index equals the old size, so a node holding the bias slot plus two links
		// gives this edge slot 3.
		int n = node.inputs.size();		// the n-th input of node
		node.addInput();
		connectTo(node, n);
	}

	public void connectTo(Node node, int toIndex) {
		Edge e = new Edge(this, node, toIndex);
		outlinks.add(e);
		node.inlinks.add(e);
	}

	public void feedForward() {
		assert( inputs.size() == weights.size() );
    	float rst = 0;
    	int size = inputs.size();
    	for (int i = 0; i < size; ++i) {
    		rst += inputs.get(i) * weights.get(i);
    	}
    	unthreshOutput = rst;
    	output = squash(rst);
    	// push to all output node's inputs
    	for (Edge e: outlinks) {
    		e.to.inputs.set(e.toIndex, output);
    	}
	}
	
	public void backPropagate() {
		assert ( inputs.size() == weights.size() );
		// compute sum(next_error_term * next_weight)
    	float rst = 0;
    	for (Edge e: outlinks) {
			// Reads this link's downstream weight and that node's error term, so downstream error
			// terms must already be set and their weights not yet updated.
			rst += e.to.weights.get(e.toIndex) * e.to.errorTerm;
		}
    	// The sigmoid slope o(1-o) scales the weighted downstream error; for example, output 0.5
    	// and sum 0.2 give 0.25 * 0.2 = 0.05.
    	this.errorTerm = output * (1 - output) * rst;
	}
	
	public void updateWeights(double eta, double momentumCoef, double decay) {
		assert ( inputs.size() == weights.size() );
		// The momentum history is sized at the first update, so every input slot must be added
		// before then.
		if (previousDeltas == null) {
			previousDeltas = new ArrayList<>();
			for (int i = 0; i < weights.size(); ++i) {
				previousDeltas.add(0f);
			}
		}
		List<Float> deltas = new ArrayList<>();
		for (int i = 0; i < weights.size(); ++i) {
			float delta = (float) (eta * errorTerm * inputs.get(i) 
									+ momentumCoef * previousDeltas.get(i)) ;
			deltas.add(delta);
			// Example: eta 0.1, error 0.5, input 1, momentum 0.2 and previous delta 0.01 give
			// delta 0.052; decay 0.2 then turns weight 0.3 into 0.8 * 0.3 + 0.052 = 0.292.
			weights.set(i, (float)(1 - decay) * weights.get(i) + delta);
		}
		previousDeltas = deltas;
	}
	
	public float squash(float x) {
    	return (float) (1 / (1 + Math.exp(-x)));
    }
}
