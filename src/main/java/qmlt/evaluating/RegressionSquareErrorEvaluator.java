package qmlt.evaluating;

import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.learning.Learner;

/**
 * negative mean of (prediction - target)^2, so that a higher score is better
 */
public class RegressionSquareErrorEvaluator<T extends Learner<?>> implements Evaluator<T> {

	@Override
	public float evaluate(T learner, DataSet ds) {
		double s = 0;
		for (Instance inst : ds.getInstances()) {
			double d = ((Number) learner.predict(inst)).doubleValue()
					- ((Number) inst.getTarget()).doubleValue();
			s += d * d;
		}
		return (float) (-s / ds.getInstances().size());
	}
}
