/*
 * Compares bagged learners of four kinds on five datasets and writes the accuracies to bagging.log
 * as comma-separated rows. main looks up the four bag* routines by reflection. For each routine it
 * writes a header, then one row per dataset holding repeat runs for each n in ns, each group
 * followed by its mean. Every bag* routine takes the raw dataset and n, applies its own filters,
 * splits the data at random, trains a Bagging learner and returns its accuracy on the test part,
 * so each run draws a fresh split.
 */
package qmlt.test;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.filter.CategoricalOutputToNumericFilter;
import qmlt.dataset.filter.CategoricalToNumericFilter;
import qmlt.dataset.filter.Filter;
import qmlt.dataset.filter.GaussianNormalizationFilter;
import qmlt.dataset.filter.MissingValueFilter;
import qmlt.dataset.filter.MultiWayDiscretizingFilter;
import qmlt.dataset.utils.ListUtils;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.evaluating.Evaluator;
import qmlt.learning.Learner;
import qmlt.learning.bagging.Bagging;
import qmlt.learning.bagging.BaggingController;
import qmlt.learning.bagging.BaggingControllerWithFactory;
import qmlt.learning.decisiontree.DecisionTree;
import qmlt.learning.decisiontree.control.DecisionTreeController;
import qmlt.learning.decisiontree.control.InfoGainTreeBuildController;
import qmlt.learning.decisiontree.control.ReducedErrorPruner;
import qmlt.learning.knn.KNN;
import qmlt.learning.knn.control.BasicKNNController;
import qmlt.learning.knn.control.KNNController;
import qmlt.learning.naivebayes.NaiveBayesianClassifier;
import qmlt.learning.naivebayes.NaiveBayesianClassifierFactory;
import qmlt.learning.naivebayes.NaiveBayesianController;
import qmlt.learning.neuralnetwork.NeuralNetwork;
import qmlt.learning.neuralnetwork.control.BasicNeuralNetworkController;

public class TestBagging {

	/**
	 * Starts as System.out, but main points it at the log file before anything is written.
	 */
	private static PrintStream out = System.out;
	/**
	 * Runs per dataset and per n; each average in the log is over this many accuracies.
	 */
	private static int repeat = 5;
	private static DataSet[] datasets;
	private static Method[] methods;
	/**
	 * Values passed as n to each bag* routine, one column group per value.
	 */
	private static int[] ns = { 1, 10, 20 };

	private static void init() throws IOException, JSONException,
			SecurityException, NoSuchMethodException {
		datasets = new DataSet[] {
				DataSetBase.read("data/house-votes-84.ds",
						"data/house-votes-84.data"),
				DataSetBase.read("data/iris.ds", "data/iris.data"),
				DataSetBase.read("data/abalone.ds", "data/abalone.data"),
				DataSetBase.read("data/bands.ds", "data/bands.data"),
				DataSetBase.read("data/heart.ds",
						"data/processed.hungarian.data") };
		// The log lists the routines in this order; each entry must be a public static method
		// taking (DataSet, int) and returning a float, since main invokes it that way.
		methods = new Method[] { getMethod("bagDecisionTree"),
				getMethod("bagANN"), getMethod("bagNB"), getMethod("bagKNN") };
	}

	/**
	 * Returns the first public method of this class whose name ends with the given text, or null
	 * if none matches.
	 */
	private static Method getMethod(String name) {
		for (Method m : TestBagging.class.getMethods()) {
			if (m.getName().endsWith(name)) {
				return m;
			}
		}
		return null;
	}

	public static void main(String[] args) throws IOException, JSONException,
			SecurityException, NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// The log is opened before init, so the finally block still closes it if reading a dataset
		// fails.
		out = new PrintStream(new FileOutputStream("bagging.log"));
		try {
			init();
			for (Method m : methods) {
				out.println(m.getName() + ":");
				// With repeat 5 and ns {1, 10, 20}, the header reads
				// dataset,n=1(0),...,n=1(4),n=1(average),n=10(0),..., giving six columns per n.
				out.print("dataset");
				for (int n : ns) {
					for (int k = 0; k < repeat; ++k) {
						out.format(",n=%d(%d)", n, k);
					}
					out.format(",n=%d(average)", n);
				}
				out.println();

				for (DataSet ds : datasets) {
					// Each row follows the header's column order: five accuracies and then their
					// mean for each n.
					out.print(ds.getId());
					for (int n : ns) {
						List<Float> accuracys = new ArrayList<>();
						for (int r = 0; r < repeat; ++r) {
							// The receiver is null because the routines are static; n is boxed for
							// the call, and the cast unboxes the returned Float.
							float accuracy = (float) m.invoke(null, ds, n);
							accuracys.add(accuracy);
							out.print("," + accuracy);
						}
						float avg = (float) ListUtils.mean(accuracys);
						out.print("," + avg);
					}
					out.println();
				}
				out.println();
			}
		} finally {
			out.close();
		}
	}

	public static float bagDecisionTree(DataSet ds, int n) {
		Filter mvf = new MissingValueFilter();
		ds = mvf.filter(ds);
		Filter mwdf = new MultiWayDiscretizingFilter();
		// Only missing values are handled before discretizing; the tree gets no numeric conversion
		// or normalization, unlike the ANN and KNN routines.
		ds = mwdf.filter(ds);
		// The valid part is used only by the pruner, and the test part only for scoring.
		List<DataSet> dss = ds.randomSplit("train", 0.56, "valid", 0.14,
				"test");
		DataSet trainSet = dss.get(0);
		DataSet validSet = dss.get(1);
		DataSet testSet = dss.get(2);
		Learner bagging = new Bagging();
		DecisionTreeController treeCtrl = new DecisionTreeController(
				new InfoGainTreeBuildController(), new ReducedErrorPruner(
						validSet));
		BaggingController bagCtrl = new BaggingController<DecisionTree>(
				DecisionTree.class, treeCtrl, n, 100);
		bagging.train(trainSet, bagCtrl);
		Evaluator eva = new ClassificationAccuracyEvaluator<>();
		float acc = eva.evaluate(bagging, testSet);
		return acc;
	}

	public static float bagANN(DataSet ds, int n) {
		Filter mvf = new MissingValueFilter();
		ds = mvf.filter(ds);
		Filter ctnf = new CategoricalToNumericFilter();
		ds = ctnf.filter(ds);
		Filter gnf = new GaussianNormalizationFilter();
		ds = gnf.filter(ds);
		// Takes the map from TestANN so labels get the same evenly spaced numbers here; it is
		// built before the target filter and also given to the controller.
		Map<String, Float> outputConversionMap = TestANN.makeOutputConversionMap(ds);
		Filter cotnf = new CategoricalOutputToNumericFilter(outputConversionMap);
		ds = cotnf.filter(ds);
		List<DataSet> dss = ds.randomSplit("train", 0.56, "valid", 0.14,
				"test");
		DataSet trainSet = dss.get(0);
		DataSet validSet = dss.get(1);
		DataSet testSet = dss.get(2);
		Learner bagging = new Bagging();
		// The input count comes from the filtered full dataset rather than from the training part.
		BasicNeuralNetworkController ctrl = new BasicNeuralNetworkController(
				outputConversionMap, validSet, ds.getFeatureDefs().size(), 4);
		// These settings replace whatever the constructor set, and only for this call, since each
		// call builds a new controller.
		ctrl.learningRate = 0.1f;
		ctrl.momentum = 0.2f;
		ctrl.decay = 0.2f;
		BaggingController bagCtrl = new BaggingController<NeuralNetwork>(
				NeuralNetwork.class, ctrl, n, 100);
		bagging.train(trainSet, bagCtrl);
		Evaluator eva = new ClassificationAccuracyEvaluator<>();
		float acc = eva.evaluate(bagging, testSet);
		return acc;
	}

	public static float bagNB(DataSet ds, int n) {
		Filter mvf = new MissingValueFilter();
		ds = mvf.filter(ds);
		// There is no validation part here, only train at 0.7 and test.
		List<DataSet> dss = ds.randomSplit("train", 0.7, "test");
		DataSet trainSet = dss.get(0);
		DataSet testSet = dss.get(1);
		Learner bagging = new Bagging();
		NaiveBayesianController ctrl = new NaiveBayesianController(1);
		// Naive Bayes learners are supplied through a factory object whose get() calls
		// NaiveBayesianClassifierFactory, instead of through a class object.
		BaggingController bagCtrl = new BaggingControllerWithFactory<NaiveBayesianClassifier>(
				new BaggingControllerWithFactory.LearnerFactory<NaiveBayesianClassifier>() {

					@Override
					public NaiveBayesianClassifier get() throws Exception {
						return NaiveBayesianClassifierFactory.get();
					}

				}, ctrl, n, 100);
		bagging.train(trainSet, bagCtrl);
		Evaluator eva = new ClassificationAccuracyEvaluator<>();
		float acc = eva.evaluate(bagging, testSet);
		return acc;
	}

	public static float bagKNN(DataSet ds, int n) {
		Filter mvf = new MissingValueFilter();
		ds = mvf.filter(ds);
		Filter ctnf = new CategoricalToNumericFilter();
		ds = ctnf.filter(ds);
		Filter gnf = new GaussianNormalizationFilter();
		ds = gnf.filter(ds);
		List<DataSet> dss = ds.randomSplit("train", 0.7, "test");
		DataSet trainSet = dss.get(0);
		DataSet testSet = dss.get(1);
		Learner bagging = new Bagging();
		// The same controller as in TestKNN.test, here with first argument 5.
		KNNController ctrl = new BasicKNNController(5, false);
		BaggingController bagCtrl = new BaggingController<KNN>(KNN.class, ctrl,
				n, 100);
		bagging.train(trainSet, bagCtrl);
		Evaluator eva = new ClassificationAccuracyEvaluator<>();
		float acc = eva.evaluate(bagging, testSet);
		return acc;
	}
}
