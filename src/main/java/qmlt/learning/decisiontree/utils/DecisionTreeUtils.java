/*
 * Counts how many of a tree node's predicted instances carry a target other than a given label:
 * either one majority label that pruning would assign, or each instance's own entry in a
 * prediction map.
 */
package qmlt.learning.decisiontree.utils;

import java.util.Map;

import qmlt.dataset.Instance;
import qmlt.learning.decisiontree.Node;

public class DecisionTreeUtils {
    public static int countMislabeledIfPruned(Node node, Object majorLabel) {
        int mislabeled = 0;
        for (Instance inst : node.predictedInstances) {
            if (!inst.getTarget().equals(majorLabel)) {
                mislabeled += 1;
            }
        }
        return mislabeled;
    }

    public static int countMislabeled(Node node, Map<Instance, Object> predictions) {
        int mislabeled = 0;
        for (Instance inst : node.predictedInstances) {
            // An instance with no map entry compares against null and so counts as mislabeled.
            if (!inst.getTarget().equals(predictions.get(inst))) {
                mislabeled += 1;
            }
        }
        return mislabeled;
    }
}
