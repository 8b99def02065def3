/*
 * Linear output unit: it reports the raw weighted sum, and its error term is target minus that
 * sum.
 */
package qmlt.learning.neuralnetwork.node;

public class OutputNodeR extends OutputNode{

	public OutputNodeR() {
		super();
	}
	
	@Override
	public void backPropagate() {
		this.errorTerm = target - unthreshOutput;
	}

	@Override
	public float getOutput() {
		return unthreshOutput;
	}
	

}
