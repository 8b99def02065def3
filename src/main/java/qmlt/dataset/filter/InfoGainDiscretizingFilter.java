/*
 * Picks at most one cut point for a float column. It sorts values with their classes, tries each
 * boundary where adjacent classes differ, and keeps the one with the highest gain from
 * EntropyUtils.
 */
package qmlt.dataset.filter;

import java.util.ArrayList;
import java.util.List;

import qmlt.dataset.utils.EntropyUtils;

public class InfoGainDiscretizingFilter extends DiscretizingFilter {

	@Override
	public List<Float> getDividers(List<Float> values, List<Object> classes) {
		// Sorts the passed lists in place, swapping classes along with values so each pair stays
		// aligned.
		int n = values.size();
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) {
				if (values.get(i) > values.get(j)) {
					float tmpf = values.get(j);
					values.set(j, values.get(i));
					values.set(i, tmpf);

					Object tmps = classes.get(j);
					classes.set(j, classes.get(i));
					classes.set(i, tmps);
				}
			}
		}

		List<Integer> candidateDivides = new ArrayList<Integer>();
		for (int i = 0; i < n - 1; i++)
			if (!classes.get(i).equals(classes.get(i + 1)))
				candidateDivides.add(i + 1);

		int bestDivide = 0;
		float bestInfoGain = 0.f;

		float beforeEnt = EntropyUtils.calculateEntropy(classes);
		for (int j : candidateDivides) {
			List<Object> subclasses1 = classes.subList(0, j);
			List<Object> subclasses2 = classes.subList(j, n);
			float infoGain = EntropyUtils.calculateInfoGain(n, beforeEnt,
					subclasses1, subclasses2);

			// The comparison is strict, so ties keep the earliest boundary, and zero gain yields
			// no divider and leaves all values in bin 1.
			if (infoGain > bestInfoGain) {
				bestDivide = j;
				bestInfoGain = infoGain;
			}
		}

		List<Float> divider = new ArrayList<Float>();
		if (bestInfoGain > 0) {
			// The divider is the midpoint of the values around the cut: sorted 1.0 a, 2.0 a, 4.0 b
			// cut at 2 gives 3.0.
			float v1 = values.get(bestDivide - 1);
			float v2 = values.get(bestDivide);
			divider.add((v1 + v2) / 2);
		}
		return divider;
	}
}
