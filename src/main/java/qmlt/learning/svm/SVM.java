/*
 * Adapts the dataset types to libsvm. train turns every instance into a dense node array, uses the
 * instance target as its label and trains with the controller's parameters; predict converts one
 * instance the same way and queries the model. Saving and loading use libsvm's model file format.
 * A load also restores the parameters and whether the model carries probability estimates, and
 * that flag decides which kind of value predict returns.
 */
package qmlt.learning.svm;

import java.io.IOException;
import java.io.UncheckedIOException;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;
import libsvm.svm_problem;

import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.learning.Learner;

/**
 * Wraps libsvm; param is set by train or loadModel, so one of them must run before predict.
 */
public class SVM implements Learner<SVMController> {

	private svm_model model;
	private svm_parameter param;

	public SVM() {
	}

	@Override
	public Object predict(Instance instance) {
		svm_node[] nodes = convertInstanceIntoSVMNodes(instance,
				instance.getFeatures().size());
		Object rst = null;
		// With probability estimates the result is a Double, p[0], which is the estimate for the
		// first class in the model's label order; otherwise it is a Float holding the predicted
		// label or value.
		if (param.probability == 1) {
			double[] p = new double[svm.svm_get_nr_class(model)];
			svm.svm_predict_probability(model, nodes, p);
			rst = p[0];
		} else {
			rst = (float) svm.svm_predict(model, nodes);
		}
		return rst;
	}

	@Override
	public void train(DataSet trainSet, SVMController controller) {
		svm_problem problem = constructSVMProblem(trainSet);
		param = controller.param;
		model = svm.svm_train(problem, param);
	}

	@Override
	public void loadModel(String inputFilepath) {
		try {
			model = svm.svm_load_model(inputFilepath);
			param = model.param;
			// Recomputed from the loaded model so that predict takes the matching branch.
			param.probability = svm.svm_check_probability_model(model);
		} catch (IOException e) {
			// On a read failure the previous model stays in place and the caller is told.
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void saveModel(String outputFilepath) {
		try {
			svm.svm_save_model(outputFilepath, model);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/********************************* Static Methods ***************************************/

	protected static svm_problem constructSVMProblem(DataSet trainSet) {
		svm_problem prob = new svm_problem();
		prob.l = trainSet.getInstances().size();
		prob.x = new svm_node[prob.l][];
		prob.y = new double[prob.l];
		for (int i = 0; i < prob.l; ++i) {
			Instance instance = trainSet.getInstances().get(i);
			// Training sizes the nodes by the feature definitions, while predict sizes them by the
			// instance's own feature count.
			prob.x[i] = convertInstanceIntoSVMNodes(instance, trainSet
					.getFeatureDefs().size());
			prob.y[i] = (float) instance.getTarget();
		}
		return prob;
	}

	/*
	 * Dense encoding: every feature becomes a node, with 1-based indices.
	 */
	protected static svm_node[] convertInstanceIntoSVMNodes(Instance instance,
			int featureDim) {
		svm_node[] nodes = new svm_node[featureDim];
		for (int j = 0; j < featureDim; j++) {
			nodes[j] = new svm_node();
			nodes[j].index = j + 1;
			nodes[j].value = (float) instance.getFeatures().get(j);
		}
		return nodes;
	}

}
