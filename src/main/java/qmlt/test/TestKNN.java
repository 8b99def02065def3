/*
 * Runs k-nearest-neighbour classification with k = 1 on each of five datasets and prints the test
 * accuracy for each one. test handles missing values, converts categorical features to numbers and
 * applies Gaussian normalization, then splits the data into train and test parts, trains KNN on
 * train and scores it on test.
 */
package qmlt.test;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.filter.CategoricalToNumericFilter;
import qmlt.dataset.filter.GaussianNormalizationFilter;
import qmlt.dataset.filter.MissingValueFilter;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.evaluating.Evaluator;
import qmlt.learning.knn.KNN;
import qmlt.learning.knn.control.BasicKNNController;
import qmlt.learning.knn.control.KNNController;

public class TestKNN {

	public static void main(String[] args) throws IOException, JSONException {
		DataSet[] dss = new DataSet[] {
				DataSetBase.read("data/house-votes-84.ds",
						"data/house-votes-84.data"),
				DataSetBase.read("data/iris.ds", "data/iris.data"),
				DataSetBase.read("data/abalone.ds", "data/abalone.data"),
				DataSetBase.read("data/bands.ds", "data/bands.data"),
				DataSetBase.read("data/heart.ds",
						"data/processed.hungarian.data") };
		for (DataSet ds : dss) {
			// With k = 1 each test instance is judged by a single nearest training instance.
			test(ds, 1);
		}
	}

	public static void test(DataSet ds, int k) {
		MissingValueFilter mvfilter = new MissingValueFilter();
		ds = mvfilter.filter(ds);
		CategoricalToNumericFilter ctnfilter = new CategoricalToNumericFilter();
		ds = ctnfilter.filter(ds);
		GaussianNormalizationFilter gnfilter = new GaussianNormalizationFilter();
		ds = gnfilter.filter(ds);
		// Train takes 0.7, and the test part has no fraction of its own.
		List<DataSet> datasets = ds.randomSplit("train", 0.7, "test");
		DataSet trainSet = datasets.get(0);
		DataSet testSet = datasets.get(1);
		KNN knn = new KNN();
		// The first argument is k; the second is false here and in TestBagging.bagKNN.
		KNNController controller = new BasicKNNController(k, false);
		knn.train(trainSet, controller);
		Evaluator eva = new ClassificationAccuracyEvaluator<>();
		float accuracy = eva.evaluate(knn, testSet);
		System.out.println("accuracy = " + accuracy);
	}

}
