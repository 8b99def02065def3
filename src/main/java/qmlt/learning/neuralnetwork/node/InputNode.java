/*
 * Entry node of the network: input() writes a value into slot 0, and feedForward passes that value
 * on to every downstream slot unchanged, with no squashing; backPropagate and updateWeights do
 * nothing, so the node never learns.
 */
package qmlt.learning.neuralnetwork.node;

public class InputNode extends Node{

	public InputNode(String id) {
		super(id);
		weights.set(0, 1f);
	}

	@Override
	public void feedForward() {
		assert(inputs.size() == weights.size());
		unthreshOutput = inputs.get(0);
		for (Edge e: outlinks) {
			e.to.inputs.set(e.toIndex, unthreshOutput);
		}
	}

	@Override
	public void backPropagate() {
		// do nothing
	}
	
	@Override
	public void updateWeights(double eta, double momentum, double decay) {
		// do nothing
	}

	public void input(float value) {
		inputs.set(0, value);
	}
	
	public void input(double value) {
		inputs.set(0, (float)value);
	}
}
