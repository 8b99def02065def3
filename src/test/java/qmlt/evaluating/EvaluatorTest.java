/*
 * Scores a 1-nearest-neighbour KNN, trained on two points, with each evaluator and compares the
 * scores against hand-worked results.
 */
package qmlt.evaluating;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import qmlt.DataFiles;
import qmlt.dataset.DataSet;
import qmlt.learning.knn.KNN;
import qmlt.learning.knn.control.BasicKNNController;

public class EvaluatorTest {

	private static KNN nearest(DataSet train) {
		KNN knn = new KNN();
		knn.train(train, new BasicKNNController(1, false));
		return knn;
	}

	@Test
	public void accuracyIsTheShareOfRightPredictions() throws Exception {
		KNN knn = nearest(DataFiles.read("float,string", "0,a", "10,b"));
		DataSet test = DataFiles.read("float,string", "1,a", "9,b", "4,b", "6,a");
		// The nearest points to 1, 9, 4 and 6 give a, b, a, b. The last two targets differ from
		// these, so 2 of 4 are right.
		assertEquals(0.5f, new ClassificationAccuracyEvaluator<KNN>().evaluate(knn, test), 1e-6);
	}

	@Test
	public void squareErrorIsTheNegativeMean() throws Exception {
		KNN knn = nearest(DataFiles.read("float,float", "0,1", "10,3"));
		DataSet test = DataFiles.read("float,float", "1,3", "9,3");
		// Predictions 1 and 3 miss targets 3 and 3 by 2 and 0, so the mean square is (4+0)/2 = 2.
		assertEquals(-2f, new RegressionSquareErrorEvaluator<KNN>().evaluate(knn, test), 1e-6);
	}
}
