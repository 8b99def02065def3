/*
 * Pulls columns out of a list of instances and groups instances by value. getFeatureColumn and
 * getTargetColumn copy one value per instance, in list order, into a fresh list. The two asMap
 * overloads bucket instances by target or by the feature at index i, and each bucket keeps input
 * order. findMajorClass builds the target column and hands it to ListUtils.findMajor.
 */
package qmlt.dataset.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qmlt.dataset.Instance;

public class DataSetUtils {
	/**
	 * Index i must exist in every instance's features; a null feature is copied as null, so the
	 * result size always equals instances.size().
	 */
	public static List<Object> getFeatureColumn(List<Instance> instances, int i) {
		List<Object> rst = new ArrayList<Object>();
		for (Instance inst : instances) {
			rst.add(inst.getFeatures().get(i));
		}
		return rst;
	}

	/**return the Y column*/
	public static List<Object> getTargetColumn(List<Instance> instances) {
		List<Object> rst = new ArrayList<Object>();
		for (Instance inst : instances) {
			rst.add(inst.getTarget());
		}
		return rst;
	}

	/**convert a instance list to a hash map with key the class of the instance,
	 * value the corresponding instance list.
	 * */
	public static Map<Object, List<Instance>> asMap(List<Instance> instances) {
		Map<Object, List<Instance>> map = new HashMap<Object, List<Instance>>();
		for (Instance inst : instances) {
			Object target = inst.getTarget();
			// A null target gets its own bucket, since HashMap allows a null key.
			if (map.containsKey(target)) {
				map.get(target).add(inst);
			} else {
				List<Instance> newList = new ArrayList<Instance>();
				newList.add(inst);
				map.put(target, newList);
			}
		}
		return map;
	}

    public static Map<Object, List<Instance>> asMap(List<Instance> instances, int i) {
        Map<Object, List<Instance>> map = new HashMap<Object, List<Instance>>();
        for (Instance inst : instances) {
            Object value = inst.getFeatures().get(i);
            if (map.containsKey(value)) {
                map.get(value).add(inst);
            } else {
                List<Instance> newList = new ArrayList<Instance>();
                newList.add(inst);
                map.put(value, newList);
            }
        }
        return map;
    }

    /**
     * find the major class value.
     * @return the majority value.
     * */
    public static Object findMajorClass(List<Instance> instances) {
        List<Object> classValues = DataSetUtils.getTargetColumn(instances);
        // An empty list yields null; on a tie the value seen first wins, e.g. targets a,b,b,a give
        // a.
        return ListUtils.findMajor(classValues);
    }
}
