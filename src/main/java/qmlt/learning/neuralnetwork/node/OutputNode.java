package qmlt.learning.neuralnetwork.node;

/**
 * Starts with a placeholder id that callers replace via setId; target must be set before
 * backPropagate.
 */
public abstract class OutputNode extends Node {

	public OutputNode() {
		super("outnode-dummy-id"); // id should use setId() method to reset.
	}

	public void setId(String id) {
		this.id = id;
	}

	public float target;

	@Override
	public abstract void backPropagate();

	public abstract float getOutput();
}
