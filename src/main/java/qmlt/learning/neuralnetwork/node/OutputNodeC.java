/*
 * Sigmoid output unit whose error term is o(1-o)(target - o), so the error is scaled by the
 * sigmoid slope.
 */
package qmlt.learning.neuralnetwork.node;

public class OutputNodeC extends OutputNode{

	public OutputNodeC() {
		super();
	}
	
	@Override
	public void backPropagate() {
		this.errorTerm = output * (1 - output) * (target - output);
	}

	@Override
	public float getOutput() {
		return output;
	}
	

}
