/*
 * Trains a tree on eight fixed rows with different validation sets, then checks the predictions,
 * the pruning and the fallback for unseen values.
 */
package qmlt.learning.decisiontree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import qmlt.DataFiles;
import qmlt.dataset.DataSet;
import qmlt.learning.decisiontree.control.DecisionTreeController;
import qmlt.learning.decisiontree.control.InfoGainTreeBuildController;
import qmlt.learning.decisiontree.control.ReducedErrorPruner;

public class DecisionTreeTest {

    /** x gives yes; y gives no, but yes with v */
    private static final String[] TRAIN = { "x,u,yes", "x,v,yes", "x,u,yes", "x,v,yes",
            "y,u,no", "y,u,no", "y,u,no", "y,v,yes" };

    private static DecisionTree train(String... valid) throws Exception {
        DecisionTree tree = new DecisionTree();
        tree.train(DataFiles.read("string,string,string", TRAIN), new DecisionTreeController(
                new InfoGainTreeBuildController(),
                new ReducedErrorPruner(DataFiles.read("string,string,string", valid))));
        return tree;
    }

    private static Object predict(DecisionTree tree, String row) throws Exception {
        return tree.predict(DataFiles.read("string,string,string", row).getInstances().get(0));
    }

    @Test
    public void learnsTheRule() throws Exception {
        // The first feature gains most because x is pure yes, so the root splits on it and the y
        // branch splits on the second feature. This validation set agrees with every leaf, so
        // nothing is pruned.
        DecisionTree tree = train("x,u,yes", "y,u,no", "y,v,yes");
        assertEquals("yes", predict(tree, "x,v,no"));
        assertEquals("no", predict(tree, "y,u,yes"));
        assertEquals("yes", predict(tree, "y,v,no"));
    }

    @Test
    public void prunesASubtreeThatTheValidationSetContradicts() throws Exception {
        // Both y,v,no rows contradict the v leaf. Turning the y node into a leaf labelled with its
        // majority, no, mislabels 0 of them instead of 2.
        DecisionTree tree = train("x,u,yes", "y,v,no", "y,v,no");
        assertEquals("no", predict(tree, "y,v,yes"));
        assertEquals("yes", predict(tree, "x,u,no"));
    }

    @Test
    public void unseenValueGetsTheMajorityOfItsNode() throws Exception {
        DecisionTree tree = train("x,u,yes", "y,u,no", "y,v,yes");
        // w has no child under y, so y's majority, no, answers. z has no child under the root,
        // whose majority is yes.
        assertEquals("no", predict(tree, "y,w,yes"));
        assertEquals("yes", predict(tree, "z,u,no"));
    }
}
