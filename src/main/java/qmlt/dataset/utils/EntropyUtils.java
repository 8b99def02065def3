package qmlt.dataset.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntropyUtils {
	/**
	 * An input of 0 gives negative infinity. calculateEntropy never passes 0, since only classes
	 * that occur get a ratio.
	 */
	public static double log2(double x) {
		return Math.log(x) / Math.log(2);
	}

	/**calculate the entropy of a set of class.
	 * @param setOfClass the set of class.*/
	public static float calculateEntropy(List<Object> setOfClass) {
		// Entropy is in bits. For example, [a, a, b, b] gives 1.0. An empty list has no keys, so
		// it gives 0.
		Map<Object, Integer> map = new HashMap<Object, Integer>();
		for (Object c : setOfClass) {
			if (!map.containsKey(c)) {
				map.put(c, 1);
			} else {
				int pre = map.get(c);
				map.put(c, pre + 1);
			}
		}
		float entropy = 0.f;
		for (Object c : map.keySet()) {
			float ratio = map.get(c) * 1.f / setOfClass.size();
			entropy -= ratio * log2(ratio);
		}
		return entropy;
	}

	/**calculate the info gain.
	 * @param size the size of the original set.
	 * @param entropy the class entropy of the original set.
	 * @param subsetsOfClass the classes of after-splitting subsets.
	 * */
	public static float calculateInfoGain(int size, float entropy, 
			List<Object>... subsetsOfClass) {
		// Each subset's entropy is weighted by its share of size. For example, entropy 1.0 split
		// into two pure halves of 4 out of 8 gives a gain of 1.0.
		float gain = entropy;
		for (List<Object> subset : subsetsOfClass) {
			float ratio = subset.size() * 1.f / size;
			gain -= ratio * calculateEntropy(subset);
		}
		return gain;
	}
}
