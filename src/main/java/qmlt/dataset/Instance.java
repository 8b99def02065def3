/*
 * Holds one row: an id, the set it belongs to, a mutable feature list and a target; shallowClone
 * copies a row into another set.
 */
package qmlt.dataset;

import java.util.ArrayList;
import java.util.List;

/**
 * an instance is a list of data
 */
public class Instance {
	
	public final String id;
	
	/**
	 * the dataset this instance belongs to
	 */
	public final DataSet dataSet;

	public Instance(String id, DataSet dataSet) {
		this.id = id;
		this.dataSet = dataSet;
	}
	
	public List<Object> getFeatures() {
		return features;
	}
	
	public Object getTarget() {
		return target;
	}
	
	private List<Object> features = new ArrayList<Object>();
		
	private Object target;


	/**
	 * Stores the given list itself, so later changes to that list show in this instance.
	 */
	public void setFeatures(List<Object> features) {
		this.features = features;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return String.format("%s.%s:(%s)->%s", dataSet.getId(), id, features, target);
	}

	/**
	 * Copies the feature references into a new list and adds the copy to newDataSet itself, so
	 * callers must not add it again.
	 */
	public Instance shallowClone(DataSet newDataSet) {
		Instance inst = new Instance(id, newDataSet);
		for (Object obj : getFeatures())
			inst.getFeatures().add(obj);
		inst.setTarget(target);
		newDataSet.getInstances().add(inst);
		return inst;
	}
}
