/*
 * Trains and tests an SVM on the iris data. The set is Gaussian-normalized, then centered, and its
 * three string class labels are replaced by numeric targets 1, 2 and 3. It is then split at random
 * with a 0.6 training share, trained with gamma 0.1 and probability 0, and its test accuracy is
 * printed.
 */
package qmlt.test;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.Instance;
import qmlt.dataset.filter.CenterFilter;
import qmlt.dataset.filter.GaussianNormalizationFilter;
import qmlt.evaluating.ClassificationAccuracyEvaluator;
import qmlt.learning.svm.SVM;
import qmlt.learning.svm.SVMController;

public class TestSVM {
	
	public static void main(String[] args) throws IOException, JSONException {
		String dsFile = "data/iris.ds";
		String dataFile = "data/iris.data";
        DataSet ds =  DataSetBase.read(dsFile, dataFile);
        System.out.println(ds.getInstances().size() + " instances read.");
        // Each filter returns a data set, so the reassignment keeps the normalized and centered
        // result.
        ds = ds.filter(new GaussianNormalizationFilter())
        		.filter(new CenterFilter());
        // Targets are overwritten in place, and any label other than the three listed keeps its
        // original value.
        for (Instance inst : ds.getInstances()) {
        	if (inst.getTarget().equals("Iris-setosa"))
        		inst.setTarget(1f);
        	else if (inst.getTarget().equals("Iris-versicolor"))
        		inst.setTarget(2f);
        	else if (inst.getTarget().equals("Iris-virginica"))
        		inst.setTarget(3f);
        }
        System.out.println("data preprocessed.");
        List<DataSet> dss = ds.randomSplit("training", 0.6, "testing");
        DataSet trainSet = dss.get(0);
        DataSet testSet = dss.get(1);
        System.out.println("datasets generated.");
        SVM c = new SVM();
        SVMController ctrl = new SVMController();
        // Parameters are set on the controller before train reads them.
        ctrl.param.gamma = 0.1;
        ctrl.param.probability = 0;
        c.train(trainSet, ctrl);
        
        ClassificationAccuracyEvaluator<SVM> eva = new ClassificationAccuracyEvaluator<SVM>();
        float accuracy = eva.evaluate(c, testSet);
        System.out.println("accuracy = " + accuracy);
	}
}
