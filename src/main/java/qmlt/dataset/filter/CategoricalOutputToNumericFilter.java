/*
 * Turns a string target into a float by looking it up in a map. The result is a new set with the
 * same features and a float target that keeps the old no-value string. Instances are shallow
 * copies, so feature values are shared with the source.
 */
package qmlt.dataset.filter;

import java.util.HashMap;
import java.util.Map;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.DataSetDef;
import qmlt.dataset.Instance;

/**
 * convert categorical output of a dataset to float
 */
public class CategoricalOutputToNumericFilter implements Filter {

	/**
	 * conversion map 
	 */
	public final Map<String, Float> conversionMap;
	
	
	public CategoricalOutputToNumericFilter(Map<String, Float> conversionMap) {
		this.conversionMap = conversionMap;
	}
	
	/**
	 * constructs with positive and negative conversion
	 * @param posString
	 * @param posValue
	 * @param negString
	 * @param negValue
	 */
	public CategoricalOutputToNumericFilter(String posString, Float posValue, String negString, Float negValue) {
		conversionMap = new HashMap<String, Float>();
		conversionMap.put(posString, posValue);
		conversionMap.put(negString, negValue);
	}

	@Override
	public DataSet filter(DataSet ds) {
		assert ds.getTargetDef().type.equals(Attribute.STRING)
			: "this filter applies to categorical output only.";

		Attribute oa = new Attribute(Attribute.FLOAT, ds.getTargetDef().noValueString);
		
		DataSetDef newDef = new DataSetDef(ds.getId() + "-cotn", ds.getFeatureDefs(), oa);
		
		DataSet newDs = new DataSetBase(newDef, ds);
		for (Instance inst : ds.getInstances()) {
			String target = (String)inst.getTarget();
			Instance newInst = inst.shallowClone(newDs);
			// With the map from the four-argument constructor, a target that is missing or is
			// neither of the two keys becomes null.
			newInst.setTarget(conversionMap.get(target));
		}
		
		return newDs;
	}
}
