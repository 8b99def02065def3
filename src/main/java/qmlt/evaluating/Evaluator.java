package qmlt.evaluating;

import qmlt.dataset.DataSet;
import qmlt.learning.Learner;

/**
 * scores a learner on a data set; a higher score is better
 */
public interface Evaluator<T extends Learner<?>> {

	float evaluate(T learner, DataSet ds);
}
