/*
 * Trains a neural network on each of five datasets and prints its accuracy on a held-out test
 * part. For each dataset, test handles missing values, turns categorical features into numbers,
 * applies Gaussian normalization, then replaces the class labels with numbers from a map built by
 * makeOutputConversionMap. The same map also goes to the controller along with the validation
 * part, while the network is fitted on the training part and scored on the test part.
 */
package qmlt.test;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.filter.CategoricalOutputToNumericFilter;
import qmlt.dataset.filter.CategoricalToNumericFilter;
import qmlt.dataset.filter.GaussianNormalizationFilter;
import qmlt.dataset.filter.MissingValueFilter;
import qmlt.dataset.utils.DataSetUtils;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.evaluating.Evaluator;
import qmlt.learning.neuralnetwork.NeuralNetwork;
import qmlt.learning.neuralnetwork.control.BasicNeuralNetworkController;

public class TestANN {

	public static void main(String[] args) throws InterruptedException,
			IllegalArgumentException, InstantiationException,
			IllegalAccessException, InvocationTargetException, IOException,
			JSONException {
		// Each dataset is read from a definition file and a data file, and all of them are read
		// before any test runs.
		DataSet[] dss = new DataSet[] {
				DataSetBase.read("data/house-votes-84.ds",
						"data/house-votes-84.data"),
				DataSetBase.read("data/iris.ds", "data/iris.data"),
				DataSetBase.read("data/abalone.ds", "data/abalone.data"),
				DataSetBase.read("data/bands.ds", "data/bands.data"),
				DataSetBase.read("data/heart.ds",
						"data/processed.hungarian.data") };
		for (DataSet ds : dss) {
			test(ds);
		}
	}

	public static void test(DataSet ds) throws IOException, JSONException,
			IllegalArgumentException, InstantiationException,
			IllegalAccessException, InvocationTargetException {
		MissingValueFilter mvf = new MissingValueFilter();
		ds = mvf.filter(ds);
		CategoricalToNumericFilter ctnf = new CategoricalToNumericFilter();
		ds = ctnf.filter(ds);
		GaussianNormalizationFilter gnf = new GaussianNormalizationFilter();
		ds = gnf.filter(ds);
		// The map must be built after the feature filters but before the target filter replaces
		// the labels, because it reads the original label strings.
		Map<String, Float> outputConversionMap = makeOutputConversionMap(ds);
		CategoricalOutputToNumericFilter cotnf = new CategoricalOutputToNumericFilter(
				outputConversionMap);
		ds = cotnf.filter(ds);
		// Three parts are made: train at 0.56, validate at 0.14, and test, which has no fraction
		// of its own.
		List<DataSet> datasets = ds.randomSplit("train", 0.56, "validate",
				0.14, "test");
		DataSet trainSet = datasets.get(0);
		DataSet validSet = datasets.get(1);
		DataSet testSet = datasets.get(2);
		NeuralNetwork ann = new NeuralNetwork();
		// The validation data reaches training only through the controller; train receives the
		// training part alone.
		BasicNeuralNetworkController controller = new BasicNeuralNetworkController(
				outputConversionMap, validSet, trainSet.getFeatureDefs().size(), 4);
		ann.train(trainSet, controller);
		Evaluator eva = new ClassificationAccuracyEvaluator<>();
		float acc = eva.evaluate(ann, testSet);
		System.out.println("final accuracy on testing set: " + acc);
	}

	/**
	 * Maps the class labels, in the order first seen, to values evenly spaced from
	 * CategoricalToNumericFilter.defaultNegValue to defaultPosValue.
	 */
	public static Map<String, Float> makeOutputConversionMap(DataSet ds) {
		// LinkedHashSet drops repeated labels but keeps first-seen order, so the order of the
		// instances decides which label gets which number; the labels must be Strings or the cast
		// below fails.
		List<Object> labels = new ArrayList<Object>(new LinkedHashSet<Object>(
				DataSetUtils.getTargetColumn(ds.getInstances())));
		double neg = CategoricalToNumericFilter.defaultNegValue;
		double pos = CategoricalToNumericFilter.defaultPosValue;
		Map<String, Float> map = new HashMap<String, Float>();
		for (int i = 0; i < labels.size(); i++)
			map.put((String) labels.get(i),
					(float) (neg + (pos - neg) * i / (labels.size() - 1)));
		return map;
	}

}
