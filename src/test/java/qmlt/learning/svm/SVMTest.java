/*
 * Builds twenty rows in two separate clusters and trains an SVM with gamma 0.5 on them. It then
 * checks three things: that every training row is classified correctly, that a model trained with
 * probabilities predicts a value between 0 and 1, and that a model written to a temporary file and
 * read back gives the same predictions as the saved one.
 */
package qmlt.learning.svm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import qmlt.DataFiles;
import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.evaluating.ClassificationAccuracyEvaluator;

public class SVMTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** two clusters, targets 1 and 2 */
	private static DataSet clusters() throws Exception {
		String[] rows = new String[20];
		for (int i = 0; i < rows.length; i++) {
			// d cycles through five steps of 0.2; for example, i=0 gives d=0 and row 0.0,1.0,1,
			// while i=1 gives d=0.2, a row near 3.2,2.8 with target 2, so even rows sit near the
			// origin and odd rows near (3,3).
			float d = (i % 5) * 0.2f;
			rows[i] = i % 2 == 0 ? d + "," + (1 - d) + ",1" : (3 + d) + "," + (3 - d) + ",2";
		}
		return DataFiles.read("float,float,float", rows);
	}

	private static SVM train(DataSet ds, int probability) {
		SVMController ctrl = new SVMController();
		ctrl.param.gamma = 0.5;
		// The tests pass 0 for plain class prediction and 1 where predict is expected to return a
		// Double.
		ctrl.param.probability = probability;
		SVM svm = new SVM();
		svm.train(ds, ctrl);
		return svm;
	}

	@Test
	public void trainsAndPredicts() throws Exception {
		DataSet ds = clusters();
		// Accuracy is measured on the training rows themselves, so any single misclassified row
		// fails the test.
		assertEquals(1f, new ClassificationAccuracyEvaluator<SVM>().evaluate(train(ds, 0), ds), 1e-6);
	}

	@Test
	public void predictsAProbability() throws Exception {
		DataSet ds = clusters();
		Object p = train(ds, 1).predict(ds.getInstances().get(0));
		assertTrue((Double) p >= 0 && (Double) p <= 1);
	}

	@Test
	public void loadedModelPredictsAsTheSavedOne() throws Exception {
		DataSet ds = clusters();
		SVM svm = train(ds, 1);
		File file = new File(tmp.getRoot(), "svm.model");
		// The TemporaryFolder rule deletes the model file after the test.
		svm.saveModel(file.getPath());
		SVM loaded = new SVM();
		loaded.loadModel(file.getPath());
		for (Instance inst : ds.getInstances())
			assertEquals(svm.predict(inst), loaded.predict(inst));
	}
}
