/*
 * Trains a tree by building it with the controller's builder and then pruning it in place.
 * Predicts by walking from the root through child() until no child matches.
 */
package qmlt.learning.decisiontree;

import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.learning.Learner;
import qmlt.learning.decisiontree.control.DecisionTreeController;

public class DecisionTree implements Learner<DecisionTreeController> {

    private Node root;

    @Override
    public void train(DataSet trainSet, DecisionTreeController controller) {
        // Pruning works on the built root, so build must come first.
        root = controller.buildController.build(trainSet);
        controller.pruner.prune(root);
    }

    @Override
    public Object predict(Instance instance) {
        // At a value that training never saw under a node, that node's label is the answer.
        Node node = root, next;
        while ((next = node.child(instance)) != null) {
            node = next;
        }
        return node.label;
    }

    @Override
    public void saveModel(String outputFilepath) {
    }

    @Override
    public void loadModel(String inputFilepath) {
    }
}
