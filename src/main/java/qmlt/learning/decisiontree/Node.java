package qmlt.learning.decisiontree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qmlt.dataset.Instance;

/**
 * A node of a decision tree; a node with no children is a leaf.
 */
public class Node {
    /** majority label of the training instances that reach the node */
    public Object label;
    /** index of the feature this node splits on */
    public int featureIndex;
    /** children by the value of the split feature */
    public Map<Object, Node> children = new HashMap<>();
    /** validation instances that reach the node, filled by the pruner */
    public List<Instance> predictedInstances = new ArrayList<>();

    public Node(Object label) {
        this.label = label;
    }

    /**
     * the child that the instance goes to, or null at a leaf or at a value training never saw.
     */
    public Node child(Instance instance) {
        return children.get(instance.getFeatures().get(featureIndex));
    }
}
