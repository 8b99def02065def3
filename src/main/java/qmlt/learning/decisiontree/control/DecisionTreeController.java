/*
 * Pairs the builder that grows a decision tree with the pruner that DecisionTree.train then
 * applies to the built root.
 */
package qmlt.learning.decisiontree.control;

/**
 * how a decision tree is built, then pruned
 */
public class DecisionTreeController {
    public final InfoGainTreeBuildController buildController;
    public final ReducedErrorPruner pruner;

    public DecisionTreeController(InfoGainTreeBuildController buildController,
                                  ReducedErrorPruner pruner) {
        this.buildController = buildController;
        this.pruner = pruner;
    }
}
