/*
 * Scores a learner by the fraction of a data set's instances whose target equals the learner's
 * prediction, so 3 right out of 4 gives 0.75.
 */
package qmlt.evaluating;

import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.learning.Learner;

/**
 * share of the instances whose prediction equals their target
 */
public class ClassificationAccuracyEvaluator<T extends Learner<?>> implements Evaluator<T> {

	@Override
	public float evaluate(T learner, DataSet ds) {
		int correct = 0;
		for (Instance inst : ds.getInstances()) {
			if (inst.getTarget().equals(learner.predict(inst)))
				correct++;
		}
		return correct * 1.f / ds.getInstances().size();
	}
}
