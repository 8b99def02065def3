/*
 * Routes every validation instance from the root down to a leaf. On the way, each node it passes
 * records the instance, and a map stores the label the instance ends with. The recursive pass then
 * prunes children before their parents, so each node's comparison sees the predictions of its
 * already pruned subtree.
 */
package qmlt.learning.decisiontree.control;

import java.util.HashMap;
import java.util.Map;

import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.learning.decisiontree.Node;
import qmlt.learning.decisiontree.utils.DecisionTreeUtils;

/**
 * Turns an inner node into a leaf wherever that mislabels no more validation instances than its
 * subtree does, from the bottom up.
 */
public class ReducedErrorPruner {
    private final DataSet validSet;

    public ReducedErrorPruner(DataSet validSet) {
        this.validSet = validSet;
    }

    public void prune(Node root) {
        Map<Instance, Object> predictions = new HashMap<>();
        for (Instance inst : validSet.getInstances()) {
            Node node = root, next;
            node.predictedInstances.add(inst);
            while ((next = node.child(inst)) != null) {
                node = next;
                node.predictedInstances.add(inst);
            }
            predictions.put(inst, node.label);
        }
        prune(root, predictions);
    }

    private void prune(Node node, Map<Instance, Object> predictions) {
        if (node.children.isEmpty()) {
            return;
        }
        for (Node child : node.children.values()) {
            prune(child, predictions);
        }
        // A tie also prunes because of <=, which favours the smaller tree. After pruning, every
        // instance under the node gets the node's label, so the map is updated before the parent's
        // check.
        if (DecisionTreeUtils.countMislabeledIfPruned(node, node.label)
                <= DecisionTreeUtils.countMislabeled(node, predictions)) {
            node.children.clear();
            for (Instance inst : node.predictedInstances) {
                predictions.put(inst, node.label);
            }
        }
    }
}
