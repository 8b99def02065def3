/*
 * Runs a naive Bayes experiment on each of five data sets, each read from a descriptor file paired
 * with a data file. For each set, instances with missing values are filtered, the set is
 * optionally discretized, and it is split at random into training and test parts. A classifier is
 * then trained and its accuracy on the test part printed. An exception on one data set is printed
 * and the loop goes on to the next.
 */
package qmlt.test;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.filter.MissingValueFilter;
import qmlt.dataset.filter.MultiWayDiscretizingFilter;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.evaluating.Evaluator;
import qmlt.learning.naivebayes.NaiveBayesianClassifier;
import qmlt.learning.naivebayes.NaiveBayesianClassifierFactory;
import qmlt.learning.naivebayes.NaiveBayesianController;

public class TestNB {
	
	/**
	 * Training share handed to randomSplit; shared by every experiment, so changing it affects all
	 * data sets at once.
	 */
	public static double trainSetRatio = 0.6;
	
	public static void main(String[] args) throws IOException, JSONException {
		doExps();
	}

	public static void doExps() throws IOException, JSONException
	{
		DataSet[] dss = new DataSet[] {
				DataSetBase.read("data/house-votes-84.ds", "data/house-votes-84.data"),
				DataSetBase.read("data/iris.ds", "data/iris.data"),
				DataSetBase.read("data/abalone.ds", "data/abalone.data"),
				DataSetBase.read("data/bands.ds", "data/bands.data"),
				DataSetBase.read("data/heart.ds", "data/processed.hungarian.data"),
		};
		for (DataSet ds : dss)
		{
			// Caught per data set, so one unreadable or failing set does not stop the remaining
			// experiments.
			try{
				// Runs with m = 1 and discretization off.
				exp(ds, 1, false);
			}
			catch(Exception ex) {
				System.err.println(ex.getMessage());
				ex.printStackTrace();
			}
		}
	}
	
	public static void exp(DataSet dataSet, 
			int m,
			boolean discretize) throws IOException, JSONException
	{
		MissingValueFilter mvf = new MissingValueFilter();
		// Filtering comes before the split, so both parts see the same cleaned data.
		dataSet = mvf.filter(dataSet);
		if (discretize)
		{
			MultiWayDiscretizingFilter mdf = new MultiWayDiscretizingFilter();
			dataSet = mdf.filter(dataSet);
		}
		
		String dsId = dataSet.getId();
		// Split names are built from the data set id, for example an id "iris" gives "iris-train"
		// and "iris-test"; index 0 is used as training.
		List<DataSet> dss = dataSet.randomSplit(dsId + "-train", trainSetRatio, dsId + "-test");
		DataSet trainSet = dss.get(0);
		DataSet testSet = dss.get(1);
		
		NaiveBayesianClassifier nb = NaiveBayesianClassifierFactory.get();
		nb.train(trainSet, new NaiveBayesianController(m));
		
		Evaluator eva = new ClassificationAccuracyEvaluator();
		float acc = eva.evaluate(nb, testSet);
		System.out.println("accuracy = " + acc);
	}
}
