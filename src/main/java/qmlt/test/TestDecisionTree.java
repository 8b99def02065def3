/*
 * Trains one decision tree on the house-votes data and prints its accuracy on held-out data.
 * Missing values are handled first, then the data is split into train, valid and test parts. The
 * tree is built by the information-gain controller on train and pruned by the reduced-error pruner
 * against valid, so the test part is used only in the final evaluation.
 */
package qmlt.test;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.filter.MissingValueFilter;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.evaluating.Evaluator;
import qmlt.learning.Learner;
import qmlt.learning.decisiontree.DecisionTree;
import qmlt.learning.decisiontree.control.DecisionTreeController;
import qmlt.learning.decisiontree.control.InfoGainTreeBuildController;
import qmlt.learning.decisiontree.control.ReducedErrorPruner;

public class TestDecisionTree {
	public static void main(String[] args) throws IOException, JSONException {
		test("data/house-votes-84.ds", "data/house-votes-84.data");
	}

	private static void test(String defFilepath, String dataFilepath)
			throws IOException, JSONException {
		DataSet rstDs, ds = DataSetBase.read(defFilepath, dataFilepath);
		rstDs = new MissingValueFilter().filter(ds);
		// Only 0.56 and 0.14 are given; the test part has no fraction of its own.
		List<DataSet> dss = rstDs.randomSplit("train", 0.56, "valid", 0.14,
				"test");
		DataSet trainSet = dss.get(0);
		DataSet validSet = dss.get(1);
		DataSet testSet = dss.get(2);
		Learner tree = new DecisionTree();
		DecisionTreeController controller = new DecisionTreeController(
				new InfoGainTreeBuildController(), new ReducedErrorPruner(
						validSet));
		tree.train(trainSet, controller);
		Evaluator eva = new ClassificationAccuracyEvaluator<>();
		float acc = eva.evaluate(tree, testSet);
		System.out.println("accuracy: " + acc);
	}
}
