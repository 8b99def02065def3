/*
 * Fills one libsvm svm_parameter in the constructor, C-SVC with an RBF kernel and every other
 * field set, for a caller to adjust through the public param field.
 */
package qmlt.learning.svm;

import libsvm.svm_parameter;

/**
 * holds the libsvm parameters, set to libsvm's defaults
 */
public class SVMController {

	public svm_parameter param = new svm_parameter();

	public SVMController() {
		param.svm_type = svm_parameter.C_SVC;
		param.kernel_type = svm_parameter.RBF;
		param.degree = 3;
		param.gamma = 0;
		param.coef0 = 0;
		param.nu = 0.5;
		param.cache_size = 100;
		param.C = 1;
		param.eps = 1e-3;
		param.p = 0.1;
		param.shrinking = 1;
		param.probability = 0;
		param.nr_weight = 0;
		param.weight_label = new int[0];
		param.weight = new double[0];
	}
}
