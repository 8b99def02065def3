/*
 * Builds the tree recursively: each call labels its node with the majority class and tries every
 * remaining string feature. It splits on the feature with the highest info gain, then recurses
 * into each value's subset with that feature removed.
 */
package qmlt.learning.decisiontree.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.dataset.utils.DataSetUtils;
import qmlt.dataset.utils.EntropyUtils;
import qmlt.learning.decisiontree.Node;

/**
 * Builds a tree ID3-style: each node splits on the string feature with the highest information
 * gain, one child per value.
 */
public class InfoGainTreeBuildController {

    public Node build(DataSet trainSet) {
        // Only STRING features become candidates, so a float feature is never split on.
        List<Integer> features = new ArrayList<>();
        for (int i = 0; i < trainSet.getFeatureDefs().size(); i++) {
            if (trainSet.getFeatureDefs().get(i).type.equals(Attribute.STRING)) {
                features.add(i);
            }
        }
        return build(trainSet.getInstances(), features);
    }

    @SuppressWarnings("unchecked")
    private Node build(List<Instance> instances, List<Integer> features) {
        Node node = new Node(DataSetUtils.findMajorClass(instances));
        float entropy = EntropyUtils.calculateEntropy(DataSetUtils.getTargetColumn(instances));
        // Starting at 0 means only a strictly positive gain counts, so a pure subset, whose
        // entropy is 0, never produces a split.
        float bestGain = 0;
        Map<Object, List<Instance>> bestSplit = null;
        for (int i : features) {
            Map<Object, List<Instance>> split = DataSetUtils.asMap(instances, i);
            List<List<Object>> subsetsOfClass = new ArrayList<>();
            for (List<Instance> subset : split.values()) {
                subsetsOfClass.add(DataSetUtils.getTargetColumn(subset));
            }
            float gain = EntropyUtils.calculateInfoGain(instances.size(), entropy,
                    subsetsOfClass.toArray(new List[0]));
            // The strict comparison keeps the earliest feature in the list when gains are equal.
            if (gain > bestGain) {
                bestGain = gain;
                bestSplit = split;
                node.featureIndex = i;
            }
        }
        // One class, no feature left, or no split that gains: a leaf.
        if (bestSplit == null) {
            return node;
        }
        List<Integer> rest = new ArrayList<>(features);
        // The cast makes remove drop the feature by value rather than treat it as a list index.
        rest.remove((Integer) node.featureIndex);
        for (Map.Entry<Object, List<Instance>> e : bestSplit.entrySet()) {
            node.children.put(e.getKey(), build(e.getValue(), rest));
        }
        return node;
    }
}
